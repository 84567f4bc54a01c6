/*
 * Requests the recorded and upcoming classes of one course and reports loading state, data or
 * errors to a RecordedUpcomingListener. Loading is switched on before the call and off first in
 * both callbacks, before data, an error or the no-data flag is passed on.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tornevo.core.listener.RecordedUpcomingListener;
import com.tornevo.core.model.RecordedUpcomingResponseModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordedUpcomingViewModel extends CustomViewModel {
    private Api api;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private LoginManager loginManager;
    private static final String TAG = "RecordedUpcomingViewModel";
    private Type type;
    public RecordedUpcomingViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getInstance().getApi();
        sharedpreferences = AppUtil.getAppPreferences(getApplication());
        editor = sharedpreferences.edit();
        loginManager = new LoginManager(getApplication());
    }

    /**
     * The listener must not be null; the first argument is a fixed "-1", and no network check is
     * made before the call.
     */
    public void getRecordedUpcomingClasses(RecordedUpcomingListener recordedUpcomingListener,String courseId){
        recordedUpcomingListener.loadingData(true);
        api.getRecordedAndUpcomingClasses("-1",courseId).enqueue(new Callback<RecordedUpcomingResponseModel>() {
            @Override
            public void onResponse(Call<RecordedUpcomingResponseModel> call, Response<RecordedUpcomingResponseModel> response) {
                recordedUpcomingListener.loadingData(false);
                // Any successful code passes on the body's data model; other codes go to
                // handleErrorAuth.
                if( response.isSuccessful()){
                    recordedUpcomingListener.setData(response.body().getRecordedUpcomingDataModel());
                }
                else{
                    handleErrorAuth(recordedUpcomingListener, response.code());
                }
            }

            @Override
            public void onFailure(Call<RecordedUpcomingResponseModel> call, Throwable t) {
                // On a transport failure the listener is told that there is no data, right after
                // loading is cleared.
                recordedUpcomingListener.loadingData(false);
                recordedUpcomingListener.noData(true);
            }
        });
    }
}
