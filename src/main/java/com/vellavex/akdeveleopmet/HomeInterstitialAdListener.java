/*
 * Links the ad library's load callback to a Home_Activity: the listener keeps the activity it was
 * built with and calls its showInterstitial from onAdLoaded.
 */
package com.vellavex.akdeveleopmet;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial as soon as it finishes loading.
 */
class HomeInterstitialAdListener extends AdListener
{
  final Home_Activity activity;
  
  HomeInterstitialAdListener(Home_Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAdLoaded()
  {
    this.activity.showInterstitial();
  }
}
