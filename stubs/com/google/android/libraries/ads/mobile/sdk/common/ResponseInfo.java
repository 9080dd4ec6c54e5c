/* Stand-in for the Google Mobile Ads SDK's ad response info (an ad service, not served). */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class ResponseInfo {
  private final String responseId;

  public ResponseInfo(String responseId) {
    this.responseId = responseId;
  }

  public String getResponseId() {
    return responseId;
  }
}
