/*
 * Completion listener of an in-app review request. A failed request sets
 * CourtSixPlayReview.pendingResult to "failed"; a successful one launches the review flow on the
 * activity, and its completion sets pendingResult to "completed".
 */
package g5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalmeria.courtsix.billing.CourtSixPlayReview;

import l4.e1_2;

public final class o_2 implements OnCompleteListener<Object> {
    public final e1_2 reviewManager;
    public final int kind;
    public final Context context;

    public o_2(e1_2 reviewManager, int kind, Context context) {
        this.reviewManager = reviewManager;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onComplete(Task<Object> request) {
        if (!request.isSuccessful()) {
            CourtSixPlayReview.pendingResult = "failed";
            return;
        }
        reviewManager.f((Activity) context, request.getResult())
                .addOnCompleteListener(flow -> CourtSixPlayReview.pendingResult = "completed");
    }
}
