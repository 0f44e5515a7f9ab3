// Stand-in for Google Mobile Ads' interstitial. No ad server is reachable here: every load answers
// the listener, if one is set, with ERROR_CODE_NO_FILL, so no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	public boolean isLoaded() {
		// This is fixed at false here, while the real one turns true once an ad loads.
		return false;
	}

	public void show() {
	}
}
