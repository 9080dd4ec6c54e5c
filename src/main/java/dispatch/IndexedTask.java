/*
 * Builds the billing client for the activity, with a PurchaseActions as its purchases listener,
 * stores it on the billing object and starts the connection.
 */
package dispatch;

import android.app.Activity;

import app.billing.tasks.PurchaseActions;

import com.jalmeria.courtsix.billing.CourtSixPlayBilling;

import f2.b_2;

/** Kind 15 creates the billing client for the activity and connects it. */
public final class IndexedTask implements Runnable {
    public final CourtSixPlayBilling billing;
    public final int kind;
    public final Activity activity;

    public IndexedTask(CourtSixPlayBilling billing, int kind, Activity activity) {
        this.billing = billing;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        billing.billingClient = new b_2(activity, new PurchaseActions(billing));
        billing.startConnection();
    }
}
