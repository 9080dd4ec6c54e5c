/* Stand-in for Play Billing's QueryProductDetailsParams (not served): the products in a. */
package f2;

import com.google.android.gms.internal.play_billing.p_2;

public final class j_2 {
    public p_2 a;
}
