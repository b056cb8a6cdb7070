// Stand-in for Google Cast's com.google.android.gms.cast.CastStatusCodes (play-services-cast is served by no registry).
package com.google.android.gms.cast;

import com.google.android.gms.common.api.CommonStatusCodes;

/** Status codes of Cast results (the values of the real library). */
public final class CastStatusCodes extends CommonStatusCodes {

  public static final int SUCCESS = 0;
  /** The request failed, e.g. the receiver could not load the media. */
  public static final int FAILED = 2100;

  private CastStatusCodes() {}
}
