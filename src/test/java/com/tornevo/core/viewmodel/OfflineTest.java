/*
 * Checks that, with the connection marked off, several view models answer their listeners at once
 * instead of sending a request. The assertions follow the calls with no wait, so every answer is
 * recorded before its method returns. The navigation fetch with start -1 adds no listener call and
 * leaves the no-connection text as the latest toast.
 */
package com.tornevo.core.viewmodel;

import static org.junit.Assert.assertEquals;

import com.tornevo.core.JobTest;
import com.tornevo.core.R;
import com.tornevo.core.listener.FreeCoursesListener;
import com.tornevo.core.listener.LiveUpcomingListener;
import com.tornevo.core.listener.NavigationLiveClassListener;
import com.tornevo.core.listener.SearchListener;
import com.tornevo.core.listener.SpecialClassListener;
import com.tornevo.core.model.SearchRequestModel;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OfflineTest extends JobTest {

    @Test
    public void offlineNoRequestIsMadeAndEachListenerIsToldAsItsMethodSays() throws Exception {
        offline();
        new FreeCoursesViewModel(app()).getFreeCourses(listener(FreeCoursesListener.class));
        new LiveUpcomingViewModel(app()).getLiveUpcomingClass("C1", listener(LiveUpcomingListener.class));
        new SpecialClassViewModel(app()).getSpecialClassVideos("C1", listener(SpecialClassListener.class));
        new SearchViewModel(app()).search(listener(SearchListener.class), new SearchRequestModel("optics", 0, null));
        String noConnection = app().getString(R.string.no_connection);
        // The five calls come in the order the view models were called. The search accounts for
        // the last two, showing its dialog and then the no-result layout with the no-connection
        // text.
        assertEquals(List.of("noData", "noData(true)", "loadingData(false)", "showDialog", "setNoResultLayout"), calls);
        assertEquals(noConnection, args.get("setNoResultLayout"));

        new NavigationLiveClassViewModel(app()).fetchNavigationLiveClasses(listener(NavigationLiveClassListener.class), -1);
        assertEquals(5, calls.size());
        assertEquals(noConnection, ShadowToast.getTextOfLatestToast());
        // Closes the case by asserting that no request went out.
        assertNoRequest();
    }
}
