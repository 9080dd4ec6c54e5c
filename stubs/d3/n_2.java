/* Stand-in for Play Billing's purchases query (not served): answers with the purchases owned. */
package d3;

import app.billing.tasks.PurchaseActions;

import f2.BillingResult;
import f2.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class n_2 implements Callable<Void> {
    public final b_2 a;
    public final PurchaseActions b;

    public n_2(b_2 client, PurchaseActions listener) {
        a = client;
        b = listener;
    }

    @Override
    public Void call() {
        b.handlePurchasesQueryResult(new BillingResult(0), new ArrayList<>(b_2.purchases));
        return null;
    }
}
