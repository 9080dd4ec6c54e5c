/*
 * Checks CourtSixPlayReview's request and poll under Robolectric. With the Play Store package
 * installed, the review flow completes; without it, the request fails; and poll gives a result
 * only once. Also checks that ActivityRecreateTask replaces a live activity but leaves alone one
 * that is finishing.
 */
package com.jalmeria.courtsix.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import app.billing.tasks.ActivityRecreateTask;

import com.jalmeria.courtsix.CourtSixGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CourtSixPlayReviewTest {
    private String review(boolean playStoreInstalled) {
        CourtSixGameActivity activity = Robolectric.setupActivity(CourtSixGameActivity.class);
        if (playStoreInstalled) {
            PackageInfo store = new PackageInfo();
            // With the com.android.vending package installed, the request can succeed; without it,
            // the request fails and the listener in o_2 stores "failed".
            store.packageName = "com.android.vending";
            shadowOf(activity.getPackageManager()).installPackage(store);
        }
        CourtSixPlayReview.request(activity);
        // The task listeners run on the main looper, so it is idled before polling.
        shadowOf(Looper.getMainLooper()).idle();
        return CourtSixPlayReview.poll();
    }

    @Test
    public void reviewFlowCompletesAndPollGivesItOnce() {
        assertEquals("completed", review(true));
        // The first poll cleared the result.
        assertEquals("", CourtSixPlayReview.poll());
    }

    @Test
    public void reviewRequestFailsWithoutThePlayStore() {
        assertEquals("failed", review(false));
    }

    @Test
    public void recreateTaskRecreatesAResumedActivityAndLeavesAFinishingOne() {
        ActivityController<CourtSixGameActivity> controller = Robolectric.buildActivity(CourtSixGameActivity.class).setup();
        CourtSixGameActivity first = controller.get();
        new ActivityRecreateTask(first, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        // A resumed activity is recreated, so the controller now holds a new instance.
        assertNotSame(first, controller.get());

        CourtSixGameActivity second = controller.get();
        second.finish();
        // Once finish() has been called, the task leaves the activity as it is.
        new ActivityRecreateTask(second, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, controller.get());
    }
}
