/*
 * Home menu screen: onmenuClick opens the photo effects and frame screens, a developer page, a
 * text share chooser or the about screen, and starts an interstitial load before the last three.
 * An unshown banner listener handles the hidden banner. Each onResume starts a thread that sleeps
 * splashDelay ms and then posts empty message 0 to splashHandler, and onPause interrupts that
 * thread.
 */
package com.vellavex.akdeveleopmet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Home_Activity extends Activity implements Runnable {

	Thread splashThread;
	int splashDelay = 3000;
	Boolean splashDone = false;
	AdView adView;
	AdRequest adRequest;
	private InterstitialAd interstitialAd;

	/**
	 * Turns an ad error code into a short label; unknown codes give an empty string.
	 */
	final String getErrorMessage(int errorCode) {
		String message;
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR: {
			message = "Internal error";

			break;
		}

		case AdRequest.ERROR_CODE_INVALID_REQUEST: {
			message = "Invalid request";

			break;
		}

		case AdRequest.ERROR_CODE_NETWORK_ERROR: {
			message = "Network Error";

			break;
		}

		case AdRequest.ERROR_CODE_NO_FILL: {
			message = "No fill";

			break;
		}
		default:
			message = "";
		}
		return message;

	}

	/**
	 * Builds a fresh request on each call and attaches HomeInterstitialAdListener.
	 */
	public void loadInterstitial() {
		adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd
				.setAdListener(new HomeInterstitialAdListener(this));
	}

	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * True only when an active network exists and reports both connected and available.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected()
				&& networkInfo.isAvailable();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		interstitialAd = new InterstitialAd(this);
		// Set here so later loadInterstitial calls have an ad unit.
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView = (AdView) findViewById(R.id.adView);
		// The banner starts hidden; HomeBannerAdListener is attached to it.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new HomeBannerAdListener(this));
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Interrupting the sleep makes run() catch the exception, so no message is posted after a
		// pause.
		splashThread.interrupt();
	}

	@Override
	protected void onResume() {
		super.onResume();
		splashDelay = 3000;
		// A Thread cannot be restarted, so each resume creates a new one.
		splashThread = new Thread(this);
		splashThread.start();
	}

	public void onmenuClick(View view) {
		switch (view.getId()) {
		case R.id.img_start: {
			startActivity(new Intent(this, Photo_Efects_Activity.class));
			break;
		}
		case R.id.img_frames: {
			startActivity(new Intent(this, Frames_Activity.class));
			break;
		}
			
		case R.id.img_more: {
			// The interstitial only starts loading here, and the page opens at once without
			// waiting for it.
			loadInterstitial();
			Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
			myWebLink
					.setData(Uri
							.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
			startActivity(myWebLink);
			break;
		}
			
		case R.id.img_share: {
			loadInterstitial();
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			// Plain-text share with a fixed subject and message, sent through a chooser.
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, " Selfie Camera");
			intent.putExtra(android.content.Intent.EXTRA_TEXT,
					"I just found this beautiful app \"Selfie Camera\" on Play Store - Download Free Now\n https://play.google.com/store/apps/details?id=com.vellavex.akdeveleopmet");
			this.startActivity(Intent.createChooser(intent, "Share via"));

			break;
		}
		case R.id.img_aboutus: {
			loadInterstitial();
			startActivity(new Intent(this, About_Us_Activity.class));
			break;
		}
		}

	}

	@Override
	public void run() {
		// Sleeps for splashDelay and then posts empty message 0; any exception, including an
		// interrupt, is printed and nothing is posted.
		try {
			Thread.sleep(splashDelay);
			splashHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler splashHandler = new HomeHandler(this);
}
