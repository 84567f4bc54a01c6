/*
 * Checks SearchViewModel, which hands each kind of result in a reply to its own listener method,
 * and SettingViewModel's stored language. The search helper clears the recorded calls, queues the
 * reply and waits for the call a case ends with, so each assertion sees a single search.
 */
package com.tornevo.core.viewmodel;

import static org.junit.Assert.assertEquals;

import com.tornevo.core.JobTest;
import com.tornevo.core.R;
import com.tornevo.core.constant.Constants;
import com.tornevo.core.listener.SearchListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.SearchRequestModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.util.List;

import org.junit.Test;

public class SearchAndSettingTest extends JobTest {

    private final SearchViewModel viewModel = new SearchViewModel(app());
    private final SearchListener listener = listener(SearchListener.class);

    private void search(String json, int start, String lastCall) throws InterruptedException {
        calls.clear();
        reply(json);
        viewModel.search(listener, new SearchRequestModel("optics", start, null));
        await(lastCall);
    }

    @Test
    public void searchSendsTheUserAndDeliversTheResults() throws Exception {
        AppUtil.getAppPreferences(app()).edit().putString(LoginManager.SIGN_UP_MODEL, "{\"userid\":\"U9\"}").commit();
        search("{'free_records':[{'videoid':'v1','title':'Optics'}]}", 0, "setFreeRecords");
        assertEquals(List.of("showDialog", "setFreeRecords"), calls);
        assertEquals(List.of(new LiveVideoModel("v1", "Optics")), args.get("setFreeRecords"));
        // The body is JSON with the keyword, the start index and the user id taken from the stored
        // sign-up model.
        assertEquals("{\"keyword\":\"optics\",\"start\":0,\"userid\":\"U9\"}", request().getBody().readUtf8());
    }

    @Test
    public void theFirstNonEmptyKindIsDeliveredAndNothingFoundSaysSo() throws Exception {
        String course = "[{'courseid':'C1','title':'Physics'}]";
        // Free records are empty and paid records are not, so only setPaidRecords is called and
        // the courses in the same reply are never delivered.
        search("{'free_records':[],'paid_records':[{'videoid':'v2','title':'Waves'}],'courses':" + course + "}", 0, "setPaidRecords");
        assertEquals(List.of("showDialog", "setPaidRecords"), calls);

        search("{'courses':" + course + ",'test_series':" + course + "}", 0, "setTestSeriesList");
        // Courses and test series are both delivered, in that order.
        assertEquals(List.of("showDialog", "setCourseList", "setTestSeriesList"), calls);
        assertEquals(List.of(new CourseModel("C1", "Physics")), args.get("setTestSeriesList"));

        search("{}", 0, "setNoResultLayout");
        assertEquals(app().getString(R.string.no_result_found), args.get("setNoResultLayout"));
        // With start 10, an empty reply is awaited only up to dismissDialog, and the no-result
        // text is checked for start 0 alone.
        search("{}", 10, "dismissDialog");
    }

    @Test
    public void languageIsStoredAndMirrored() {
        SettingViewModel settings = new SettingViewModel(app());
        // The language is en before anything is set.
        assertEquals("en", settings.getLanguage());
        settings.setLanguage("hi");
        // setLanguage also writes the static Constants.language, and a new instance reads hi back,
        // so the value outlives the instance.
        assertEquals("hi", Constants.language);
        assertEquals("hi", new SettingViewModel(app()).getLanguage());
    }
}
