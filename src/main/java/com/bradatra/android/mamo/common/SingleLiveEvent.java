/*
 * Wraps each registered observer in a lambda that forwards a value only while the pending flag,
 * which setValue raises, is still set.
 */
package com.bradatra.android.mamo.common;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each newly set value only once to the observer.
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private void dispatchIfPending(Observer<? super T> mVar, T t) {
        // compareAndSet reads and clears the flag in one step. With several observers only the
        // first one notified gets the value, and a re-delivery to a restarted observer is dropped.
        if (this.pending.compareAndSet(true, false)) {
            mVar.onChanged(t);
        }
    }

    @Override
    public void observe(LifecycleOwner gVar, Observer<T> mVar) {
        super.observe(gVar, t -> dispatchIfPending(mVar, t));
    }

    @Override
    public void setValue(T t) {
        this.pending.set(true);
        super.setValue(t);
    }
}
