/*
 * Brand styling model grouping names, corner style, header logo and color sets.
 */
package com.bradatra.android.mamo.api.model

data class Brand(
        var theme: String,
        var headerBarTheme: String,
        val name: String,
        val namePossessive: String,
        val roundedCorners: Boolean,
        val headerLogo: HeaderLogo,
        val brandColors: BrandColors,
        val themeColors: BrandThemeColors
)
