/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that can't be had here.
 */
package com.facebook.ads;

/**
 * No members here, while the real Ad declares destroy and getPlacementId.
 */
public interface Ad {
}
