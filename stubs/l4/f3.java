/*
 * Stand-in for the androidx.core activity-recreate runnable (not served): kind 28 unregisters the
 * lifecycle callbacks in b from the application in a; another kind hands the callbacks in a the
 * token in b.
 */
package l4;

import android.app.Application;

public final class f3 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public f3(Object a, Object b, int kind, boolean flag) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            ((Application) a).unregisterActivityLifecycleCallbacks((x.a_2) b);
        } else {
            ((x.a_2) a).token = b;
        }
    }
}
