/*
 * Stand-in for the androidx.core activity-recreate internals (not served): the activity's
 * mMainThread (b) and mToken (c) fields, ActivityThread's performStopActivity (d, e) and
 * requestRelaunchActivity (f) methods, and a main-thread handler (g). What the platform lacks
 * stays null.
 */
package x;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class b_2 {
    public static final Field b = field("mMainThread");
    public static final Field c = field("mToken");
    public static final Method d = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method e = method("performStopActivity", IBinder.class, boolean.class);
    public static final Method f = method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class,
            boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);
    public static final Handler g = new Handler(Looper.getMainLooper());

    private static Field field(String name) {
        try {
            final Field found = Activity.class.getDeclaredField(name);
            found.setAccessible(true);
            return found;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameters) {
        try {
            final Method found = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameters);
            found.setAccessible(true);
            return found;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
