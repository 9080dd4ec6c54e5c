/* Stand-in for the Google Mobile Ads SDK's load error (an ad service, not served). */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {
  private final int code;
  private final String message;

  public LoadAdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
