/*
 * Checks how NavigationLiveClassViewModel fetches featured and per-course live classes, hands each
 * result to a recorded listener, and keeps the results in lists that later pages merge into. Each
 * fetch is answered by a queued JSON reply. As the assertions read them, calls holds listener
 * method names in order and args holds the list last given to a method. A first page (start 0)
 * shows up as three calls: loading on, delivery and loading off. A later page adds exactly one
 * call, which is why the waits count to 4, 7 and 8.
 */
package com.tornevo.core.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornevo.core.JobTest;
import com.tornevo.core.listener.NavigationLiveClassListener;
import com.tornevo.core.model.NavigationLiveClassDataModel;

import java.util.List;

import org.junit.Test;

public class NavigationLiveClassViewModelTest extends JobTest {

    /**
     * The expected models for ids 1 to 3 are separate objects from those parsed from the replies,
     * so the list assertions rely on equality by value.
     */
    private final NavigationLiveClassListener listener = listener(NavigationLiveClassListener.class);
    private final NavigationLiveClassDataModel first = new NavigationLiveClassDataModel("1", "Optics");
    private final NavigationLiveClassDataModel second = new NavigationLiveClassDataModel("2", "Waves");
    private final NavigationLiveClassDataModel later = new NavigationLiveClassDataModel("3", "Heat");

    @Test
    public void featuredClassesArePagedAndCached() throws Exception {
        NavigationLiveClassViewModel viewModel = new NavigationLiveClassViewModel(app());
        // Nothing is cached before the first fetch.
        assertFalse(viewModel.isLiveClassPresent());
        reply("{'data':[{'id':'1','title':'Optics'},{'id':'2','title':'Waves'}]}");
        viewModel.fetchNavigationLiveClasses(listener, 0);
        await("loadingData(false)");
        assertEquals(List.of("loadingData(true)", "setLiveVideos", "loadingData(false)"), calls);
        assertEquals(List.of(first, second), args.get("setLiveVideos"));
        // The start index goes in the query string of the featured path.
        assertEquals("/live/featured?start=0", request().getPath());
        assertTrue(viewModel.isLiveClassPresent());

        // A view model made anew inserts a later page into the cached list, at index start.
        reply("{'data':[{'id':'3','title':'Heat'}]}");
        // With start 1, Heat lands between Optics and Waves, so the page is placed by index and
        // not appended.
        new NavigationLiveClassViewModel(app()).fetchNavigationLiveClasses(listener, 1);
        await(() -> calls.size() == 4);
        assertEquals(List.of(first, later, second), args.get("setLiveVideos"));
        // The first view model sees the same three items, so the cached list is shared between
        // instances rather than held by each one.
        assertEquals(List.of(first, later, second), viewModel.getLiveClassesList());

        // The fifth recorded call is checked with no wait, so a start of -1 with a connection
        // records setLayoutForNoConnection before the fetch returns.
        viewModel.fetchNavigationLiveClasses(listener, -1);
        assertEquals("setLayoutForNoConnection", calls.get(4));
    }

    @Test
    public void courseClassesAreCachedUnderTheirCourse() throws Exception {
        NavigationLiveClassViewModel viewModel = new NavigationLiveClassViewModel(app());
        reply("{'data':[{'id':'1','title':'Optics'}]}");
        viewModel.fetchDanceLiveClasses(listener, 0, "C1");
        await("loadingData(false)");
        assertEquals(List.of(first), args.get("setLiveVideos"));
        // The course id follows the start index in the course path.
        assertEquals("/live/course?start=0&courseid=C1", request().getPath());

        reply("{'data':[{'id':'2','title':'Waves'}]}");
        viewModel.fetchDanceLiveClasses(listener, 1, "C1");
        await(() -> calls.size() == 4);
        // Start 1 on a one-item list is its end, so Waves follows Optics.
        assertEquals(List.of(first, second), viewModel.getDanceClassesList("C1"));
        assertTrue(viewModel.isDanceClassPresent("C1"));
        assertFalse(viewModel.isDanceClassPresent("C2"));
        // Course lists do not make the featured list count as present.
        assertFalse(viewModel.isLiveClassPresent());

        // After another course's first page, a later page still goes into its own course's list.
        reply("{'data':[{'id':'3','title':'Heat'}]}");
        viewModel.fetchDanceLiveClasses(listener, 0, "C2");
        // The C2 first page adds three calls, taking the count from 4 to 7.
        await(() -> calls.size() == 7);
        reply("{'data':[{'id':'3','title':'Heat'}]}");
        viewModel.fetchDanceLiveClasses(listener, 1, "C1");
        await(() -> calls.size() == 8);
        // Heat goes in at index 1 of C1's list, not C2's, so the target list follows the course id
        // passed rather than the course fetched last.
        assertEquals(List.of(first, later, second), viewModel.getDanceClassesList("C1"));
        assertEquals(List.of(later), viewModel.getDanceClassesList("C2"));
    }
}
