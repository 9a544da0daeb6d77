/*
 * Stand-in for Google Mobile Ads' full-screen ad: it logs each call under the tag "Ads". There is
 * no ad server, so no ad is ever loaded and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial requested for " + adUnitId);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.i("Ads", "interstitial shown");
	}
}
