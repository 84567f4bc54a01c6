package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.R;
import com.tornevo.core.listener.BaseListener;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the view models: the API, the request parameters, the app preferences and the handling
 * of error codes.
 */
public class CustomViewModel extends AndroidViewModel {

    protected Map<String, String> params = new HashMap<>();
    private final SharedPreferences.Editor editor;

    public CustomViewModel(@NonNull Application application) {
        super(application);
        editor = getSharedPreferences().edit();
    }

    public Api getApi() {
        return RetrofitClient.getInstance().getApi();
    }

    public void clearParams() {
        params.clear();
    }

    public boolean isOnline() {
        return AppUtil.isNetworkAvailable(getApplication());
    }

    public SharedPreferences getSharedPreferences() {
        return AppUtil.getAppPreferences(getApplication());
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    /**
     * Shows a toast for the code; a 401 goes on to handleErrorAuth.
     */
    public void handleError(BaseListener listener, int code) {
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            handleErrorAuth(listener, code);
        } else {
            int message = code == HttpURLConnection.HTTP_NOT_FOUND ? R.string.no_result_found : R.string.server_error;
            Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Silent: only a 401, an expired session, is told to the listener.
     */
    public void handleErrorAuth(BaseListener listener, int code) {
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            listener.onSessionExpired();
        }
    }
}
