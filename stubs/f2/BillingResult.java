/* Stand-in for Play Billing's BillingResult (not served): the response code in a. */
package f2;

public final class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        a = responseCode;
    }
}
