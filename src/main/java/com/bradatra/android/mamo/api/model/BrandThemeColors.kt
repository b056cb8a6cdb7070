/*
 * Pairs one BrandColor for the dark theme with one for the light theme.
 */
package com.bradatra.android.mamo.api.model

data class BrandThemeColors(val dark: BrandColor, val light: BrandColor)
