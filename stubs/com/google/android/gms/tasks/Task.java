/* Stand-in for Play services' Task (not served): a result that completes once and tells its listeners. */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public final class Task<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private TResult result;

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }

    /** Completes the task and tells the listeners added so far. */
    public void complete(boolean success, TResult value) {
        complete = true;
        successful = success;
        result = value;
        for (OnCompleteListener<TResult> listener : listeners) {
            listener.onComplete(this);
        }
    }
}
