/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that can't be had here:
 * it serves no ads. Only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing, where the real call initializes the Audience Network SDK.
     */
    public static void initialize(Context context) {
    }
}
