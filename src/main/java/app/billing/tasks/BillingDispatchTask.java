/*
 * Runs one of three lifecycle steps against a shared billing object, chosen by the integer kind
 * fixed at construction. Each step reads or writes that object's fields directly, so it belongs on
 * the thread that owns those fields.
 */
package app.billing.tasks;

import com.jalmeria.courtsix.billing.CourtSixPlayBilling;

/** Billing lifecycle step: kind 0 connects, kind 1 releases the client and its caches, any other kind refreshes. */
public final class BillingDispatchTask implements Runnable {
    public final CourtSixPlayBilling billing;
    /**
     * Selects the branch in run. No range check is made, so any value other than 0 or 1 runs the
     * refresh branch.
     */
    public final int kind;

    public BillingDispatchTask(CourtSixPlayBilling billing, int kind) {
        this.kind = kind;
        this.billing = billing;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                billing.startConnection();
                break;
            case 1:
                // Teardown calls c() on the client, nulls it and empties all four caches, so a
                // later startConnection begins with no cached details, tokens or acknowledgements.
                CourtSixPlayBilling self = this.billing;
                if (self.billingClient != null) self.billingClient.c();
                self.billingClient = null;
                self.productDetailsById.clear();
                self.purchasesByToken.clear();
                self.knownTokens.clear();
                self.acknowledgedTokens.clear();
                break;
            default:
                self = this.billing;
                // When already connected only purchases are re-queried; otherwise the step is a
                // reconnect.
                if (self.connected) {
                    self.queryPurchases();
                } else {
                    self.startConnection();
                }
                break;
        }
    }
}
