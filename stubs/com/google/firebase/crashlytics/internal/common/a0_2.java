/*
 * Stand-in for Play Billing's params builders (not served), chosen by kind: the product id of a
 * product (4), or the purchase token to acknowledge (2) or consume (3), in b.
 */
package com.google.firebase.crashlytics.internal.common;

public final class a0_2 {
    public final int kind;
    public String b;

    public a0_2(int kind) {
        this.kind = kind;
    }
}
