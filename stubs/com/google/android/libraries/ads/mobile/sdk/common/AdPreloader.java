/*
 * Stand-in for the Google Mobile Ads SDK's preloading (an ad service, not rebuilt): a blank ad
 * unit id fails to preload; another preloads one ad, and once pollAd has taken it the unit is
 * reported exhausted.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPreloader {
  private final Map<String, ResponseInfo> ads = new ConcurrentHashMap<>();
  private final Map<String, PreloadCallback> callbacks = new ConcurrentHashMap<>();

  public boolean start(String adUnitId, PreloadCallback callback) {
    if (adUnitId == null || adUnitId.trim().isEmpty()) {
      callback.onAdFailedToPreload(adUnitId, new LoadAdError(1, "Invalid ad unit id."));
      return false;
    }
    final ResponseInfo ad = new ResponseInfo(UUID.randomUUID().toString());
    ads.put(adUnitId, ad);
    callbacks.put(adUnitId, callback);
    callback.onAdPreloaded(adUnitId, ad);
    return true;
  }

  public ResponseInfo pollAd(String adUnitId) {
    final ResponseInfo ad = ads.remove(adUnitId);
    if (ad != null) {
      callbacks.remove(adUnitId).onAdsExhausted(adUnitId);
    }
    return ad;
  }
}
