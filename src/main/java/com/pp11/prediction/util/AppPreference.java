package com.pp11.prediction.util;

/**
 * Pref keys shared by the launch screen, the push services and the login flows.
 */
public class AppPreference {

    /**
     * Keys only. The values live in Pref's file, and each is a String.
     */
    public static final String PREF_DEVICE_TOKEN = "pref_device_token";
    public static final String PREF_IS_LOGIN = "pref_is_login";
    public static final String PREF_OS_NAME = "pref_os_name";
}
