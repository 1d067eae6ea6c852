/*
 * Decides on each call of showInterstitialAd whether to load an interstitial ad, counting calls
 * through AdPreferences. Until the first ad is shown, the first counter climbs from 1, and an ad
 * loads when it equals firstCount. After that, the repeat counter climbs from 0, an ad loads when
 * it equals everyCount, and the counter restarts at 1.
 */
package com.galmetro.beauty.music.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAdManager {

	public static InterstitialAd interstitialAd;

	private static void loadAndShowAd(Context context, String appId, String adUnitId) {
		MobileAds.initialize(context, appId);
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(adUnitId);
		interstitialAd.setAdListener(new AdListener() {
			// Shows the ad as soon as loading finishes.
			public void onAdLoaded() {
				interstitialAd.show();
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.show();
	}

	public static void showInterstitialAd(String appId, String adUnitId, Context context, int firstCount, int everyCount) {
		int numberFirst = AdPreferences.getInstance().getFirstAdCount(context);
		boolean isChecked = AdPreferences.getInstance().isAdChecked(context);

		if (numberFirst == firstCount && !isChecked) {
			loadAndShowAd(context, appId, adUnitId);
			AdPreferences.getInstance().setAdChecked(context, true);
		} else {
			if (!isChecked) {
				AdPreferences.getInstance().setFirstAdCount(context, numberFirst + 1);
			} else {
				int numberCount = AdPreferences.getInstance().getAdCount(context);

				// With everyCount 3 the stored count goes 0, 1, 2, 3. The call that finds 3 loads
				// an ad and resets the count to 1, so from then on every third call loads one.
				if (numberCount == everyCount) {
					loadAndShowAd(context, appId, adUnitId);
					AdPreferences.getInstance().setAdCount(context, 1);
				} else {
					AdPreferences.getInstance().setAdCount(context, numberCount + 1);
				}
			}
		}

	}

}
