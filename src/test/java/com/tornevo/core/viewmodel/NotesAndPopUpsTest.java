/*
 * Checks NoteViewModel's category and note fetches and PopUpViewModel's merging of pop-ups across
 * fetches, each answered by a queued JSON reply. Pop-up requests carry the user id read from the
 * sign-up model stored in the app preferences. The pop-up view model writes a count and the chosen
 * pop-up back to those preferences.
 */
package com.tornevo.core.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornevo.core.JobTest;
import com.tornevo.core.listener.NoteListListener;
import com.tornevo.core.listener.NoteListener;
import com.tornevo.core.listener.PopUpListener;
import com.tornevo.core.model.MaterialModel;
import com.tornevo.core.model.PopUpModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.util.List;

import org.junit.Test;

public class NotesAndPopUpsTest extends JobTest {

    @Test
    public void noteCategories() throws Exception {
        reply("{'data':['Physics','Maths']}");
        new NoteViewModel(app()).getNoteUniqueCategory(listener(NoteListener.class));
        await("setCategory");
        // The wait dialog is dismissed before the categories reach the listener.
        assertEquals(List.of("showPleaseWaitDialog", "dismissPleaseWaitDialog", "setCategory"), calls);
        assertEquals(List.of("Physics", "Maths"), args.get("setCategory"));
    }

    @Test
    public void notesOfACategory() throws Exception {
        reply("{'data':[{'title':'Optics','link':'https://cdn/optics.pdf'}]}");
        new NoteViewModel(app()).getNotes(listener(NoteListListener.class), "Physics");
        await("setNotes");
        assertEquals(List.of(new MaterialModel("Optics", "https://cdn/optics.pdf")), args.get("setNotes"));
        // Notes are requested with start -1 and the category as given.
        assertEquals("/notes?start=-1&category=Physics", request().getPath());
    }

    @Test
    public void newPopUpsAreMergedAndOnlyUnshownOnesShown() throws Exception {
        // The user id U9 in this stored sign-up model shows up in the pop-up request path below.
        AppUtil.getAppPreferences(app()).edit().putString(LoginManager.SIGN_UP_MODEL, "{\"userid\":\"U9\"}").commit();
        PopUpViewModel viewModel = new PopUpViewModel(app());
        PopUpListener listener = listener(PopUpListener.class);
        assertFalse(viewModel.isPopUpPresent());

        reply("{'total':'2','data':[{'id':'1','title':'Sale'},{'id':'2','title':'Quiz'}]}");
        viewModel.fetchPopUps(listener);
        await("setPopUps");
        assertEquals("/popups?start=0&userid=U9", request().getPath());
        assertTrue(viewModel.isPopUpPresent());
        // Marks pop-up 1 as shown, and the next fetch keeps that flag.
        viewModel.updatePopUpList("1");

        // Cleared so that the wait below ends only on the second delivery.
        args.clear();
        reply("{'total':'3','data':[{'id':'1','title':'Sale'},{'id':'3','title':'Live'}]}");
        viewModel.fetchPopUps(listener);
        await(() -> args.containsKey("setPopUps"));
        PopUpModel sale = new PopUpModel("1", "Sale", true);
        PopUpModel quiz = new PopUpModel("2", "Quiz", false);
        PopUpModel live = new PopUpModel("3", "Live", false);
        // Only unshown pop-ups are delivered: Quiz from the first fetch and Live from this one.
        // Sale comes back again but is neither duplicated nor delivered again.
        assertEquals(List.of(quiz, live), args.get("setPopUps"));
        assertEquals(List.of(sale, quiz, live), viewModel.getPopUps());
        // After the second fetch the stored count is 3, which matches both this reply's total and
        // the merged list size.
        assertEquals("3", AppUtil.getAppPreferences(app()).getString("POP_UP_COUNT", null));

        viewModel.setSelectedPopUp(live);
        // The selected pop-up is stored as JSON, including its shown flag under is_shown.
        assertEquals("{\"id\":\"3\",\"title\":\"Live\",\"is_shown\":false}",
                AppUtil.getAppPreferences(app()).getString("SELECTED_POP_UP", null));
    }
}
