/*
 * Implements the ads SDK's PreloadCallback for the banner preloader. Each of the three callbacks
 * posts a lambda through UnityBannerAdPreloader.b(this$0).execute, so no event is handled on the
 * calling thread. The lambda goes through a static method to a private body, which reads
 * UnityBannerAdPreloader.a(this$0) and passes the event to it when that result is non-null.
 */
package com.google.unity.ads.nextgen;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

import java.util.Objects;

/** Forwards preload events to the preloader's listener on the preloader's executor. */
class UnityBannerAdPreloaderCallback implements PreloadCallback {

  final UnityBannerAdPreloader this$0;

  /**
   * requireNonNull makes a null outer fail at construction instead of later inside a queued task.
   */
  public UnityBannerAdPreloaderCallback(UnityBannerAdPreloader outer) {
    this.this$0 = Objects.requireNonNull(outer);
  }

  @Override
  public void onAdPreloaded(String adUnitId, ResponseInfo responseInfo) {
    UnityBannerAdPreloader.b(this$0)
        .execute(() -> UnityBannerAdPreloaderCallback.c(this, adUnitId, responseInfo));
  }

  @Override
  public void onAdFailedToPreload(String adUnitId, LoadAdError adError) {
    UnityBannerAdPreloader.b(this$0)
        .execute(() -> UnityBannerAdPreloaderCallback.b(this, adUnitId, adError));
  }

  @Override
  public void onAdsExhausted(String adUnitId) {
    UnityBannerAdPreloader.b(this$0)
        .execute(() -> UnityBannerAdPreloaderCallback.a(this, adUnitId));
  }

  private void _lambda$onAdPreloaded$0(String adUnitId, ResponseInfo responseInfo) {
    // a(this$0) is read when the task runs, not when the callback fired, and it is read twice; a
    // null result drops the event silently.
    if (UnityBannerAdPreloader.a(this$0) != null) {
      UnityBannerAdPreloader.a(this$0).onAdPreloaded(adUnitId, responseInfo);
    }
  }

  private void _lambda$onAdFailedToPreload$0(String adUnitId, LoadAdError adError) {
    if (UnityBannerAdPreloader.a(this$0) != null) {
      UnityBannerAdPreloader.a(this$0).onAdFailedToPreload(adUnitId, adError);
    }
  }

  private void _lambda$onAdsExhausted$0(String adUnitId) {
    if (UnityBannerAdPreloader.a(this$0) != null) {
      UnityBannerAdPreloader.a(this$0).onAdsExhausted(adUnitId);
    }
  }

  /**
   * Static entry point for the onAdPreloaded lambda; in this class c carries the preloaded event,
   * b the failure and a the exhausted event.
   */
  public static void c(
      UnityBannerAdPreloaderCallback callback, String adUnitId, ResponseInfo responseInfo) {
    callback._lambda$onAdPreloaded$0(adUnitId, responseInfo);
  }

  public static void b(
      UnityBannerAdPreloaderCallback callback, String adUnitId, LoadAdError adError) {
    callback._lambda$onAdFailedToPreload$0(adUnitId, adError);
  }

  public static void a(
      UnityBannerAdPreloaderCallback callback, String adUnitId) {
    callback._lambda$onAdsExhausted$0(adUnitId);
  }
}
