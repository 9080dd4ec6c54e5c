/*
 * Starts each preloader against the ads SDK classes on the classpath and uses a recording listener
 * to check which events reach the Unity-side listener, in what order, and that none arrives on the
 * test thread. Taking the single preloaded ad is expected to give an exhausted event, and a blank
 * or empty ad unit id to fail with "Invalid ad unit id.". A null listener must cost nothing, so
 * the executor's worker thread has to survive every event.
 */
package com.google.unity.ads.nextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdPreloader;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAdPreloader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class UnityAdPreloaderTest {
    /** The Unity-side listener: records each event with the thread it arrived on. */
    private static final class Recorder implements PreloadCallback {
        final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
        /**
         * Filled in record before the event is queued, so by the time take has polled an event,
         * the thread that delivered it is already listed.
         */
        final List<Thread> threads = new ArrayList<>();

        private void record(String event) {
            threads.add(Thread.currentThread());
            events.add(event);
        }

        public void onAdPreloaded(String adUnitId, ResponseInfo responseInfo) {
            record("preloaded " + adUnitId);
        }

        public void onAdFailedToPreload(String adUnitId, LoadAdError adError) {
            record("failed '" + adUnitId + "' " + adError.getMessage());
        }

        public void onAdsExhausted(String adUnitId) {
            record("exhausted " + adUnitId);
        }

        List<String> take(int count) throws InterruptedException {
            List<String> taken = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // poll gives null after five seconds, so a missing event shows up as a null in the
                // compared list instead of hanging the test.
                taken.add(events.poll(5, TimeUnit.SECONDS));
            }
            for (Thread thread : threads) {
                // Every delivery must come from a thread other than the test's, so none may run
                // inline inside start or pollAd.
                assertNotEquals(Thread.currentThread(), thread);
            }
            return taken;
        }
    }

    @Test
    public void bannerEventsReachTheListenerOnTheExecutor() throws Exception {
        Recorder listener = new Recorder();
        UnityBannerAdPreloader preloader = new UnityBannerAdPreloader(listener);
        preloader.start("banner-unit");
        // Taking the one preloaded ad is expected to produce the exhausted event; the second start
        // with a blank id then fails.
        BannerAdPreloader.pollAd("banner-unit");
        preloader.start(" ");
        // The exact order is expected: a single-thread executor runs its tasks one at a time, in
        // the order they were submitted.
        assertEquals(List.of("preloaded banner-unit", "exhausted banner-unit", "failed ' ' Invalid ad unit id."), listener.take(3));
    }

    @Test
    public void rewardedInterstitialEventsReachTheListenerOnTheExecutor() throws Exception {
        Recorder listener = new Recorder();
        UnityRewardedInterstitialAdPreloader preloader = new UnityRewardedInterstitialAdPreloader(listener);
        preloader.start("rewarded-unit");
        RewardedInterstitialAdPreloader.pollAd("rewarded-unit");
        preloader.start("");
        assertEquals(List.of("preloaded rewarded-unit", "exhausted rewarded-unit", "failed '' Invalid ad unit id."), listener.take(3));
    }

    private static Thread worker(UnityBannerAdPreloader preloader) throws Exception {
        LinkedBlockingQueue<Thread> thread = new LinkedBlockingQueue<>();
        // b exposes the preloader's executor; a marker task reports which thread runs that
        // executor's tasks.
        UnityBannerAdPreloader.b(preloader).execute(() -> thread.add(Thread.currentThread()));
        return thread.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void eventsForANullListenerAreDroppedWithoutError() throws Exception {
        UnityBannerAdPreloader preloader = new UnityBannerAdPreloader(null);
        // Captured before any event, so the same worker can be compared after the three events
        // have gone through the executor.
        Thread before = worker(preloader);
        preloader.start("quiet-unit");
        BannerAdPreloader.pollAd("quiet-unit");
        preloader.start("");
        // A task that threw would have cost the executor its worker thread.
        assertSame(before, worker(preloader));
    }
}
