/*
 * Stores the interstitial ad counters in the app's default SharedPreferences: a counter that runs
 * before the first ad (default 1), a repeat counter (default 0), and a flag for whether the first
 * ad has been shown (default false). The object keeps no fields of its own. Every getter reads,
 * and every setter writes, the preferences of the given Context. Setters use apply, which writes
 * asynchronously.
 */
package com.galmetro.beauty.music.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPreferences {

	/**
	 * Lazily created shared instance. It carries no state, so sharing it only saves allocations.
	 */
	public static AdPreferences instance;

	private static final String KEY_VALUE_NUMBER_ADMOB = "KEY_VALUE_NUMBER_ADMOB";
	private static final String KEY_VALUE_NUMBER_ADMOB_FIRST = "KEY_VALUE_NUMBER_ADMOB_FIRST";
	private static final String KEY_VALUE_NUMBER_ADMOB_CHECK = "KEY_VALUE_NUMBER_ADMOB_CHECK";


	public static AdPreferences getInstance() {
		if (instance == null) {
			instance = new AdPreferences();
		}
		return instance;
	}

	public int getAdCount(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getInt(KEY_VALUE_NUMBER_ADMOB, 0);
	}

	public void setAdCount(Context context, int number) {
		SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
		sp.putInt(KEY_VALUE_NUMBER_ADMOB, number);
		sp.apply();
	}

	public void setAdChecked(Context context, boolean isShown) {
		SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
		sp.putBoolean(KEY_VALUE_NUMBER_ADMOB_CHECK, isShown);
		sp.apply();
	}

	public int getFirstAdCount(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to 1, so with firstCount 1 the very first call to showInterstitialAd already
		// loads an ad.
		return sp.getInt(KEY_VALUE_NUMBER_ADMOB_FIRST, 1);
	}

	public void setFirstAdCount(Context context, int number) {
		SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
		sp.putInt(KEY_VALUE_NUMBER_ADMOB_FIRST, number);
		sp.apply();
	}

	public boolean isAdChecked(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getBoolean(KEY_VALUE_NUMBER_ADMOB_CHECK, false);
	}

}
