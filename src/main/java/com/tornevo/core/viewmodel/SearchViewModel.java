/*
 * Sends a search request stamped with the logged-in user's id and routes the results to a
 * SearchListener. showDialog opens each search. From a response, only one result category is
 * delivered, checked in a fixed order: free records, paid records, then courses together with test
 * series. When nothing matches, the first page shows a no-result layout and a later page only
 * dismisses the dialog. Server errors, failures and no network each show a message layout, and
 * every path except a server error also shows a toast.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tornevo.core.R;
import com.tornevo.core.listener.SearchListener;
import com.tornevo.core.model.SearchRequestModel;
import com.tornevo.core.model.SearchResponseModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SearchViewModel extends CustomViewModel {
    private Api api;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private LoginManager loginManager;
    private static final String TAG = "SearchViewModel";
    Type type;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getInstance().getApi();
        sharedpreferences = AppUtil.getAppPreferences(getApplication());
        editor = sharedpreferences.edit();
        loginManager = new LoginManager(getApplication());
    }

    /**
     * Both arguments must be non-null; requestModel is changed in place, because the user id is
     * set on it before it is sent.
     */
    public void search(SearchListener listener,SearchRequestModel requestModel){
        Timber.e("search");
        listener.showDialog();
        if (AppUtil.isNetworkAvailable(getApplication())) {
            requestModel.setUserId(loginManager.getUserId());
            api.search(requestModel).enqueue(new Callback<SearchResponseModel>() {
                @Override
                public void onResponse(Call<SearchResponseModel> call, Response<SearchResponseModel> response) {
                    if (response.isSuccessful() && response.code() < HttpURLConnection.HTTP_MULT_CHOICE) {
                        // A successful response with a null body calls nothing further on the
                        // listener.
                        if (response.body() != null) {
                            // Only the first non-empty category reaches the listener; if both free
                            // and paid records come back, only the free ones are delivered.
                            if (response.body().getFreeRecordsList() != null && response.body().getFreeRecordsList().size() > 0)
                                listener.setFreeRecords(response.body().getFreeRecordsList());
                           else if (response.body().getPaidRecordsList() != null && response.body().getPaidRecordsList().size() > 0)
                                listener.setPaidRecords(response.body().getPaidRecordsList());
                            else if ((response.body().getCourseList() != null && response.body().getCourseList().size() > 0) ||(response.body().getTestSeriesList()!= null && response.body().getTestSeriesList().size()>0)) {
                                // This branch is taken when either courses or test series exist,
                                // so setCourseList can get a null or empty list when only test
                                // series came back.
                                listener.setCourseList(response.body().getCourseList());
                                if(response.body().getTestSeriesList()!= null && response.body().getTestSeriesList().size() > 0) listener.setTestSeriesList(response.body().getTestSeriesList());
                            }
                            else if(requestModel.getStart()==0){
                                listener.setNoResultLayout(getApplication().getResources().getString(R.string.no_result_found));
                            } else {
                                listener.dismissDialog();
                            }
                        }
                    } else {
                        // A non-2xx code shows the server-error layout first, then hands the code
                        // to handleErrorAuth.
                        listener.setNoResultLayout(getApplication().getResources().getString(R.string.server_error));
                        handleErrorAuth(listener, response.code());
                    }
                }

                @Override
                public void onFailure(Call<SearchResponseModel> call, Throwable t) {
                    Timber.e("search Failure : "+ t.toString());
                    // A transport failure shows the no-result layout but a server-error toast.
                    listener.setNoResultLayout(getApplication().getResources().getString(R.string.no_result_found));
                    Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Timber.e("search No Network");
            listener.setNoResultLayout(getApplication().getResources().getString(R.string.no_connection));
            Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

}
