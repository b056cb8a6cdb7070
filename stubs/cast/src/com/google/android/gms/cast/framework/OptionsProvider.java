// Stand-in for Google Cast's com.google.android.gms.cast.framework.OptionsProvider (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

/**
 * The app's options for the Cast framework. CastContext.getSharedInstance instantiates the class named
 * by the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME.
 */
public interface OptionsProvider {
  CastOptions getCastOptions(Context context);

  List<SessionProvider> getAdditionalSessionProviders(Context appContext);
}
