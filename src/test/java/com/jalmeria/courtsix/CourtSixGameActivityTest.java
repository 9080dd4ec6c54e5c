/*
 * Checks under Robolectric that the manifest's launcher entry resolves to CourtSixGameActivity and
 * that setting it up creates and then resumes it. A second test checks the accessibility setup,
 * which runs on its own thread: its delegate must end up without accessibility or captioning
 * services, while getSystemService still returns those services to the activity's callers and to
 * other threads.
 */
package com.jalmeria.courtsix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourtSixGameActivityTest {
    @Test
    public void launcherStartsTheGameActivity() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.jalmeria.courtsix");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(CourtSixGameActivity.class.getName(), launcher.activityInfo.name);

        List<String> stages = new ArrayList<>();
        // Registered on the application before the build, so the callbacks see the new activity's
        // lifecycle; only create and resume are recorded, to pin their order.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) { stages.add("created"); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { stages.add("resumed"); }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            public void onActivityDestroyed(Activity a) { }
        });
        // setup goes through create, start and resume; start is not recorded, so exactly "created"
        // then "resumed" is expected.
        CourtSixGameActivity activity = Robolectric.buildActivity(CourtSixGameActivity.class, main).setup().get();
        assertEquals(List.of("created", "resumed"), stages);
        assertEquals("com.jalmeria.courtsix", activity.getPackageName());
    }

    @Test
    public void servicesAreHiddenOnlyFromTheAccessibilityInitOffTheMainThread() throws Exception {
        CourtSixGameActivity activity = Robolectric.setupActivity(CourtSixGameActivity.class);
        // join waits for the accessibility thread to end, so the delegate's fields are settled
        // when they are read.
        activity.accessibilityThread.join();
        // Both fields stay null: the services were withheld from the setup work on that thread.
        assertNull(activity.accessibilityDelegate.accessibility);
        assertNull(activity.accessibilityDelegate.captioning);

        assertNotNull(activity.getSystemService("accessibility"));
        assertNotNull(activity.getSystemService("captioning"));
        assertNotNull(activity.getSystemService("window"));

        AtomicReference<Object> elsewhere = new AtomicReference<>();
        // A lookup from a thread other than the accessibility one still gets the service, so the
        // hiding is limited to that one thread.
        Thread other = new Thread(() -> elsewhere.set(activity.getSystemService("accessibility")));
        other.start();
        other.join();
        assertNotNull(elsewhere.get());
    }
}
