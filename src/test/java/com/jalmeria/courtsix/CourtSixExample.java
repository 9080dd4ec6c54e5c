/*
 * The start: does the game's C# scripts' part under Robolectric, and prints what the plug-ins
 * answer. Not part of the test run; the README gives its command. The -D properties products,
 * noAds, publicKey, price, bannerAdUnit and rewardedAdUnit choose what it runs with.
 */
package com.jalmeria.courtsix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.unity.ads.nextgen.UnityBannerAdPreloader;
import com.google.unity.ads.nextgen.UnityRewardedInterstitialAdPreloader;
import com.jalmeria.courtsix.billing.CourtSixPlayBilling;
import com.jalmeria.courtsix.billing.CourtSixPlayReview;

import f2.b_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourtSixExample {
    @Test
    public void run() throws Exception {
        // Resolves the launcher activity from the manifest instead of naming a class, so the
        // example starts whatever activity the app declares for MAIN and LAUNCHER.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcherName = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        // setup() drives the activity through create, start and resume, as a launch on a device
        // would.
        Activity activity = Robolectric.buildActivity(Class.forName(launcherName).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("launched " + activity.getClass().getName());

        String products = System.getProperty("products", "coins100,coins500");
        String noAds = System.getProperty("noAds", "noads");
        // The store's console: every product on sale at one price.
        for (String id : (products + "," + noAds).split(",")) {
            // The catalog is keyed by product id, with the price string as its value; the ids come
            // from both properties, so the no-ads id gets a price too.
            b_2.catalog.put(id, System.getProperty("price", "$0.99"));
        }
        // Same arguments the billing tests pass: the activity, a base64 public key, a generation
        // tag echoed in every message, the comma-separated product ids and the no-ads id.
        CourtSixPlayBilling billing = new CourtSixPlayBilling(activity, System.getProperty("publicKey", ""), "1", products, noAds);
        // Each frames call lets queued main-thread work run and prints what billing queued, so the
        // messages appear in step with each action.
        frames(billing);
        billing.purchase(products.split(",")[0]);
        frames(billing);
        // The id has the form "google-play:" plus token, the same form the billing tests see as
        // the transaction id of a credit event.
        billing.finish("google-play:example-token");
        frames(billing);

        CourtSixPlayReview.request(activity);
        frames(billing);
        // poll hands over the review result once; a later poll gives an empty string, as the
        // review test checks.
        System.out.println("review: " + CourtSixPlayReview.poll());

        // Counts down only on preloaded and failed events, one per preloader; an exhausted event
        // does not count.
        CountDownLatch ads = new CountDownLatch(2);
        PreloadCallback listener = new PreloadCallback() {
            public void onAdPreloaded(String adUnitId, ResponseInfo responseInfo) {
                System.out.println("ad preloaded: " + adUnitId + " " + responseInfo.getResponseId());
                ads.countDown();
            }

            public void onAdFailedToPreload(String adUnitId, LoadAdError adError) {
                System.out.println("ad failed to preload: '" + adUnitId + "' " + adError.getMessage());
                ads.countDown();
            }

            public void onAdsExhausted(String adUnitId) {
                System.out.println("ads exhausted: " + adUnitId);
            }
        };
        new UnityBannerAdPreloader(listener).start(System.getProperty("bannerAdUnit", "banner-unit"));
        new UnityRewardedInterstitialAdPreloader(listener).start(System.getProperty("rewardedAdUnit", "rewarded-unit"));
        // The result of await is ignored: after five seconds the example ends whether or not both
        // preloaders answered.
        ads.await(5, TimeUnit.SECONDS);
    }

    /** Runs a few frames of the game loop, which lets the main thread work and polls billing. */
    private static void frames(CourtSixPlayBilling billing) throws InterruptedException {
        for (int frame = 0; frame < 20; frame++) {
            // idle runs every task posted to the main looper, which is where billing's
            // runOnUiThread work lands.
            shadowOf(Looper.getMainLooper()).idle();
            // poll returns an empty string when nothing is queued, and that ends the loop.
            for (String message = billing.poll(); !message.isEmpty(); message = billing.poll()) {
                System.out.println("billing: " + message);
            }
            // The pause gives work on other threads, such as the billing client's executor, time
            // to post back before the next frame.
            Thread.sleep(10);
        }
    }
}
