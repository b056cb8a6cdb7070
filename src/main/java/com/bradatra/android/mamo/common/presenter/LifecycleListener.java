/*
 * Interface with start and stop callbacks for lifecycle-aware objects.
 */
package com.bradatra.android.mamo.common.presenter;

public interface LifecycleListener {

    void onStart();

    void onStop();

}
