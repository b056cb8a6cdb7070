/*
 * Wraps the platform entry, and Android is the only platform modelled.
 */
package com.bradatra.android.mamo.api.model

data class Platforms(val android: Platform)
