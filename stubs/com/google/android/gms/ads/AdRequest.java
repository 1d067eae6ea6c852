/*
 * The request carries nothing. The library's builder also collects keywords, test devices and
 * other targeting before build.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): an empty ad request.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
