/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that can't be had here:
 * the one error it gives is that no ad is to be had.
 */
package com.facebook.ads;

public class AdError {

    /**
     * Only NO_FILL, and no error code or message, unlike the real AdError.
     */
    public static final AdError NO_FILL = new AdError();
}
