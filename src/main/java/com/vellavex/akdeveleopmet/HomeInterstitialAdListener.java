package com.vellavex.akdeveleopmet;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial as soon as it finishes loading.
 */
class HomeInterstitialAdListener extends AdListener
{
  final Home_Activity activity;
  
  HomeInterstitialAdListener(Home_Activity paramHome_Activity)
  {
    this.activity = paramHome_Activity;
  }
  
  @Override
  public void onAdLoaded()
  {
    this.activity.showInterstitial();
  }
}
