/*
 * Checks that FAQ and faculty answers reach their listeners, and how errors are handled with
 * toasts on or off. With showToast true, a 404 and a 500 each toast their own message and a 401
 * reports an expired session. With false, the 500 stays silent and only the 401 reaches the
 * listener.
 */
package com.tornevo.core.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tornevo.core.JobTest;
import com.tornevo.core.R;
import com.tornevo.core.listener.FAQListener;
import com.tornevo.core.listener.FacultyListener;
import com.tornevo.core.model.FAQModel;
import com.tornevo.core.model.FacultyModel;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FAQAndFacultyTest extends JobTest {

    @Test
    public void faqsReachTheListener() throws Exception {
        reply("{'data':[{'question':'How to join?','answer':'Sign up.'}]}");
        new FAQViewModel(app()).getFAQs(listener(FAQListener.class), true);
        await("setFAQs");
        assertEquals(List.of(new FAQModel("How to join?", "Sign up.")), args.get("setFAQs"));
        // getPath shows that no query string was sent.
        assertEquals("/faqs", request().getPath());
    }

    @Test
    public void facultyReachesTheListener() throws Exception {
        reply("{'data':[{'name':'Asha','subject':'Physics'}]}");
        new FacultyViewModel(app()).getFaculty(listener(FacultyListener.class), false);
        await("setFaculty");
        assertEquals(List.of(new FacultyModel("Asha", "Physics")), args.get("setFaculty"));
        assertEquals("/faculty", request().getPath());
    }

    @Test
    public void errorsToastWithToastsOnAndOnlyReportAnExpiredSessionOtherwise() throws Exception {
        FAQViewModel viewModel = new FAQViewModel(app());
        FAQListener listener = listener(FAQListener.class);

        // An empty 404 body; the toast text decides the assertion.
        reply(404, "");
        viewModel.getFAQs(listener, true);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app().getString(R.string.no_result_found), ShadowToast.getTextOfLatestToast());

        reply(500, "");
        viewModel.getFAQs(listener, true);
        // Counting toasts tells the 500's toast apart from the earlier 404 toast.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(app().getString(R.string.server_error), ShadowToast.getTextOfLatestToast());

        reply(401, "");
        viewModel.getFAQs(listener, true);
        await("onSessionExpired");

        // Both faculty replies are queued before either call, and the server hands them out in
        // order.
        reply(500, "");
        new FacultyViewModel(app()).getFaculty(listener(FacultyListener.class), false);
        reply(401, "");
        new FacultyViewModel(app()).getFaculty(listener(FacultyListener.class), false);
        // The two entries are the FAQ 401 and the faculty 401; the faculty 500 adds no call.
        await(() -> calls.size() == 2);
        assertEquals(List.of("onSessionExpired", "onSessionExpired"), calls);
        // Still two toasts, so the faculty 500 with showToast false showed none.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
