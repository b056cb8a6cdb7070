/*
 * Groups primary, secondary and tertiary BrandColor sets for a brand.
 */
package com.bradatra.android.mamo.api.model

data class BrandColors(val primary: BrandColor,
                       val secondary: BrandColor,
                       val tertiary: BrandColor)
