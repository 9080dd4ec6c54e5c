/*
 * Stand-in for Play Billing's QueryProductDetailsResult (not served): the details found in a, the
 * ids the store does not know in b.
 */
package f2;

import java.util.List;

public final class l_2 {
    public final List<ProductDetails> a;
    public final List<String> b;

    public l_2(List<ProductDetails> found, List<String> unfetched) {
        a = found;
        b = unfetched;
    }
}
