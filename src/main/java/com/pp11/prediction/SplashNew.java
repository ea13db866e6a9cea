/*
 * Startup screen: it fetches the Firebase Instance ID token and saves it under PREF_DEVICE_TOKEN,
 * then reads it back. It puts "Splash" in AppConstants.BACK_FIXTURE_FROM_MATCH and opens
 * MainActivity.
 */
package com.pp11.prediction;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppPreference;
import com.pp11.prediction.util.Pref;

public class SplashNew extends AppCompatActivity {
    private SplashNew mActivity;
    private String token, token1;

@Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        mActivity = this;
        // getToken can return null before a token has been generated. Whatever it returns is
        // passed straight to Pref.
        token = FirebaseInstanceId.getInstance().getToken();
        Pref.setValue(mActivity, AppPreference.PREF_DEVICE_TOKEN, token);
        token1 = Pref.getValue(mActivity, AppPreference.PREF_DEVICE_TOKEN, "");

        // Set before MainActivity starts, so the marker is in place when that screen opens.
        AppConstants.BACK_FIXTURE_FROM_MATCH = "Splash";
        Intent main_intent = new Intent(this, MainActivity.class);
        startActivity(main_intent);


    }


}
