/*
 * Carries a billing object and one token string, so acknowledgement callbacks can act on that
 * token on the UI thread.
 */
package app.billing.tasks;

import androidx.emoji2.text.k_2;

import com.jalmeria.courtsix.billing.CourtSixPlayBilling;

import f2.BillingResult;

/**
 * Holder that dispatches off-UI-thread BillingClient callbacks to the main thread.
 */
public final class ProductActions {
    public final CourtSixPlayBilling billing;
    public final String token;

    public ProductActions(CourtSixPlayBilling billing, String token) {
        this.billing = billing;
        this.token = token;
    }

    public void onConsumed() {
        // Kind 0 makes ProductTask remove this string from acknowledgedTokens.
        billing.runOnUiThread(new ProductTask(billing, token, 0));
    }

    public void onAcknowledged(final BillingResult result) {
        // The token and result are captured here and only read once the UI thread runs the task.
        billing.runOnUiThread(
            new k_2(/* arg= */ 3, /* obj= */ billing, /* obj2= */ token, /* obj3= */ result));
    }
}
