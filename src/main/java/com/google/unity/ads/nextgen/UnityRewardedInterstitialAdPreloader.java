/*
 * Unity-side rewarded interstitial preloader: keeps the game's listener and the executor its
 * events are delivered on, and starts the ads SDK's rewarded interstitial preloader for an ad
 * unit.
 */
package com.google.unity.ads.nextgen;

import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAdPreloader;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Starts rewarded interstitial preloading and hands its events to the Unity-side listener. */
public class UnityRewardedInterstitialAdPreloader {

  private final PreloadCallback listener;
  private final Executor executor = Executors.newSingleThreadExecutor();

  public UnityRewardedInterstitialAdPreloader(PreloadCallback listener) {
    this.listener = listener;
  }

  public void start(String adUnitId) {
    RewardedInterstitialAdPreloader.start(
        adUnitId, new UnityRewardedInterstitialAdPreloaderCallback(this));
  }

  static PreloadCallback a(UnityRewardedInterstitialAdPreloader preloader) {
    return preloader.listener;
  }

  static Executor b(UnityRewardedInterstitialAdPreloader preloader) {
    return preloader.executor;
  }
}
