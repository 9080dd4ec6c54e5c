/* Stand-in for Play Billing's flow ProductDetailsParams (not served): the details and offer token. */
package f2;

import a2.c_2;

public final class ProductDetailsParams {
    public final ProductDetails a;
    public final String b;

    public ProductDetailsParams(c_2 builder) {
        a = builder.b;
        b = builder.c;
    }
}
