/* Stand-in for Play Billing's SubscriptionUpdateParams builder (not served); nothing is set on it. */
package f1;

public final class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
