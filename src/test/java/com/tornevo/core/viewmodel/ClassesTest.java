/*
 * Checks the class and live-video view models end to end. Each test queues a JSON answer, calls
 * one view-model method and waits for the listener call it should trigger. It then compares the
 * delivered list with expected models and checks the recorded request's path and query. VIDEOS is
 * a one-video answer reused for several endpoints, and videos is the list it must parse into. One
 * test drives a Firebase Realtime Database reference instead of the server to follow a live
 * status.
 */
package com.tornevo.core.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tornevo.core.JobTest;
import com.tornevo.core.listener.LiveStreamingListener;
import com.tornevo.core.listener.LiveUpcomingListener;
import com.tornevo.core.listener.RecordedUpcomingListener;
import com.tornevo.core.listener.SpecialClassListener;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.QualityModel;
import com.tornevo.core.model.RecordedUpcomingDataModel;
import com.tornevo.core.utils.AppUtil;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class ClassesTest extends JobTest {

    /**
     * reply turns the single quotes into double ones, giving valid JSON.
     */
    private static final String VIDEOS = "{'message':'ok','data':[{'videoid':'v1','title':'Optics'}]}";
    /**
     * The lists are compared by value, so data-class equality decides the assertions.
     */
    private final List<LiveVideoModel> videos = List.of(new LiveVideoModel("v1", "Optics"));

    @Test
    public void qualitiesOfALiveVideo() throws Exception {
        reply("{'data':[{'quality':'720p','url':'https://cdn/v1/720'}]}");
        new LiveStreamingViewModel(app()).getVideoQualities("v1", listener(LiveStreamingListener.class));
        await("setQuality");
        assertEquals(List.of(new QualityModel("720p", "https://cdn/v1/720")), args.get("setQuality"));
        // request() takes this first request; the 204 request below is never taken, and
        // resetServer drains it later.
        assertEquals("v1", request().getRequestUrl().queryParameter("videoid"));

        // A success with no body is handed on to nobody, and breaks nothing.
        reply(204, "");
        new LiveStreamingViewModel(app()).getVideoQualities("v1", listener(LiveStreamingListener.class));
        // Waits until the callback is queued on the main looper, then runs it; calls must still
        // hold only the first setQuality.
        await(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("setQuality"), calls);
    }

    @Test
    public void liveStatusIsFollowedUntilTheListenerIsRemoved() {
        // The status lives at videoStatus/v7, the node that fetchStatus is expected to follow.
        DatabaseReference status = FirebaseDatabase.getInstance("https://live-status.example/")
                .getReference().child("videoStatus").child("v7");
        // Written before fetchStatus, so the first isLive must carry "live".
        status.setValue("live");
        LiveStreamingViewModel viewModel = new LiveStreamingViewModel(app());
        viewModel.fetchStatus(listener(LiveStreamingListener.class), "v7");
        // No await comes between these steps, so each status change must reach the listener at
        // once.
        assertEquals("live", args.get("isLive"));
        status.setValue("ended");
        assertEquals("ended", args.get("isLive"));
        // After removal, the final "live" write must not add a third isLive.
        viewModel.removeVideoStatusListener("v7");
        status.setValue("live");
        assertEquals(List.of("isLive", "isLive"), calls);
    }

    @Test
    public void liveAndUpcomingClassesOfACourse() throws Exception {
        reply(VIDEOS);
        LiveUpcomingViewModel viewModel = new LiveUpcomingViewModel(app());
        viewModel.getLiveUpcomingClass("C1", listener(LiveUpcomingListener.class));
        await("setLiveModel");
        // noData(false) must come before the list itself.
        assertEquals(List.of("noData(false)", "setLiveModel"), calls);
        assertEquals(videos, args.get("setLiveModel"));
        RecordedRequest request = request();
        assertEquals("C1", request.getRequestUrl().queryParameter("courseid"));
        // The course list is asked for with start=-1.
        assertEquals("-1", request.getRequestUrl().queryParameter("start"));

        // The chosen video is saved as Gson JSON under SELECTED_LIVE_VIDEO_MODEL in the app
        // preferences.
        viewModel.setSelectedLiveVideoModel(videos.get(0));
        assertEquals("{\"videoid\":\"v1\",\"title\":\"Optics\"}",
                AppUtil.getAppPreferences(app()).getString("SELECTED_LIVE_VIDEO_MODEL", null));
    }

    @Test
    public void recordedAndUpcomingClasses() throws Exception {
        // The empty upcoming array parses to an empty list, not null, hence List.of() below.
        reply("{'data':{'recorded':[{'videoid':'v1','title':'Optics'}],'upcoming':[]}}");
        RecordedUpcomingViewModel viewModel = new RecordedUpcomingViewModel(app());
        RecordedUpcomingListener listener = listener(RecordedUpcomingListener.class);
        viewModel.getRecordedUpcomingClasses(listener, "C1");
        await("setData");
        assertEquals(List.of("loadingData(true)", "loadingData(false)", "setData"), calls);
        assertEquals(new RecordedUpcomingDataModel(videos, List.of()), args.get("setData"));
        // The full path checks both start=-1 and courseid=C1.
        assertEquals("/classes/recorded-upcoming?start=-1&courseid=C1", request().getPath());

        // The same listener is reused, so await looks for noData(true) among calls already logged
        // after the earlier success.
        replyWithNetworkFailure();
        viewModel.getRecordedUpcomingClasses(listener, "C1");
        await("noData(true)");
    }

    @Test
    public void specialClassesOfACourse() throws Exception {
        // One view model and one listener serve both requests, and each request gets its own
        // queued reply.
        SpecialClassViewModel viewModel = new SpecialClassViewModel(app());
        SpecialClassListener listener = listener(SpecialClassListener.class);
        reply(VIDEOS);
        viewModel.getSpecialClassVideos("C1", listener);
        await("getSpecialClasses");
        assertEquals(videos, args.get("getSpecialClasses"));
        // encodedPath drops the query, so only the endpoint is checked.
        assertEquals("/courses/live-upcoming", request().getRequestUrl().encodedPath());

        reply(VIDEOS);
        // The second method reports through getSpecialRecordedClasses; only its courseid is
        // checked.
        viewModel.getHorizontalSpecialClassVideos("C2", listener);
        await("getSpecialRecordedClasses");
        assertEquals(videos, args.get("getSpecialRecordedClasses"));
        assertEquals("C2", request().getRequestUrl().queryParameter("courseid"));
    }
}
