/*
 * Loads the note categories, and the notes of one category, through Retrofit and passes each
 * result to its own listener. The category fetch shows a wait dialog for the duration of the call.
 * The notes fetch reports only success or an HTTP error.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tornevo.core.communication.MaterialResponse;
import com.tornevo.core.listener.NoteListListener;
import com.tornevo.core.listener.NoteListener;
import com.tornevo.core.model.NoteCategoryResponseModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NoteViewModel extends CustomViewModel {

    private static final String TAG = NoteViewModel.class.getSimpleName();

    private Api api;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private LoginManager loginManager;

    public NoteViewModel(@NonNull Application application) {
        super(application);
        this.api= RetrofitClient.getInstance().getApi();
        this.sharedpreferences = AppUtil.getAppPreferences(getApplication());
        this.editor = sharedpreferences.edit();
        this.loginManager = new LoginManager(getApplication());
    }

    public void getNoteUniqueCategory(NoteListener noteListener) {
        // The dialog opens before the request is queued and is closed first thing in both
        // callbacks, so it is dismissed after any response or failure.
        noteListener.showPleaseWaitDialog();
        api.notesUniqueCategory().enqueue(new Callback<NoteCategoryResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<NoteCategoryResponseModel> call, @NonNull Response<NoteCategoryResponseModel> response) {
                Timber.e("getNoteUniqueCategory : %s", response.code());
                noteListener.dismissPleaseWaitDialog();
                if(response.isSuccessful() && response.body() != null){
                    Timber.e("getNoteUniqueCategory : %s", response.body().getCategoryList());
                    noteListener.setCategory(response.body().getCategoryList());
                }else{
                    // A non-2xx response or an empty body goes to the shared error handler with
                    // its status code.
                    handleErrorAuth(noteListener, response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<NoteCategoryResponseModel> call, @NonNull Throwable t) {
                Timber.e("onFailure: %s", t.toString());
                // A transport failure is only logged and closes the dialog; setCategory is not
                // called.
                noteListener.dismissPleaseWaitDialog();
            }
        });
    }


    public void getNotes(NoteListListener noteListListener, String category) {
        // The category string is passed as given; the first argument is fixed at -1 for every
        // call.
        api.getNoteList(-1, category).enqueue(new Callback<MaterialResponse>() {
            @Override
            public void onResponse(@NonNull Call<MaterialResponse> call, @NonNull Response<MaterialResponse> response) {
                if(response.isSuccessful() && response.body() != null){
                    noteListListener.setNotes(response.body().getData());
                }else{
                    // A non-2xx response or an empty body reaches handleErrorAuth instead of
                    // setNotes.
                    handleErrorAuth(noteListListener, response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MaterialResponse> call, @NonNull Throwable t) {
                // A transport failure is only logged; noteListListener is not called at all.
                Timber.e("onFailure: %s", t.toString());
            }
        });
    }
}
