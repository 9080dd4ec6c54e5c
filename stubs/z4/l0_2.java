/* Stand-in for Play Billing's query timeout (not served): answers SERVICE_TIMEOUT and no purchases. */
package z4;

import app.billing.tasks.PurchaseActions;

import com.google.android.gms.internal.play_billing.w_2;

import f2.BillingResult;
import f2.b_2;

public final class l0_2 implements Runnable {
    public final b_2 a;
    public final int kind;
    public final PurchaseActions b;

    public l0_2(b_2 client, int kind, PurchaseActions listener) {
        a = client;
        this.kind = kind;
        b = listener;
    }

    @Override
    public void run() {
        b.handlePurchasesQueryResult(new BillingResult(-3), w_2.e);
    }
}
