/*
 * Robolectric shadow that makes GoogleApiAvailability report Play services as available; tests
 * name it in their Config shadows with com.google.android.gms.common instrumented so it reaches
 * that class.
 */
package com.bradatra.android.mamo.ui.splash;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The test device has Google Play services, as the phones the app runs on do (Robolectric has none, and the
 * splash stops at its Play-services check without them).
 */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServicesPresent {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // SUCCESS for every context, so the splash's check always passes.
        return ConnectionResult.SUCCESS;
    }
}
