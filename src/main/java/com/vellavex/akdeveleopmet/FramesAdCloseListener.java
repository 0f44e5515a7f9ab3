package com.vellavex.akdeveleopmet;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial as soon as it finishes loading.
 */
class FramesAdCloseListener extends AdListener
{
  final Frames_Activity activity;
  
  FramesAdCloseListener(Frames_Activity paramFrams_Activity)
  {
    this.activity = paramFrams_Activity;
  }
  
  @Override
  public void onAdLoaded()
  {
    this.activity.showInterstitial();
  }
}
