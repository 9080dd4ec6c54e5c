/* Stand-in for the Google Mobile Ads SDK's banner preloader (an ad service, not served). */
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.AdPreloader;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class BannerAdPreloader {
  private static final AdPreloader ADS = new AdPreloader();

  public static boolean start(String adUnitId, PreloadCallback callback) {
    return ADS.start(adUnitId, callback);
  }

  public static ResponseInfo pollAd(String adUnitId) {
    return ADS.pollAd(adUnitId);
  }
}
