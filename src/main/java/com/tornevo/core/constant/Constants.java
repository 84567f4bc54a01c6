package com.tornevo.core.constant;

public class Constants {

    public static String language;

    /**
     * The backend's base URL, ending in "/"; the app sets it before the first request.
     */
    public static String BASE_URL;
}
