/* Stand-in for Play Billing's internal empty purchase list (not served). */
package com.google.android.gms.internal.play_billing;

public final class w_2 {
    public static final p_2 e = s_2.b;
}
