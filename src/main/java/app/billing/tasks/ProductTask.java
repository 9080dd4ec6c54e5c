/*
 * Runs one of three billing actions on the billing object, chosen by kind. Kind 1 guards a
 * purchase launch. If a flow is already in progress it does nothing. If the client is missing or
 * not ready it reconnects. If no details are cached it reports "Unavailable" and re-queries.
 * Otherwise it marks the flow pending, builds the launch parameters and handles a failed check
 * or an immediate failure code. The default kind sends each token for acknowledgement once with
 * a ProductActions callback, whose kind 0 task later removes it from acknowledgedTokens.
 */
package app.billing.tasks;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.s_2;
import com.google.firebase.crashlytics.internal.common.a0_2;
import com.jalmeria.courtsix.billing.CourtSixPlayBilling;

import f2.BillingResult;
import f2.ProductDetails;
import f2.ProductDetailsParams;

import a2.c_2;

import g5.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * kind 0 forgets an acknowledged token, kind 1 launches the billing flow for a product,
 * any other kind starts acknowledging a "google-play:" purchase token.
 */
public final class ProductTask implements Runnable {
    public final int kind;
    public final CourtSixPlayBilling billing;
    /**
     * Holds a product id for kind 1, a bare token for kind 0, and a "google-play:"-prefixed string
     * for the default kind.
     */
    public final String sku;

    public ProductTask(CourtSixPlayBilling billing, String sku, int kind) {
        this.kind = kind;
        this.billing = billing;
        this.sku = sku;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CourtSixPlayBilling p = this.billing;
                p.acknowledgedTokens.remove(this.sku);
                break;
            case 1:
                p = this.billing;
                final String noAdsId = p.noAdsProductId;
                final String sku = this.sku;
                final boolean isNoAds = sku.equals(noAdsId);
                // Any of three conditions blocks the launch: a flow already in progress, no
                // client, or a client for which neither z nor A() holds.
                if (p.flowInProgress
                    || p.billingClient == null
                    || !(p.billingClient.z || p.billingClient.A())) {
                    // While a flow is in progress the request is dropped without any event. Only a
                    // missing or not-ready client triggers a reconnect.
                    if (!p.flowInProgress) {
                        p.startConnection();
                        if (isNoAds)
                            p.enqueueEvent(
                                "noads",
                                "unavailable",
                                p.noAdsProductId,
                                "",
                                "");
                    }
                } else {
                    final ProductDetails details = (ProductDetails) p.productDetailsById.get(sku);
                    // Without cached details the launch is refused and details are re-queried, so
                    // the cache can be refilled before another attempt.
                    if (details == null) {
                        if (isNoAds)
                            p.enqueueEvent(
                                "noads",
                                "unavailable",
                                p.noAdsProductId,
                                "",
                                "");
                        p.enqueueState("Unavailable");
                        p.queryProductDetails();
                    } else {
                        // flowInProgress and pendingProductId are set before launching.
                        // PurchaseResultTask kind 0 clears both when the flow result arrives, and
                        // each failed check and the failure path below clear them at once.
                        p.flowInProgress = true;
                        p.pendingProductId = sku;
                        p.enqueueState("Loading");
                        final c_2 builder = new c_2(18);
                        builder.b = details;
                        // The offer token from details.a() is used when present, but a non-empty
                        // purchasesByToken entry read next replaces it.
                        if (details.a() != null) {
                            String offerToken = details.a().b;
                            if (offerToken != null) {
                                builder.c = offerToken;
                            }
                        }
                        // The launch continues only when purchasesByToken holds a non-empty string
                        // for this sku. Each failed check below passes a message to n_2.g and
                        // reports "Unavailable" instead of launching.
                        final String purchaseToken = (String) p.purchasesByToken.get(sku);
                        if (!TextUtils.isEmpty(purchaseToken)) {
                            builder.c = purchaseToken;
                            final ProductDetailsParams params = new ProductDetailsParams(builder);
                            final Activity activity = p.activity;
                            final List list = Collections.singletonList(params);
                            final ArrayList<ProductDetailsParams> arrayList = new ArrayList(list);
                            // The list holds exactly one params object, the one built just above.
                            if (!arrayList.isEmpty()) {
                                final Iterator iterator = arrayList.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next() == null) {
                                        n_2.g("ProductDetailsParams cannot be null.");
                                        abandonLaunch(p);
                                        return;
                                    }
                                }
                                final com.google.android.gms.internal.ads.d_2 flowParamsBuilder = new com.google.android.gms.internal.ads.d_2(0);
                                // Flag a is true when the first params' details JSON has a
                                // non-empty packageName.
                                flowParamsBuilder.a = !(
                                    arrayList.get(0)
                                        .a
                                        .b
                                        .optString("packageName")
                                        .isEmpty()
                                );
                                // TextUtils.isEmpty returns true for null, so i is 0 and the
                                // launch branch below is taken.
                                int i = TextUtils.isEmpty(null)
                                        && TextUtils.isEmpty(null)
                                        ? 0
                                        : 1;
                                final boolean isEmpty = TextUtils.isEmpty(null);
                                if ((i == 0) || isEmpty) {
                                    flowParamsBuilder.b = new f1.d_2(4);
                                    flowParamsBuilder.d = new ArrayList();
                                    flowParamsBuilder.c = s_2.l(arrayList);
                                    // Only an immediate non-zero response is handled here; on 0
                                    // the pending state is left for PurchaseResultTask to clear.
                                    final BillingResult result = p.billingClient.d(activity, flowParamsBuilder);
                                    if (result.a != 0) {
                                        // The reset lets another launch pass the flowInProgress
                                        // guard above.
                                        abandonLaunch(p);
                                        // Code 7 also triggers a purchases query, as
                                        // PurchaseResultTask's flow branch does.
                                        if (result.a == 7) {
                                            if (isNoAds)
                                                p.enqueueEvent(
                                                    "noads",
                                                    "alreadyowned",
                                                    p.noAdsProductId,
                                                    "",
                                                    "");
                                            p.queryPurchases();
                                        } else if (isNoAds) p.enqueueEvent(
                                            "noads",
                                            "unavailable",
                                            p.noAdsProductId,
                                            "",
                                            "");
                                    }
                                } else {
                                    n_2.g("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                    abandonLaunch(p);
                                }
                            } else {
                                n_2.g("Details of the products must be provided.");
                                abandonLaunch(p);
                            }
                        } else {
                            n_2.g("offerToken can not be empty");
                            abandonLaunch(p);
                        }
                    }
                }
                break;
            default:
                p = this.billing;
                if (p.billingClient != null) {
                    final String productId = this.sku;
                    // Only prefixed strings are acknowledged. For example, "google-play:abc"
                    // yields token "abc", while "google-play:" alone yields an empty token and is
                    // skipped.
                    if (productId.startsWith("google-play:")) {
                        final String token = productId.substring("google-play:".length());
                        // knownTokens.add returns false for a token already present, so each token
                        // is sent at most once until BillingDispatchTask's teardown clears the
                        // set.
                        if (!token.isEmpty() && p.knownTokens.add(token)) {
                            final a0_2 ackParams = new a0_2(3);
                            ackParams.b = token;
                            // The ProductActions callback receives the bare token, not the
                            // prefixed string.
                            p.billingClient.b(ackParams, new ProductActions(p, token));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Clears the pending flow, so another launch can pass the flowInProgress guard, and reports
     * "Unavailable".
     */
    private static void abandonLaunch(CourtSixPlayBilling p) {
        p.flowInProgress = false;
        p.pendingProductId = "";
        p.enqueueState("Unavailable");
    }
}
