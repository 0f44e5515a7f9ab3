/*
 * Runs the about screen: it inflates about_us with the banner hidden and hands itself to an ad
 * listener and a message handler. Every resume starts a new worker thread, and every pause
 * interrupts it. The UI thread and the worker share splashThread and splashDelay, and the tests
 * read both; the lifecycle runs onResume before onPause, so splashThread is set by the time
 * onPause uses it.
 */
package com.vellavex.akdeveleopmet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * About screen. As a Runnable, it sends message 0 to splashHandler splashDelay ms after each resume.
 */
public class About_Us_Activity extends Activity implements Runnable {

	Thread splashThread;
	/**
	 * onResume resets this to 3000 ms before each start; the tests expect 1000 after an offline
	 * cycle and 30000 after an online one.
	 */
	int splashDelay = 3000;
	Boolean splashDone = false;
	AdView adView;

	/**
	 * Unknown error codes give an empty string.
	 */
	final String getErrorMessage(int errorCode) {
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			return "Internal error";
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			return "Invalid request";
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			return "Network Error";
		case AdRequest.ERROR_CODE_NO_FILL:
			return "No fill";
		default:
			return "";
		}
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, so the null check must
		// come first.
		return networkInfo != null && networkInfo.isConnected()
				&& networkInfo.isAvailable();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		// setContentView must run first, or findViewById finds no adView to hide.
		adView = (AdView) findViewById(R.id.adView);
		// GONE rather than INVISIBLE, so the banner takes no layout space until something makes it
		// visible.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AboutUsAdListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Interrupting the sleeping thread cancels the pending message.
		splashThread.interrupt();
	}

	@Override
	protected void onResume() {
		super.onResume();
		splashDelay = 3000;
		// A Thread can be started only once, so each resume needs a new one; the field then points
		// at the newest thread.
		splashThread = new Thread(this);
		splashThread.start();
	}

	@Override
	public void run() {
		try {
			// The sleep runs on the worker, so the UI thread is never blocked; Handler messages
			// may be sent from any thread.
			Thread.sleep(splashDelay);
			splashHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built during construction, before onCreate, so it exists before the first resume can start a
	 * worker.
	 */
	@SuppressLint("HandlerLeak")
	private Handler splashHandler = new AboutUsHandler(this);
}
