/* Stand-in for Play Billing's QueryProductDetailsParams.Product (not served): the product id in a. */
package f2;

import com.google.firebase.crashlytics.internal.common.a0_2;

public final class k_2 {
    public final String a;

    public k_2(a0_2 product) {
        a = product.b;
    }
}
