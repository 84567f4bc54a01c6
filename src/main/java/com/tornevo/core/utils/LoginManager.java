package com.tornevo.core.utils;

import android.app.Application;
import android.content.SharedPreferences;

import com.tornevo.core.model.SignUpModel;
import com.google.gson.Gson;

/**
 * Reads the signed-in user, which the app's sign-in stores as JSON under SIGN_UP_MODEL.
 */
public class LoginManager {

    public static final String SIGN_UP_MODEL = "SIGN_UP_MODEL";

    private final SharedPreferences sharedpreferences;

    public LoginManager(Application application) {
        sharedpreferences = AppUtil.getAppPreferences(application);
    }

    /**
     * Null when nobody is signed in.
     */
    public String getUserId() {
        SignUpModel model = new Gson().fromJson(sharedpreferences.getString(SIGN_UP_MODEL, null), SignUpModel.class);
        return model == null ? null : model.getUserid();
    }
}
