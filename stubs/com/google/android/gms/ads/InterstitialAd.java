/*
 * Drops the context, ad unit ID, listener and request it is given. The library's loadAd throws if
 * no ad unit ID was set, a check absent here.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): an interstitial that never
 * loads, so it is never shown and its listener is never called.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
