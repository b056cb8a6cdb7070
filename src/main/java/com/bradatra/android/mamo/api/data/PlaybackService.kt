package com.bradatra.android.mamo.api.data

import com.bradatra.api.service.entitlement.model.EntitlementPinBody
import com.bradatra.api.service.preflight.model.PreFlightResponse
import f.e_2

interface PlaybackService {
   fun createPreflightObservable(manifestId: String, contentType: String): e_2<PreFlightResponse>
   /**
    * The null default is inherited by all implementations; overrides cannot change it.
    */
   fun createCombinedAuthenticationObservable(manifestId: String, entitlementPinBody: EntitlementPinBody? = null): e_2<PreFlightResponse>
}
