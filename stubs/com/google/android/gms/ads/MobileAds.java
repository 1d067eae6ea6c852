package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad service exists, so
 * initialising does nothing.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
