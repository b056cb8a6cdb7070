/*
 * Receives reset and removal events, each with an animation duration.
 */
package com.bradatra.android.mamo.common_mobile.views;

public interface Callback2 {

  void onReset(long animationDuration);

  void onRemove(long animationDuration);
}
