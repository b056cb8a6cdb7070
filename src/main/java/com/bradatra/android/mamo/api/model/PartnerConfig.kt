/*
 * Groups a partner's configuration: token, endpoint URLs, localization, branding, features,
 * platforms, Firebase, Facebook and forced-update settings.
 */
package com.bradatra.android.mamo.api.model

/**
 * Only brand and features are declared non-null, so callers must handle null for every other
 * field.
 */
data class PartnerConfig(val token: String?,
                         val partner: String?,
                         val apiBaseURL: String?,
                         val graphqlURL: String?,
                         val l10n: l10n?,
                         val brand: Brand,
                         val features: Features,
                         val platforms: Platforms?,
                         val firebase: FirebaseConfig?,
                         val facebook: FacebookConfig?,
                         val forceUpdate: ForceUpdate?)
