/*
 * Helpers for the app's private preferences, connectivity checks and null-or-empty checks.
 */
package com.tornevo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

public class AppUtil {

    public static SharedPreferences getAppPreferences(Context context) {
        // Every caller gets the same private file, APP_PREFERENCES.
        return context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isNullOrEmpty(List<?> list) {
        // Null and an empty list are treated alike.
        return list == null || list.isEmpty();
    }

    public static boolean isNull(String value) {
        // An empty string is treated like null.
        return value == null || value.isEmpty();
    }

    /**
     * The key under which one course's class list is cached.
     */
    public static String getPrefName(String courseId) {
        // For example, course C1 maps to COURSE_LIVE_CLASS_C1; a null id gives
        // COURSE_LIVE_CLASS_null.
        return "COURSE_LIVE_CLASS_" + courseId;
    }
}
