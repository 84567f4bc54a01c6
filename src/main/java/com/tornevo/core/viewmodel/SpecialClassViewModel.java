/*
 * Loads the special classes of a course from two endpoints, live/upcoming and
 * live/upcoming/recorded, and passes the results to a SpecialClassListener. Both methods write
 * start "-1" and the course id into the same params map before calling, so each call overwrites
 * the keys the other set. Loading is switched on only when the network is available, and turned
 * off when offline or when a call fails. A successful response passes data without clearing
 * loading here. The two methods differ in error handling: the first uses handleError, the second
 * handleErrorAuth.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tornevo.core.listener.SpecialClassListener;
import com.tornevo.core.model.LiveUpcomingRecordedResponse;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SpecialClassViewModel extends CustomViewModel {

    private static final String TAG = "SpecialClassViewModel";
    private SharedPreferences.Editor editor;
    private Api api;
    private SharedPreferences sharedpreferences;
    private LoginManager loginManager;
    /**
     * One map shared by both methods; each call sets the same two keys again, so the map holds
     * whatever the latest call put in it.
     */
    Map<String,String> params;
    private Type type;

    public SpecialClassViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(getApplication());
        sharedpreferences = AppUtil.getAppPreferences(getApplication());
        editor = sharedpreferences.edit();
        api = RetrofitClient.getInstance().getApi();
        params = new HashMap<>();
    }


    /**
     * The course id is sent under "courseid"; the listener must not be null.
     */
    public void getSpecialClassVideos(String courseId, SpecialClassListener specialClassListener){
        params.put("start","-1");
        params.put("courseid",courseId);
        if(AppUtil.isNetworkAvailable(getApplication())){
            specialClassListener.loadingData(true);
            api.getLiveUpcomingCourses(params).enqueue(new Callback<LiveUpcomingResponse>() {
                @Override
                public void onResponse(Call<LiveUpcomingResponse> call, Response<LiveUpcomingResponse> response) {
                    // Success needs both a 2xx code and a non-null body; the server message is
                    // logged and the data goes to getSpecialClasses.
                    if(response.isSuccessful() && response.body()!=null){
                        Timber.e(response.body().getMessage());
                        specialClassListener.getSpecialClasses(response.body().getData());
                    }
                    else{
                        // Uses handleError, whereas getHorizontalSpecialClassVideos uses
                        // handleErrorAuth for the same case.
                        handleError(specialClassListener,response.code());
                    }
                }

                @Override
                public void onFailure(Call<LiveUpcomingResponse> call, Throwable t) {
                    // A failed call only clears loading; no message is shown.
                    specialClassListener.loadingData(false);
                }
            });
        }else{
            specialClassListener.loadingData(false);
        }
    }

    /**
     * Sends the same params as getSpecialClassVideos but calls the endpoint that also returns
     * recorded classes, and delivers its data through getSpecialRecordedClasses.
     */
    public void getHorizontalSpecialClassVideos(String courseId, SpecialClassListener specialClassListener){
        params.put("start","-1");
        params.put("courseid",courseId);
        if(AppUtil.isNetworkAvailable(getApplication())){
            specialClassListener.loadingData(true);
            api.getLiveUpcomingRecordedCourses(params).enqueue(new Callback<LiveUpcomingRecordedResponse>() {
                @Override
                public void onResponse(Call<LiveUpcomingRecordedResponse> call, Response<LiveUpcomingRecordedResponse> response) {
                    Timber.e("getHorizontalSpecialClassVideos : %s",response.code());
                    if(response.isSuccessful() && response.body()!=null){
                        Timber.e(response.body().getMessage());
                        specialClassListener.getSpecialRecordedClasses(response.body().getData());
                    }
                    else{
                        // A non-2xx code or a null body goes to handleErrorAuth.
                        handleErrorAuth(specialClassListener,response.code());
                    }
                }

                @Override
                public void onFailure(Call<LiveUpcomingRecordedResponse> call, Throwable t) {
                    specialClassListener.loadingData(false);
                }
            });
        }else{
            // With no network, loading is cleared and no request or message follows.
            specialClassListener.loadingData(false);
        }
    }

}
