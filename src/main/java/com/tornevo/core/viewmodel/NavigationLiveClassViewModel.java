/*
 * Fetches paged live-class lists through Retrofit for two feeds: a general navigation feed and a
 * per-course feed. Each list is kept in memory and mirrored into shared preferences as Gson JSON.
 * The start argument selects the mode. A value of 0 replaces the list with the first page, and -1
 * only asks the listener for its no-connection layout. Any other value inserts the fetched page at
 * index start, first reloading the list from preferences when memory no longer matches.
 * getLiveClassesList and getDanceClassesList read the same keys back, serving both as this paging
 * fallback and as the offline cache behind the is...Present checks.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tornevo.core.R;
import com.tornevo.core.listener.NavigationLiveClassListener;
import com.tornevo.core.model.NavigationLiveClassDataModel;
import com.tornevo.core.model.NavigationLiveClassModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NavigationLiveClassViewModel extends CustomViewModel {

    /**
     * featuredData holds the navigation feed and classData the per-course feed. The listener is
     * handed these list objects themselves, not copies.
     */
    private List<NavigationLiveClassDataModel> featuredData,classData;
    // The preference key of the course whose classes classData holds.
    private String classPreferenceName;
    private Api api;
    /**
     * Shared editor; every write is followed by commit, so the JSON is stored before the listener
     * is called.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedpreferences;
    LoginManager loginManager;


    public NavigationLiveClassViewModel(@NonNull Application application) {
        super(application);
        featuredData= new ArrayList<>();
        classData= new ArrayList<>();
        this.api = RetrofitClient.getInstance().getApi();
        this.sharedpreferences = AppUtil.getAppPreferences(getApplication());
        this.editor = sharedpreferences.edit();
        loginManager = new LoginManager(getApplication());
    }

    public void fetchNavigationLiveClasses(NavigationLiveClassListener liveClassListListener, int start){
        // When offline, only a toast is shown; the listener gets neither a loadingData nor a
        // setLayoutForNoConnection call.
        if(AppUtil.isNetworkAvailable(getApplication())){
            if(start==0){
                // loadingData(true) is raised only for the first page. Later pages never switch it
                // on, but their failures still switch it off.
                liveClassListListener.loadingData(true);
                api.fetchNavigationLiveClass(start).enqueue(new Callback<NavigationLiveClassModel>() {
                    @Override
                    public void onResponse(@NonNull Call<NavigationLiveClassModel> call, @NonNull Response<NavigationLiveClassModel> response) {
                        if(response.isSuccessful() && response.body()!=null){
                            // The first page replaces the list rather than appending to it, so a
                            // refresh never duplicates items.
                            featuredData.clear();
                            featuredData.addAll(response.body().getData());
                            editor.putString("NAVIGATION_LIVE_CLASS",new Gson().toJson(featuredData));
                            editor.commit();
                            liveClassListListener.setLiveVideos(featuredData);
                            liveClassListListener.loadingData(false);
                        }else{
                            // On error the list is emptied and still delivered, so the listener
                            // shows an empty list and its loading state ends.
                            handleErrorAuth(liveClassListListener, response.code());
                            featuredData.clear();
                            liveClassListListener.setLiveVideos(featuredData);
                            liveClassListListener.loadingData(false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<NavigationLiveClassModel> call, @NonNull Throwable t) {
                        // On failure featuredData and the stored JSON stay as they were.
                        Timber.e(" %s", t.getMessage());
                        liveClassListListener.loadingData(false);
                    }
                });
            }else if(start==-1){
                liveClassListListener.setLayoutForNoConnection();
            }else{
                api.fetchNavigationLiveClass(start).enqueue(new Callback<NavigationLiveClassModel>() {
                    @Override
                    public void onResponse(@NonNull Call<NavigationLiveClassModel> call, @NonNull Response<NavigationLiveClassModel> response) {
                        if(response.isSuccessful() && response.body()!=null){
                            // An empty page changes neither memory nor preferences, and the
                            // listener is not called.
                            if(!response.body().getData().isEmpty()){
                                // After the ViewModel is recreated the in-memory list is empty, so
                                // the cached copy is reloaded first. Without it, addAll(start,
                                // ...) on an empty list would throw IndexOutOfBoundsException for
                                // any start above 0.
                                if (featuredData.isEmpty())
                                    featuredData = getLiveClassesList();
                                // The page is inserted at index start, not appended. For example,
                                // with 20 items and start 10, the new items take positions 10
                                // onward and the old items 10–19 move behind them. start must lie
                                // between 0 and the current size, or addAll throws.
                                featuredData.addAll(start, response.body().getData());
                                editor.putString("NAVIGATION_LIVE_CLASS",new Gson().toJson(featuredData));
                                editor.commit();
                                Timber.e("Yo : %s", featuredData.size());
                                liveClassListListener.setLiveVideos(featuredData);
                            }
                        }else{
                            // A failed later page leaves the list and the cache untouched and does
                            // not change the loading state.
                            handleErrorAuth(liveClassListListener, response.code());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<NavigationLiveClassModel> call, @NonNull Throwable t) {
                        Timber.e(" %s", t.getMessage());
                        liveClassListListener.loadingData(false);
                    }
                });
            }
        }else{
            Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    public void fetchDanceLiveClasses(NavigationLiveClassListener liveClassListListener, int start, String courseId){
        if(AppUtil.isNetworkAvailable(getApplication())){
            // Per-course preference key, used both to cache the list and to detect that the course
            // has changed.
            String preferenceName = AppUtil.getPrefName(courseId);
            if(start==0){
                liveClassListListener.loadingData(true);
                api.fetchDanceLiveClass(start, courseId).enqueue(new Callback<NavigationLiveClassModel>() {
                    @Override
                    public void onResponse(@NonNull Call<NavigationLiveClassModel> call, @NonNull Response<NavigationLiveClassModel> response) {
                        if(response.isSuccessful() && response.body()!=null){
                            classData.clear();
                            classData.addAll(response.body().getData());
                            // Records which course classData now belongs to, so later page
                            // requests can compare against it.
                            classPreferenceName = preferenceName;
                            editor.putString(preferenceName,new Gson().toJson(classData));
                            editor.commit();
                            liveClassListListener.setLiveVideos(classData);
                            liveClassListListener.loadingData(false);
                        }else{
                            handleErrorAuth(liveClassListListener, response.code());
                            classData.clear();
                            liveClassListListener.setLiveVideos(classData);
                            liveClassListListener.loadingData(false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<NavigationLiveClassModel> call, @NonNull Throwable t) {
                        liveClassListListener.loadingData(false);
                    }
                });
            }else if(start==-1){
                liveClassListListener.setLayoutForNoConnection();
            }else{
                Timber.e("fetchDanceLiveClasses:%s ", start);
                api.fetchDanceLiveClass(start, courseId).enqueue(new Callback<NavigationLiveClassModel>() {
                    @Override
                    public void onResponse(@NonNull Call<NavigationLiveClassModel> call, @NonNull Response<NavigationLiveClassModel> response) {
                        if(response.isSuccessful() && response.body()!=null){
                            if(!response.body().getData().isEmpty()){
                                // classData is reloaded from this course's cached JSON when it is
                                // empty or belongs to another course. For example, after course A
                                // was shown, a page for course B starts from B's stored list
                                // instead of being mixed into A's.
                                if (classData.isEmpty() || !preferenceName.equals(classPreferenceName))
                                    classData = getDanceClassesList(courseId);
                                classPreferenceName = preferenceName;
                                // The same insertion rule applies as in the navigation feed: start
                                // must not exceed classData's size.
                                classData.addAll(start, response.body().getData());
                                editor.putString(preferenceName, new Gson().toJson(classData));
                                editor.commit();
                                liveClassListListener.setLiveVideos(classData);
                            }
                        }else{
                            handleErrorAuth(liveClassListListener, response.code());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<NavigationLiveClassModel> call, @NonNull Throwable t) {
                        // On failure the course list and its cache stay as they were.
                        liveClassListListener.loadingData(false);
                    }
                });
            }
        }else{
            Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    public ArrayList<NavigationLiveClassDataModel> getLiveClassesList() {
        String jsonResult = sharedpreferences.getString("NAVIGATION_LIVE_CLASS", "");
        Type type = new TypeToken<ArrayList<NavigationLiveClassDataModel>>() {}.getType();
        ArrayList<NavigationLiveClassDataModel> list = new Gson().fromJson(jsonResult, type);
        // Gson returns null when the stored string has nothing to parse, so callers always get a
        // non-null, mutable list.
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    public boolean isLiveClassPresent() {
        // Parses the whole cached list to test for emptiness; the answer depends only on
        // preferences, not on featuredData.
        return getLiveClassesList().size() > 0;
    }

    public boolean isDanceClassPresent(String courseId) {
        // Checks the cache under the same per-course key that fetchDanceLiveClasses writes.
        return getDanceClassesList(courseId).size() > 0;
    }

    public ArrayList<NavigationLiveClassDataModel> getDanceClassesList(String courseId) {
        // AppUtil.getPrefName(courseId) must give the same key used when caching, or this reads a
        // different entry.
        String jsonResult = sharedpreferences.getString(AppUtil.getPrefName(courseId), "");
        Type type = new TypeToken<ArrayList<NavigationLiveClassDataModel>>() {}.getType();
        ArrayList<NavigationLiveClassDataModel> list = new Gson().fromJson(jsonResult, type);
        if (list == null)
            list = new ArrayList<>();
        return list;
    }
}
