/* Stand-in for Play Billing's internal list factory (not served): b is empty, l copies a list. */
package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.Collections;

public final class s_2 {
    public static final p_2 b = new p_2(Collections.emptyList());

    public static p_2 l(Collection<?> items) {
        return new p_2(items);
    }
}
