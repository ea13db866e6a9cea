/*
 * Stand-in for Firebase Instance ID, a push service that can't be had here: the token is one this
 * stand-in makes for the app's process, the same for every call.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, unlike the real getToken, which gives null before a token exists.
     */
    public String getToken() {
        return token;
    }
}
