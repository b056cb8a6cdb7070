// Stand-in for Google Cast's com.google.android.gms.cast.framework.SessionProvider (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Makes sessions of one category besides the built-in Cast session. The project declares none
 * (OptionsProvider.getAdditionalSessionProviders returns null), so the stand-in never asks one.
 */
public abstract class SessionProvider {

  private final Context context;
  private final String category;

  protected SessionProvider(Context applicationContext, String category) {
    this.context = applicationContext;
    this.category = category;
  }

  public abstract Session createSession(String sessionId);

  public final Context getContext() {
    return context;
  }

  public final String getCategory() {
    return category;
  }
}
