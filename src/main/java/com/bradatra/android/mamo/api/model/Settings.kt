/*
 * Holds a list of ExternalLink entries as the settings model.
 */
package com.bradatra.android.mamo.api.model

data class Settings(val externalLinks: List<ExternalLink>)
