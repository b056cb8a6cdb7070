package com.bradatra.android.mamo.common;

import android.arch.lifecycle.g;
import android.arch.lifecycle.l;
import android.arch.lifecycle.m;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each newly set value only once to the observer.
public class SingleLiveEvent<T> extends l<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private void dispatchIfPending(m<? super T> mVar, T t) {
        // Only one wrapped observer receives each value, because compareAndSet clears the flag for
        // the first one to run.
        if (this.pending.compareAndSet(true, false)) {
            mVar.onChanged(t);
        }
    }

    @Override
    public void a(g gVar, m<T> mVar) {
        super.a(gVar, t -> dispatchIfPending(mVar, t));
    }

    @Override
    public void b(T t) {
        // Set before delegating so the flag is already true when the wrapped observer runs.
        this.pending.set(true);
        super.b(t);
    }
}
