/*
 * Declares the backend endpoints for Retrofit. Each method is a GET or a POST on a path relative
 * to Constants.BASE_URL and returns a Call whose body Gson turns into the named response type. The
 * paths have no leading slash, so they resolve under the base URL's own path. Methods that take a
 * QueryMap send whatever the caller's map holds; the tests see start=-1 plus examid or courseid
 * sent this way.
 */
package com.tornevo.core.retrofit;

import com.tornevo.core.communication.MaterialResponse;
import com.tornevo.core.communication.YoutubeClassExamListResponse;
import com.tornevo.core.communication.YoutubeClassResponse;
import com.tornevo.core.communication.YoutubeClassStudyResponse;
import com.tornevo.core.model.FAQResponseModel;
import com.tornevo.core.model.FacultyResponseModel;
import com.tornevo.core.model.LiveUpcomingRecordedResponse;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.tornevo.core.model.NavigationLiveClassModel;
import com.tornevo.core.model.NoteCategoryResponseModel;
import com.tornevo.core.model.PopUpResponseModel;
import com.tornevo.core.model.QualityResponseModel;
import com.tornevo.core.model.RecordedUpcomingResponseModel;
import com.tornevo.core.model.SearchRequestModel;
import com.tornevo.core.model.SearchResponseModel;
import com.tornevo.core.model.YoutubeLiveAndUpcomingResponseModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's backend.
 */
public interface Api {

    @GET("faqs")
    Call<FAQResponseModel> getFAQs();

    @GET("faculty")
    Call<FacultyResponseModel> getFaculty();

    @GET("youtube/exams")
    Call<YoutubeClassExamListResponse> getExamList();

    /**
     * Every map entry becomes a query parameter; the tests see examid=E1 here.
     */
    @GET("youtube/study")
    Call<YoutubeClassStudyResponse> getYoutubeClassStudy(@QueryMap Map<String, String> params);

    @GET("youtube/live-upcoming")
    Call<YoutubeLiveAndUpcomingResponseModel> getYoutubeClassLiveAndUpcomingVideos(@QueryMap Map<String, String> params);

    @GET("youtube/classes")
    Call<YoutubeClassResponse> getYoutubeClass(@QueryMap Map<String, String> params);

    /**
     * videoid is the only query parameter; Retrofit leaves it out when the id is null.
     */
    @GET("live/qualities")
    Call<QualityResponseModel> getQualitiesForLiveVideo(@Query("videoid") String videoId);

    @GET("courses/live-upcoming")
    Call<LiveUpcomingResponse> getLiveUpcomingCourses(@QueryMap Map<String, String> params);

    @GET("courses/live-upcoming-recorded")
    Call<LiveUpcomingRecordedResponse> getLiveUpcomingRecordedCourses(@QueryMap Map<String, String> params);

    /**
     * start is an int, so it is always sent, and this call takes no course filter.
     */
    @GET("live/featured")
    Call<NavigationLiveClassModel> fetchNavigationLiveClass(@Query("start") int start);

    /**
     * Same response shape as the featured list, narrowed by the courseid parameter.
     */
    @GET("live/course")
    Call<NavigationLiveClassModel> fetchDanceLiveClass(@Query("start") int start, @Query("courseid") String courseId);

    @GET("notes/categories")
    Call<NoteCategoryResponseModel> notesUniqueCategory();

    /**
     * Notes come a page at a time: start plus an optional category filter.
     */
    @GET("notes")
    Call<MaterialResponse> getNoteList(@Query("start") int start, @Query("category") String category);

    @GET("popups")
    Call<PopUpResponseModel> getPopUps(@Query("start") int start, @Query("userid") String userId);

    /**
     * start is a String here, unlike the other start parameters; the tests see -1 sent.
     */
    @GET("classes/recorded-upcoming")
    Call<RecordedUpcomingResponseModel> getRecordedAndUpcomingClasses(@Query("start") String start, @Query("courseid") String courseId);

    /**
     * This is the only POST: Gson serializes SearchRequestModel as the JSON body.
     */
    @POST("search")
    Call<SearchResponseModel> search(@Body SearchRequestModel searchRequestModel);
}
