/*
 * Unity-side banner preloader: keeps the game's listener and the executor its events are
 * delivered on, and starts the ads SDK's banner preloader for an ad unit.
 */
package com.google.unity.ads.nextgen;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdPreloader;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Starts banner preloading and hands its events to the Unity-side listener. */
public class UnityBannerAdPreloader {

  private final PreloadCallback listener;
  private final Executor executor = Executors.newSingleThreadExecutor();

  public UnityBannerAdPreloader(PreloadCallback listener) {
    this.listener = listener;
  }

  public void start(String adUnitId) {
    BannerAdPreloader.start(adUnitId, new UnityBannerAdPreloaderCallback(this));
  }

  static PreloadCallback a(UnityBannerAdPreloader preloader) {
    return preloader.listener;
  }

  static Executor b(UnityBannerAdPreloader preloader) {
    return preloader.executor;
  }
}
