/* Stand-in for Play Billing's ProductDetailsParams builder (not served): details and offer token. */
package a2;

import f2.ProductDetails;

public final class c_2 {
    public final int kind;
    public ProductDetails b;
    public String c;

    public c_2(int kind) {
        this.kind = kind;
    }
}
