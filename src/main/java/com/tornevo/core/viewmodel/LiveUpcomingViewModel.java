/*
 * Loads a course's live and upcoming classes through Retrofit and reports either the data or an
 * empty state to a listener. It also stores a chosen live video as Gson JSON in shared
 * preferences.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tornevo.core.listener.LiveUpcomingListener;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.tornevo.core.model.LiveVideoModel;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveUpcomingViewModel extends CustomViewModel {

    private static final String TAG = LiveUpcomingViewModel.class.getSimpleName();

    public LiveUpcomingViewModel(@NonNull Application application) {
        super(application);
    }

    public void getLiveUpcomingClass(String courseId, LiveUpcomingListener liveUpcomingListener){
        // params is shared state inherited from CustomViewModel; clearing it first keeps keys from
        // an earlier request out of this one.
        params.clear();
        params.put("start", "-1");
        params.put("courseid", courseId);
        if(isOnline()) {
            getApi().getLiveUpcomingCourses(params).enqueue(new Callback<LiveUpcomingResponse>() {
                @Override
                public void onResponse(@NonNull Call<LiveUpcomingResponse> call, @NonNull Response<LiveUpcomingResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // noData(false) is always sent before setLiveModel, so the empty state is
                        // cleared before the list arrives.
                        liveUpcomingListener.noData(false);
                        liveUpcomingListener.setLiveModel(response.body().getData());
                    } else {
                        // A non-2xx response or an empty body goes to the shared error handler and
                        // then marks the view empty.
                        handleError(liveUpcomingListener, response.code());
                        liveUpcomingListener.noData(true);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LiveUpcomingResponse> call, @NonNull Throwable t) {
                    // A transport failure ends in noData(true) with no error callback, the same
                    // result as being offline below.
                    liveUpcomingListener.noData(true);
                }
            });
        }else{
            liveUpcomingListener.noData(true);
        }
    }

    public void setSelectedLiveVideoModel(LiveVideoModel liveVideoModel) {
        getEditor().putString("SELECTED_LIVE_VIDEO_MODEL", new Gson().toJson(liveVideoModel));
        // commit writes synchronously, so the stored model can be read back as soon as this method
        // returns.
        getEditor().commit();
    }
}
