/*
 * Fetches pop-ups for the logged-in user, merges them into a JSON list kept in shared preferences
 * under "POP_UP_LIST", and passes the ones not yet shown to a PopUpListener. fetchPopUps reads the
 * stored list through getPopUps, appends entries with new ids, writes the list and the server
 * total back, then filters it with getFilteredList. updatePopUpList later sets the shown flag for
 * one id and rewrites the same key. A later fetch keeps that flag, because a stored entry wins
 * over a server entry with the same id. isPopUpPresent reads only the total that fetchPopUps
 * stored.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tornevo.core.R;
import com.tornevo.core.listener.PopUpListener;
import com.tornevo.core.model.PopUpModel;
import com.tornevo.core.model.PopUpResponseModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PopUpViewModel extends CustomViewModel {

    private Api api;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private LoginManager loginManager;
    private static final String TAG = "PopUpViewModel";
    Type type;

    public PopUpViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getInstance().getApi();
        sharedpreferences = AppUtil.getAppPreferences(getApplication());
        editor = sharedpreferences.edit();
        loginManager = new LoginManager(getApplication());
    }

    public void fetchPopUps(PopUpListener popUpListener){
        Timber.e("fetchPopUps");
        if (AppUtil.isNetworkAvailable(getApplication())) {

            // The first argument is a fixed 0 and the user id comes from LoginManager; the
            // listener is reached only once the asynchronous response arrives.
            api.getPopUps(0,loginManager.getUserId()).enqueue(new Callback<PopUpResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<PopUpResponseModel> call, @NonNull Response<PopUpResponseModel> response) {
                    Timber.e("PopUp : %s", response.code());
                    // Only 2xx codes pass; any other code goes to handleErrorAuth, and a null or
                    // empty body writes nothing and never calls the listener.
                    if (response.isSuccessful() && response.code() < HttpURLConnection.HTTP_MULT_CHOICE) {
                        if (response.body() != null && !response.body().getPopUpModelArrayList().isEmpty()) {
                            // Reading twice gives two separate lists, so the ids checked against
                            // stay fixed while new entries are appended to the other list.
                            List<PopUpModel> savedPopUpList = getPopUps();
                            List<PopUpModel> currentPopUpList = getPopUps();
                            if(savedPopUpList.size()>0){
                                // Append only pop-ups whose id is not stored yet
                                for(PopUpModel model:response.body().getPopUpModelArrayList()){
                                    boolean isPresent= false;
                                    for(PopUpModel savedPop:savedPopUpList){
                                        if(savedPop.getId().equals(model.getId())){
                                            isPresent= true;
                                            break;
                                        }
                                    }
                                    if(!isPresent){
                                        currentPopUpList.add(model);
                                    }
                                }
                            } else{
                                // With nothing stored yet, the server list is taken whole.
                                currentPopUpList=  response.body().getPopUpModelArrayList();
                            }
                            Timber.e("Pop Up Size : %s",currentPopUpList.size());
                            editor.putString("POP_UP_LIST", new Gson().toJson(currentPopUpList));
                            // The total is kept as the server's string; isPopUpPresent parses it
                            // later.
                            editor.putString("POP_UP_COUNT", response.body().getTotal());
                            // commit writes before returning, so a getPopUps call right after this
                            // sees the merged list.
                            editor.commit();
                            if (popUpListener != null) popUpListener.setPopUps(getFilteredList(currentPopUpList));
                        }
                    } else {
                        handleErrorAuth(popUpListener,response.code());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PopUpResponseModel> call, @NonNull Throwable t) {
                    Timber.e("fetchPopUps Failure : %s",t.toString());
                    // A failed call only shows a toast; the listener is not told.
                    Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            Timber.e("fetchPopUps No Network");
            Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }


    }

    public List<PopUpModel> getPopUps(){
        // TypeToken keeps the generic element type, which Gson needs to build PopUpModel objects
        // rather than maps.
        type = new TypeToken<List<PopUpModel>>(){}.getType();
        List<PopUpModel> model= new Gson().fromJson(sharedpreferences.getString("POP_UP_LIST",""), type);
        // When Gson yields null, a fresh mutable list is returned so callers can append to it.
        if(model == null){
            return new ArrayList<>();
        }else{
            return model;
        }
    }


    public boolean isPopUpPresent(){
        // Falls back to "0" when no total is stored; a non-numeric total makes parseInt throw, and
        // for example "3" gives true while "0" gives false.
        String count = sharedpreferences.getString("POP_UP_COUNT","0");
        if(count== null) count="0";
        return Integer.parseInt(count) > 0;
    }

    public void setSelectedPopUp(PopUpModel popUpModel){
        // Kept as JSON under its own key, apart from the pop-up list.
        editor.putString("SELECTED_POP_UP",new Gson().toJson(popUpModel));
        editor.commit();
    }

    /**
     * Builds a new list of entries whose shown flag is false and leaves the input unchanged.
     */
    public List<PopUpModel> getFilteredList(List<PopUpModel> popUpModelList){
        List<PopUpModel> model = new ArrayList<>();
        for(PopUpModel pop : popUpModelList){
            if(!pop.isShown())
                model.add(pop);
        }
        return model;
    }

    /**
     * id must not be null; every stored entry with that id is flagged, and an unknown id rewrites
     * the list unchanged.
     */
    public void updatePopUpList(String id){
        List<PopUpModel> model = getPopUps();
        List<PopUpModel> currentModel = new ArrayList<>();
        for(PopUpModel pop:model){
            if(id.equals(pop.getId())){
                pop.setShown(true);
            }
            currentModel.add(pop);
        }
        editor.putString("POP_UP_LIST", new Gson().toJson(currentModel));
        editor.commit();
    }

}
