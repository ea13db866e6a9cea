/*
 * Stand-in for Google Mobile Ads' rewarded video, an ad service that can't be had here; the app
 * only declares a field of this type.
 */
package com.google.android.gms.ads.reward;

/**
 * Has no members, while the real interface declares loadAd, show and isLoaded.
 */
public interface RewardedVideoAd {
}
