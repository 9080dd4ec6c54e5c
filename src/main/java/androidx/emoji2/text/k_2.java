/*
 * Runs a billing answer on the UI thread, chosen by kind. Kind 3 is an acknowledge answer: a
 * failed result forgets the token in acknowledgedTokens, so the next purchases query acknowledges
 * it again. Kind 4 is a product-details answer: on success each product's details and offer token
 * are cached by product id, a "product" event carries its formatted price, then the state is
 * "Available"; a failure reports "Unavailable".
 */
package androidx.emoji2.text;

import com.jalmeria.courtsix.billing.CourtSixPlayBilling;

import f2.BillingResult;
import f2.ProductDetails;
import f2.l_2;

/** kind 3 handles an acknowledge result; kind 4 handles a product details result. */
public final class k_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public k_2(int arg, Object obj, Object obj2, Object obj3) {
        kind = arg;
        a = obj;
        b = obj2;
        c = obj3;
    }

    @Override
    public final void run() {
        final CourtSixPlayBilling p = (CourtSixPlayBilling) a;
        switch (kind) {
            case 3:
                if (((BillingResult) c).a != 0) {
                    p.acknowledgedTokens.remove((String) b);
                }
                break;
            default:
                if (((BillingResult) b).a != 0) {
                    p.enqueueState("Unavailable");
                    break;
                }
                for (ProductDetails details : ((l_2) c).a) {
                    final String productId = details.b.optString("productId");
                    p.productDetailsById.put(productId, details);
                    p.purchasesByToken.put(productId, details.a().b);
                    p.enqueueEvent("product", "", productId, details.a().a, "");
                }
                p.enqueueState("Available");
                break;
        }
    }
}
