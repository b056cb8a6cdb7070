// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastStateListener (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

/** Told of every change of CastContext.getCastState() (a CastState value). */
public interface CastStateListener {
  void onCastStateChanged(int newState);
}
