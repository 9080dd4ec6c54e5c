/*
 * Stand-in for the Play in-app review manager (not served). Built over a service connection, h()
 * requests a review, which fails without the Play Store, and f() runs the review flow; both
 * tasks complete on the main thread, as the service's do. Built with two values, it is the pair
 * that billing reads back as b and c.
 */
package l4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import r4.g;

public final class e1_2 {
    public final Object b;
    public final Object c;
    private final g service;
    private final Handler main = new Handler(Looper.getMainLooper());

    public e1_2(g service) {
        this.service = service;
        b = null;
        c = null;
    }

    public e1_2(Object b, Object c, int kind, boolean flag) {
        this.b = b;
        this.c = c;
        service = null;
    }

    /** Requests a review; the result is the package under review. */
    public Task<Object> h() {
        final Task<Object> request = new Task<>();
        final boolean served = service.a();
        main.post(() -> request.complete(served, served ? service.context.getPackageName() : null));
        return request;
    }

    public Task<Void> f(Activity activity, Object reviewInfo) {
        final Task<Void> flow = new Task<>();
        main.post(() -> flow.complete(true, null));
        return flow;
    }
}
