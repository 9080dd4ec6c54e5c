/* Stand-in for the Google Mobile Ads SDK's preload callback (an ad service, not served). */
package com.google.android.libraries.ads.mobile.sdk.common;

public interface PreloadCallback {
  void onAdPreloaded(String preloadId, ResponseInfo responseInfo);

  void onAdFailedToPreload(String preloadId, LoadAdError adError);

  void onAdsExhausted(String preloadId);
}
