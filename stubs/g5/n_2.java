/* Stand-in for Play Billing's logger (not served): g logs a warning. */
package g5;

import android.util.Log;

public final class n_2 {
    public static void g(String message) {
        Log.w("BillingClient", message);
    }
}
