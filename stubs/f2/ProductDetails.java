/*
 * Stand-in for Play Billing's ProductDetails (not served): the product's JSON in b, and a() its
 * one-time offer with the formatted price in a and the offer token in b.
 */
package f2;

import java.util.Map;

import org.json.JSONObject;

public final class ProductDetails {
    public final JSONObject b;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String productId, String formattedPrice, String packageName) {
        b = new JSONObject(Map.of("productId", productId, "type", "inapp", "packageName", packageName));
        offer = new OneTimePurchaseOfferDetails(formattedPrice, "offer:" + productId);
    }

    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String a;
        public final String b;

        OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            a = formattedPrice;
            b = offerToken;
        }
    }
}
