/*
 * Turns a billing response code and its purchase list into state strings and "noads" events on the
 * billing object. Kind 0 closes a purchase flow: it clears flowInProgress and pendingProductId,
 * then maps code 0 to a resolved state, code 1 to "Canceled" and any other code to "Unavailable".
 * Other kinds close a purchases query: they clear purchasesQueried and, on success, report the
 * no-ads product as revoked when no listed purchase holds it.
 */
package app.billing.tasks;

import com.jalmeria.courtsix.billing.CourtSixPlayBilling;

import f2.BillingResult;
import f2.Purchase;

import java.util.List;

/**
 * kind 0 handles the result of a purchase flow; any other kind handles the result of a purchases query.
 */
public final class PurchaseResultTask implements Runnable {
    public final int kind;
    public final CourtSixPlayBilling billing;
    public final BillingResult result;
    public final List purchases;

    public PurchaseResultTask(
            CourtSixPlayBilling billing, BillingResult result, List purchases, int kind) {
        this.kind = kind;
        this.billing = billing;
        this.result = result;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final CourtSixPlayBilling self = this.billing;
                self.flowInProgress = false;
                // Must be read before pendingProductId is reset on the next line. It records
                // whether the flow that just ended was for the no-ads product, and that gates every
                // event below.
                final boolean wasNoAdsPending = self.pendingProductId.equals(self.noAdsProductId);
                self.pendingProductId = "";
                final BillingResult r = this.result;
                if (r.a == 0) {
                    final String state = self.resolvePurchaseState(this.purchases);
                    // A pending no-ads purchase is reported as an event as well as through the
                    // state string.
                    if (wasNoAdsPending && state.equals("Pending")) {
                        self.enqueueEvent(
                            "noads",
                            "pending",
                            self.noAdsProductId,
                            "",
                            "");
                    }
                    self.enqueueState(state);
                } else if (r.a == 1) {
                    if (wasNoAdsPending) {
                        self.enqueueEvent(
                            "noads",
                            "canceled",
                            self.noAdsProductId,
                            "",
                            "");
                    }
                    self.enqueueState("Canceled");
                } else {
                    // Code 7 gets its own "alreadyowned" event; any other failure of a no-ads flow
                    // is reported as "unavailable".
                    if (wasNoAdsPending && r.a == 7) {
                        self.enqueueEvent(
                            "noads",
                            "alreadyowned",
                            self.noAdsProductId,
                            "",
                            "");
                    } else if (wasNoAdsPending) {
                        self.enqueueEvent(
                            "noads",
                            "unavailable",
                            self.noAdsProductId,
                            "",
                            "");
                    }
                    self.enqueueState("Unavailable");
                    // After code 7 purchases are queried again, so the owned item is then handled
                    // by the query branch.
                    if (this.result.a == 7) {
                        self.queryPurchases();
                    }
                }
                break;
            default:
                final CourtSixPlayBilling p = this.billing;
                final String noAdsId = p.noAdsProductId;
                p.purchasesQueried = false;
                if (this.result.a == 0) {
                    final String state = p.resolvePurchaseState(this.purchases);
                    // A query whose resolved state is "Available" enqueues nothing; every other
                    // state is passed on.
                    if (!state.equals("Available")) p.enqueueState(state);
                    // The revocation check is skipped when the no-ads id is empty or the resolved
                    // state is "Unavailable".
                    if (!noAdsId.isEmpty() && !state.equals("Unavailable")) {
                        boolean revoked = true;
                        List list = this.purchases;
                        if (list != null) {
                            for (Object obj : list) {
                                Purchase pu = (Purchase) obj;
                                // A purchase keeps the no-ads product only if its purchaseState is
                                // not 4 (a missing field reads as 1) and its a() list contains the
                                // id. A null or empty purchase list leaves revoked true, so the
                                // event fires.
                                if (pu.c.optInt("purchaseState", 1) != 4 && pu.a().contains(noAdsId)) {
                                    revoked = false;
                                    break;
                                }
                            }
                        }
                        if (revoked) {
                            p.enqueueEvent(
                                "noads",
                                "revoked",
                                p.noAdsProductId,
                                "",
                                "");
                        }
                    }
                }
                break;
        }
    }
}
