/*
 * Receives billing results from callbacks and forwards each one to the billing object's UI thread
 * inside a Runnable, so results are handled where the billing state lives. Purchase results and
 * query results both become PurchaseResultTask instances and differ only in kind;
 * handleProductDetailsResult wraps its arguments in a k_2 runnable instead.
 */
package app.billing.tasks;

import androidx.emoji2.text.k_2;

import com.jalmeria.courtsix.billing.CourtSixPlayBilling;

import f2.BillingResult;
import f2.l_2;

import java.util.List;

/**
 * Holder that dispatches off-UI-thread BillingClient callbacks to the main thread.
 */
public final class PurchaseActions {
    public final CourtSixPlayBilling billing;

    public PurchaseActions(CourtSixPlayBilling billing) {
        this.billing = billing;
    }

    public void handleProductDetailsResult(final BillingResult result, final l_2 listener) {
        // The result and listener are captured unchanged and are only read once the UI thread runs
        // the task.
        billing.runOnUiThread(
            new k_2(/* arg= */ 4, /* obj= */ billing, /* obj2= */ result, /* obj3= */ listener));
    }

    public void handlePurchasesResult(final BillingResult result, final List purchases) {
        // Kind 0 makes PurchaseResultTask handle this as the outcome of a launched purchase flow.
        billing.runOnUiThread(new PurchaseResultTask(billing, result, purchases, 0));
    }

    public void handlePurchasesQueryResult(final BillingResult result, final List purchases) {
        // Kind 1 reaches PurchaseResultTask's default branch, which clears purchasesQueried and
        // checks the no-ads product for revocation.
        billing.runOnUiThread(new PurchaseResultTask(billing, result, purchases, 1));
    }
}
