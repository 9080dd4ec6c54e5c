/*
 * Stand-in for the Play in-app review service connection (not served): it wraps a context, and
 * a() tells whether the Play Store, which serves reviews, is installed on the device.
 */
package r4;

import android.content.Context;
import android.content.pm.PackageManager;

public final class g {
    public final Context context;

    public g(Context context) {
        this.context = context;
    }

    public boolean a() {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
