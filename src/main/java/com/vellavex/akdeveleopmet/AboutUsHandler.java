/*
 * On each message, requests a banner ad and sets splashDelay to 30000 when a network is up;
 * otherwise hides the banner, sets splashDelay to 1000 and clears splashDone.
 */
package com.vellavex.akdeveleopmet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class AboutUsHandler extends Handler
{
	final About_Us_Activity activity;

	AboutUsHandler(About_Us_Activity aboutUsActivity)
	{
		this.activity = aboutUsActivity;
	}

	@Override
	public void handleMessage(Message msg){
		if (activity.isNetworkAvailable())
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			activity.adView.loadAd(adRequest);
			activity.splashDelay = 30000;
		}
		else
		{
			activity.adView.setVisibility(View.GONE);
			activity.splashDelay = 1000;
			activity.splashDone = false;
		}
		activity.splashThread.interrupt();
		// A Thread can start only once, so a new one is built with the activity as its Runnable.
		activity.splashThread = new Thread(activity);
		activity.splashThread.start();  
	}}
