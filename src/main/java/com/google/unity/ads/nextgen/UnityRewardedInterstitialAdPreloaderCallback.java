/*
 * Implements the ads SDK's PreloadCallback for the rewarded interstitial preloader. Each callback
 * posts a lambda through UnityRewardedInterstitialAdPreloader.b(this$0).execute rather than
 * handling the event on the calling thread. The lambda calls a static method, which calls a
 * private body that forwards the event to UnityRewardedInterstitialAdPreloader.a(this$0) only if
 * that result is non-null.
 */
package com.google.unity.ads.nextgen;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

import java.util.Objects;

/** Forwards preload events to the preloader's listener on the preloader's executor. */
class UnityRewardedInterstitialAdPreloaderCallback implements PreloadCallback {

  final UnityRewardedInterstitialAdPreloader this$0;

  /**
   * requireNonNull makes a null outer fail here rather than later inside a queued task.
   */
  public UnityRewardedInterstitialAdPreloaderCallback(UnityRewardedInterstitialAdPreloader outer) {
    this.this$0 = Objects.requireNonNull(outer);
  }

  @Override
  public void onAdPreloaded(String adUnitId, ResponseInfo responseInfo) {
    UnityRewardedInterstitialAdPreloader.b(this$0)
        .execute(
            () -> UnityRewardedInterstitialAdPreloaderCallback.b(this, adUnitId, responseInfo));
  }

  @Override
  public void onAdFailedToPreload(String adUnitId, LoadAdError adError) {
    UnityRewardedInterstitialAdPreloader.b(this$0)
        .execute(() -> UnityRewardedInterstitialAdPreloaderCallback.a(this, adUnitId, adError));
  }

  @Override
  public void onAdsExhausted(String adUnitId) {
    UnityRewardedInterstitialAdPreloader.b(this$0)
        .execute(() -> UnityRewardedInterstitialAdPreloaderCallback.c(this, adUnitId));
  }

  private void _lambda$onAdPreloaded$0(String adUnitId, ResponseInfo responseInfo) {
    // a(this$0) is looked up when the task runs, not when the callback fired; if it is null the
    // event is dropped without any error.
    if (UnityRewardedInterstitialAdPreloader.a(this$0) != null) {
      UnityRewardedInterstitialAdPreloader.a(this$0).onAdPreloaded(adUnitId, responseInfo);
    }
  }

  private void _lambda$onAdFailedToPreload$0(String adUnitId, LoadAdError adError) {
    if (UnityRewardedInterstitialAdPreloader.a(this$0) != null) {
      UnityRewardedInterstitialAdPreloader.a(this$0).onAdFailedToPreload(adUnitId, adError);
    }
  }

  private void _lambda$onAdsExhausted$0(String adUnitId) {
    if (UnityRewardedInterstitialAdPreloader.a(this$0) != null) {
      UnityRewardedInterstitialAdPreloader.a(this$0).onAdsExhausted(adUnitId);
    }
  }

  /**
   * Static entry point for the onAdPreloaded lambda; in this class b carries the preloaded event,
   * a the failure and c the exhausted event, which is not the mapping the banner callback uses.
   */
  public static void b(
      UnityRewardedInterstitialAdPreloaderCallback callback,
      String adUnitId,
      ResponseInfo responseInfo) {
    callback._lambda$onAdPreloaded$0(adUnitId, responseInfo);
  }

  public static void a(
      UnityRewardedInterstitialAdPreloaderCallback callback,
      String adUnitId,
      LoadAdError adError) {
    callback._lambda$onAdFailedToPreload$0(adUnitId, adError);
  }

  public static void c(
      UnityRewardedInterstitialAdPreloaderCallback callback, String adUnitId) {
    callback._lambda$onAdsExhausted$0(adUnitId);
  }
}
