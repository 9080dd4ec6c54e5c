/* Stand-in for Play Billing's BillingFlowParams builder (not served): c holds the products. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.p_2;

import java.util.ArrayList;

public final class d_2 {
    public final int kind;
    public boolean a;
    public f1.d_2 b;
    public p_2 c;
    public ArrayList d;

    public d_2(int kind) {
        this.kind = kind;
    }
}
