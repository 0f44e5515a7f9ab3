/*
 * Ties a Home_Activity's banner to the ad library's load results through the activity's adView
 * field, which must already be set when a callback arrives.
 */
package com.vellavex.akdeveleopmet;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * The banner becomes visible when an ad loads and is hidden when loading fails; the closed,
 * left-application and opened callbacks do nothing.
 */
class HomeBannerAdListener extends AdListener
{
  final Home_Activity activity;
  
  HomeBannerAdListener(Home_Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAdFailedToLoad(int errorCode)
  {
     String message = "onAdFailedToLoad: " + activity.getErrorMessage(errorCode);
     // GONE rather than INVISIBLE, so a failed banner leaves no empty space.
     activity.adView.setVisibility(View.GONE);
  }
  
  @Override
  public void onAdClosed()
  {}
  
  @Override
  public void onAdLeftApplication()
  {}
  
  @Override
  public void onAdLoaded()
  {
	  activity.adView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAdOpened()
  {}
}
