/*
 * Serves a live-video screen in two ways. A one-shot Retrofit request fetches the quality options
 * for a video and passes them to the listener. A Realtime Database listener on
 * videoStatus/<videoId> pushes each status change to the same listener as a string. The
 * valueEventListener field links fetchStatus to removeVideoStatusListener, so removal must use the
 * same videoId that was used to register.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tornevo.core.listener.LiveStreamingListener;
import com.tornevo.core.model.QualityResponseModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LiveStreamingViewModel extends CustomViewModel {

    private FirebaseDatabase firebaseDatabase;
    /**
     * Root reference; both status methods rebuild the videoStatus/<videoId> path from it on each
     * call.
     */
    private DatabaseReference databaseReference;

    /**
     * Holds the listener created by the latest fetchStatus call; removeVideoStatusListener
     * detaches exactly this instance and no earlier one.
     */
    private ValueEventListener valueEventListener;

    public LiveStreamingViewModel(@NonNull Application application) {
        super(application);
        this.firebaseDatabase = FirebaseDatabase.getInstance("https://live-status.example/");
        this.databaseReference = firebaseDatabase.getReference();
    }

    public void getVideoQualities(String videoId, LiveStreamingListener liveStreamingListener) {
        getApi().getQualitiesForLiveVideo(videoId).enqueue(new Callback<QualityResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<QualityResponseModel> call, @NonNull Response<QualityResponseModel> response) {
                Timber.e("onResponse: %s", response.body());
                // A 2xx response with an empty body also takes the error branch with its status
                // code, so setQuality never receives data from a missing body.
                if (response.isSuccessful() && response.body() != null) {
                    liveStreamingListener.setQuality(response.body().getData());
                } else {
                    handleErrorAuth(liveStreamingListener, response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<QualityResponseModel> call, @NonNull Throwable t) {
                // A transport failure has no HTTP status, so it is reported to the listener as 500
                // through handleError rather than handleErrorAuth.
                handleError(liveStreamingListener, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    public void fetchStatus(LiveStreamingListener liveStreamingListener,String videoId) {
        Timber.e("VideoId : %s", videoId);
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Timber.e("onDataChange");
                // A missing node gives a null value; this case is only logged and the listener is
                // not told.
                if (dataSnapshot.getValue() == null) {
                    Timber.e("No Status Found");
                } else {
                    Timber.e(dataSnapshot.getValue().toString());
                    // The stored value goes through toString, so any type kept at the node reaches
                    // isLive as text.
                    liveStreamingListener.isLive(dataSnapshot.getValue().toString());

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Timber.e("onCancelled : %s", error.toString());
            }
        };
        databaseReference.child("videoStatus").child(videoId).addValueEventListener(valueEventListener);
    }

    public void removeVideoStatusListener(String videoId){
        // Does nothing if fetchStatus was never called on this instance.
        if(valueEventListener != null){
            databaseReference.child("videoStatus").child(videoId).removeEventListener(valueEventListener);
        }
    }
}
