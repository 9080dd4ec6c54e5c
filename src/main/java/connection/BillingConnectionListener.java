/*
 * Receives the billing client's connection callbacks and handles them on the billing object's UI
 * thread. A successful setup marks the client connected and queries product details and
 * purchases; any other code reports "Unavailable". A lost service only clears the flags, so the
 * next refresh or purchase reconnects.
 */
package connection;

import com.jalmeria.courtsix.billing.CourtSixPlayBilling;

import f2.BillingResult;

public final class BillingConnectionListener {
    public final int kind;
    public final CourtSixPlayBilling billing;

    public BillingConnectionListener(int kind, CourtSixPlayBilling billing) {
        this.kind = kind;
        this.billing = billing;
    }

    public void onBillingSetupFinished(final BillingResult result) {
        final CourtSixPlayBilling p = billing;
        p.runOnUiThread(() -> {
            p.loading = false;
            p.connected = result.a == 0;
            if (p.connected) {
                p.queryProductDetails();
                p.queryPurchases();
            } else {
                p.enqueueState("Unavailable");
            }
        });
    }

    public void onBillingServiceDisconnected() {
        final CourtSixPlayBilling p = billing;
        p.runOnUiThread(() -> {
            p.connected = false;
            p.loading = false;
        });
    }
}
