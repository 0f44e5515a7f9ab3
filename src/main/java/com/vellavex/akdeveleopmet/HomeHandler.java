/*
 * Handles a message by loading a banner ad and setting splashDelay to 30000 if the network is up;
 * otherwise it hides the banner, sets splashDelay to 1000 and clears splashDone.
 */
package com.vellavex.akdeveleopmet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class HomeHandler
  extends Handler
{
  final Home_Activity activity;
  
  HomeHandler(Home_Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    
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
	    // The current splash thread is interrupted and replaced by a new thread running the
	    // activity, since a Thread starts only once.
	    activity.splashThread.interrupt();
	    activity.splashThread = new Thread(activity);
	    activity.splashThread.start();
  }
}
