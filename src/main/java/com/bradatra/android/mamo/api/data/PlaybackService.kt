/*
 * Declares the playback calls that produce a preflight response for a manifest, either from a
 * plain preflight request or from a combined authentication call that can carry an optional
 * entitlement PIN body.
 */
package com.bradatra.android.mamo.api.data

import com.bradatra.api.service.entitlement.model.EntitlementPinBody
import com.bradatra.api.service.preflight.model.PreFlightResponse
import rx.Observable

interface PlaybackService {
   fun createPreflightObservable(manifestId: String, contentType: String): Observable<PreFlightResponse>
   fun createCombinedAuthenticationObservable(manifestId: String, entitlementPinBody: EntitlementPinBody? = null): Observable<PreFlightResponse>
}
