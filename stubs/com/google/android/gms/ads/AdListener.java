/*
 * Only the load callback exists here. The library class also has callbacks for failed loads,
 * opening and closing.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): the ad callbacks. The
 * stand-in never calls them, since no ad ever loads.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
