/*
 * Checks the free-courses view model: the exam list reaching the listener and being cached, an
 * exam's study videos and its live or upcoming videos with their query parameters, and noData on a
 * network failure or an empty body. The view model and listener are fields, and JUnit makes a new
 * test instance for each test, so calls starts empty every time.
 */
package com.tornevo.core.viewmodel;

import static org.junit.Assert.assertEquals;

import com.tornevo.core.JobTest;
import com.tornevo.core.listener.FreeCoursesListener;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassModel;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class FreeCoursesViewModelTest extends JobTest {

    private final FreeCoursesViewModel viewModel = new FreeCoursesViewModel(app());
    private final FreeCoursesListener listener = listener(FreeCoursesListener.class);
    private final List<YoutubeClassModel> videos = List.of(new YoutubeClassModel("v1", "Algebra"));

    @Test
    public void freeCoursesAreShownAndCached() throws Exception {
        reply("{'data':[{'examid':'E1','name':'Maths'}]}");
        viewModel.getFreeCourses(listener);
        await("setFreeCourses");
        List<YoutubeClassExamListModel> courses = List.of(new YoutubeClassExamListModel("E1", "Maths"));
        assertEquals(courses, args.get("setFreeCourses"));
        // A second view model sees the same list, so the cache outlives the instance that filled
        // it.
        assertEquals(courses, new FreeCoursesViewModel(app()).getCachedFreeCourses());
    }

    @Test
    public void studyVideosOfAnExam() throws Exception {
        reply("{'data':[{'videoid':'v1','title':'Algebra'}]}");
        viewModel.getYoutubeClassStudy("E1", listener);
        await("setStudyData");
        assertEquals(videos, args.get("setStudyData"));
        // The exam id goes out as the examid query parameter.
        assertEquals("E1", request().getRequestUrl().queryParameter("examid"));
    }

    @Test
    public void liveAndUpcomingVideosOfAnExam() throws Exception {
        reply("{'data':[{'videoid':'v1','title':'Algebra'}]}");
        viewModel.getLiveAndUpcomingVideos("E1", listener);
        await("setLiveAndUpcomingData");
        assertEquals(videos, args.get("setLiveAndUpcomingData"));
        // The exact path checks both start=-1 and examid=E1.
        assertEquals("/youtube/live-upcoming?start=-1&examid=E1", request().getPath());

        // Cleared so the await below waits for the new setLiveAndUpcomingData and not the earlier
        // one.
        args.clear();
        reply("{'data':[{'videoid':'v1','title':'Algebra'}]}");
        // getLive asks youtube/classes with a type parameter, yet reports through
        // setLiveAndUpcomingData.
        viewModel.getLive("E2", "live", listener);
        await(() -> args.containsKey("setLiveAndUpcomingData"));
        assertEquals(videos, args.get("setLiveAndUpcomingData"));
        RecordedRequest request = request();
        assertEquals("/youtube/classes", request.getRequestUrl().encodedPath());
        assertEquals("-1", request.getRequestUrl().queryParameter("start"));
        assertEquals("E2", request.getRequestUrl().queryParameter("examid"));
        assertEquals("live", request.getRequestUrl().queryParameter("type"));
    }

    @Test
    public void noDataOnFailureOrAnEmptyBody() throws Exception {
        replyWithNetworkFailure();
        viewModel.getFreeCourses(listener);
        await("noData");
        // {} has no data field, so the parsed list is null.
        reply("{}");
        viewModel.getYoutubeClassStudy("E1", listener);
        // Waits for any second call, then checks that both calls were noData.
        await(() -> calls.size() == 2);
        assertEquals(List.of("noData", "noData"), calls);
        // Nothing was cached, so the cached list is empty rather than null.
        assertEquals(List.of(), viewModel.getCachedFreeCourses());
    }
}
