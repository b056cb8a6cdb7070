// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastContext (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import com.google.android.gms.cast.CastDevice;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one Cast framework instance, made from the OptionsProvider that the manifest names. The
 * stand-in's device discovery finds one device, on the main looper right after the context is made
 * (the cast state goes from NO_DEVICES_AVAILABLE to NOT_CONNECTED); SessionManager.connectDevice()
 * connects it.
 */
public class CastContext {

  public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
      "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

  private static CastContext sharedInstance;

  private final Context applicationContext;
  private final CastOptions castOptions;
  private final SessionManager sessionManager;
  private final CastDevice device = new CastDevice("cast-device-1", "Living Room TV");
  private final List<CastStateListener> castStateListeners = new CopyOnWriteArrayList<>();
  // cast buttons set up by CastButtonFactory: shown while a device is available
  private final Map<MenuItem, Boolean> routeButtons = new WeakHashMap<>();
  private int castState = CastState.NO_DEVICES_AVAILABLE;

  private CastContext(Context applicationContext, CastOptions castOptions) {
    this.applicationContext = applicationContext;
    this.castOptions = castOptions;
    this.sessionManager = new SessionManager(this);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        discoverDevice();
      }
    });
  }

  /**
   * The instance of context's application, made on first call (a new application, e.g. the next
   * Robolectric test, gets a new one). Throws IllegalStateException when the manifest names no
   * OptionsProvider or it can't be made.
   */
  public static CastContext getSharedInstance(Context context) {
    checkMainThread();
    Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (sharedInstance == null || sharedInstance.applicationContext != applicationContext) {
      OptionsProvider provider = optionsProvider(applicationContext);
      sharedInstance = new CastContext(applicationContext, provider.getCastOptions(applicationContext));
    }
    return sharedInstance;
  }

  public SessionManager getSessionManager() {
    checkMainThread();
    return sessionManager;
  }

  public CastOptions getCastOptions() {
    checkMainThread();
    return castOptions;
  }

  /** A CastState value. */
  public int getCastState() {
    checkMainThread();
    return castState;
  }

  public void addCastStateListener(CastStateListener listener) {
    checkMainThread();
    if (listener == null) {
      throw new NullPointerException("listener must not be null");
    }
    if (!castStateListeners.contains(listener)) {
      castStateListeners.add(listener);
    }
  }

  public void removeCastStateListener(CastStateListener listener) {
    checkMainThread();
    castStateListeners.remove(listener);
  }

  CastDevice getDevice() {
    return device;
  }

  /** Device discovery: the one device becomes available (once). */
  void discoverDevice() {
    if (castState == CastState.NO_DEVICES_AVAILABLE) {
      setCastState(CastState.NOT_CONNECTED);
    }
  }

  void setCastState(int newState) {
    if (castState == newState) {
      return;
    }
    castState = newState;
    for (MenuItem item : routeButtons.keySet()) {
      item.setVisible(newState != CastState.NO_DEVICES_AVAILABLE);
    }
    for (CastStateListener listener : castStateListeners) {
      listener.onCastStateChanged(newState);
    }
  }

  void addRouteButton(MenuItem item) {
    routeButtons.put(item, Boolean.TRUE);
    item.setVisible(castState != CastState.NO_DEVICES_AVAILABLE);
  }

  private static OptionsProvider optionsProvider(Context context) {
    String className = null;
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = info.metaData;
      if (metaData != null) {
        className = metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
      }
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException("Failed to initialize CastContext.", e);
    }
    if (className == null) {
      throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided "
          + "as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
    }
    try {
      return Class.forName(className).asSubclass(OptionsProvider.class).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException | ClassCastException e) {
      throw new IllegalStateException("Failed to initialize CastContext.", e);
    }
  }

  private static void checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Must be called from the main thread.");
    }
  }
}
