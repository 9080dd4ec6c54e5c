/*
 * Either starts an in-app review request or recreates an activity, chosen by kind. The review
 * branch builds an e1_2 over a g that wraps the application context, or the activity when that
 * context is null, and attaches an o_2 completion listener to the task from h(). A
 * RuntimeException there sets CourtSixPlayReview.pendingResult to "failed". The recreate branch skips
 * finishing activities and calls recreate() directly from API 28. Below that it tries a path
 * through fields and a method held in x.b_2, and calls plain recreate() when that path is
 * unavailable or throws.
 */
package app.billing.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.jalmeria.courtsix.billing.CourtSixPlayReview;

import g5.o_2;

import java.lang.reflect.Method;

import l4.e1_2;
import l4.f3;

import r4.g;

/**
 * kind 0 requests an in-app review flow; any other kind recreates the activity,
 * relaunching it through the activity thread below API 28 where possible.
 */
public final class ActivityRecreateTask implements Runnable {
    public final int kind;
    public final Activity activity;

    public ActivityRecreateTask(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Context ctx = this.activity;
                try {
                    Context appCtx = ctx.getApplicationContext();
                    e1_2 reviewManager = new e1_2(
                            new g(appCtx != null ? appCtx : ctx));
                    reviewManager.h().addOnCompleteListener(
                            new o_2(reviewManager, 10, ctx));
                } catch (RuntimeException ignored) {
                    CourtSixPlayReview.pendingResult = "failed";
                }
                break;
            default:
                final Activity activity = this.activity;
                if (!activity.isFinishing()) {
                    Handler handler = x.b_2.g;
                    Method invalidateMethod = x.b_2.f;
                    int sdkVersion = Build.VERSION.SDK_INT;
                    // From API 28 recreate() is called with no further checks.
                    if (sdkVersion >= 28) {
                        activity.recreate();
                    } else {
                        relaunch:
                        if (((sdkVersion != 26 && sdkVersion != 27) || invalidateMethod != null)
                                && (x.b_2.e != null || x.b_2.d != null)) {
                            try {
                                Object mainThreadPrivateResultHandler = x.b_2.c.get(activity);
                                // Breaking out of the labeled block here happens before any
                                // callback is registered, and control skips to the recreate() at
                                // the end.
                                if (mainThreadPrivateResultHandler == null) break relaunch;
                                Object clientTransactionHandler = x.b_2.b.get(activity);
                                if (clientTransactionHandler == null) break relaunch;
                                Application app = activity.getApplication();
                                x.a_2 callbackInstance = new x.a_2(activity);
                                // The callback is registered before the relaunch call. The f3 task
                                // posted in finally runs afterwards on the handler, whether or not
                                // the call threw.
                                app.registerActivityLifecycleCallbacks(callbackInstance);
                                handler.post(new f3(callbackInstance, mainThreadPrivateResultHandler, 27, false));
                                try {
                                    if (sdkVersion == 26 || sdkVersion == 27) {
                                        // On API 26 and 27 the method is invoked reflectively with
                                        // nine positional arguments: the handler object first,
                                        // then nulls, a zero and falses. Other levels below 28 use
                                        // recreate() instead.
                                        Object[] args = { mainThreadPrivateResultHandler, null, null, Integer.valueOf(0), Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE };
                                        invalidateMethod.invoke(clientTransactionHandler, args);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    handler.post(new f3(app, callbackInstance, 28, false));
                                }
                                // Returning here skips the recreate() below, so the activity is
                                // restarted only once.
                                return;
                            } catch (Throwable ignored) {
                                // Falls back to a plain recreate below.
                            }
                        }
                        activity.recreate();
                    }
                }
                break;
        }
    }
}
