package com.bradatra.android.mamo.ui.authentication;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device has Google Play services (Robolectric has no Play Store or signed GMS package), so the splash's check passes. */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServicesPresent {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
