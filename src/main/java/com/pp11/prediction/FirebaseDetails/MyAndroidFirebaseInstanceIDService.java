/*
 * Handles a Firebase instance-ID token refresh. It reads the current token, saves it in the app
 * preferences under PREF_DEVICE_TOKEN, passes it to sendRegistrationToServer, and then broadcasts
 * the action NOTIFICATION_GCM_TOKEN_FETCHED.
 */
package com.pp11.prediction.FirebaseDetails;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.pp11.prediction.util.AppPreference;
import com.pp11.prediction.util.Pref;

public class MyAndroidFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyAndroidFirebaseInstanceIDService.class.getSimpleName();
    private String refreshedToken;

    @Override
    public void onTokenRefresh() {

        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Pref.setValue(this, AppPreference.PREF_DEVICE_TOKEN,refreshedToken);
        sendRegistrationToServer(refreshedToken);

        // The broadcast carries no extras, so the token itself is reachable only through the saved
        // preference or through Firebase.
        Intent intent = new Intent();
        intent.setAction("NOTIFICATION_GCM_TOKEN_FETCHED");
        sendBroadcast(intent);
    }

    private void sendRegistrationToServer(String refreshedToken) {

    }


}
