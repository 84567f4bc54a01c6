/*
 * Stores the chosen interface language in shared preferences and in the static Constants.language,
 * and reads the stored value back with "en" as the default. The API client, editor and login
 * manager are set up in the constructor in the same way as the other view models.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tornevo.core.constant.Constants;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.lang.reflect.Type;

public class SettingViewModel extends CustomViewModel {

    private Api api;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private LoginManager loginManager;
    private static final String TAG = "SettingViewModel";
    Type type;

    public SettingViewModel(@NonNull Application application) {
        super(application);
        api = RetrofitClient.getInstance().getApi();
        sharedpreferences = AppUtil.getAppPreferences(getApplication());
        editor = sharedpreferences.edit();
        loginManager = new LoginManager(getApplication());
    }

    public void setLanguage(String lang){
        // The static field is set first, so code that reads it sees the new language at once;
        // commit then stores it before returning.
        Constants.language = lang;
        editor.putString("LANGUAGE", lang);
        editor.commit();
    }

    public String getLanguage(){
        // Reads the stored value, not the static field, and gives "en" when no language has been
        // saved.
        return sharedpreferences.getString("LANGUAGE","en");
    }


}
