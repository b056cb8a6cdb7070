/*
 * Registration view of TrackingDispatcher: each method adds a receiver for one listener interface,
 * which then gets every event of that interface.
 */
package com.bradatra.android.tracking;

import com.bradatra.android.tracking.listeners.ApiErrorListener;
import com.bradatra.android.tracking.listeners.TrackingEventListener;
import com.bradatra.android.tracking.listeners.UserActionListener;

public interface TrackingRegistry {

    void addApiErrorListener(ApiErrorListener listener);

    void addTrackingEventListener(TrackingEventListener listener);

    void addUserActionListener(UserActionListener listener);

}
