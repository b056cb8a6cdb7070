/*
 * Acts as the image loader's completion listener by implementing a function type. Each call hands
 * the loaded drawable to applyPalette, which builds the palette asynchronously and colours the
 * holder's optional background and gradient views.
 */
package com.bradatra.android.mamo.ui.contentlist.featured

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.graphics.ColorUtils
import android.support.v7.graphics.Palette
import android.widget.ImageView
import com.bradatra.android.mamo.extensions.Navigator.isLandscape

/**
 * Once the featured image is loaded, tints the row's background and gradient with the most
 * populous dark swatch of the image, when the context is landscape.
 */
internal class FeaturedPaletteCallback(
    private val view: ImageView,
    private val backgroundLayoutId: String,
    private val holder: FeaturedAdapter.FeaturedViewHolder
) : (Drawable) -> Unit{

    override fun invoke(drawable: Drawable) {
        applyPalette(drawable)
    }

    private fun applyPalette(drawable: Drawable) {
        // Drawables that are not bitmaps, and contexts that are not landscape, leave the row's
        // colours unchanged.
        if (isLandscape(view.context) && drawable is BitmapDrawable) {
            // Only swatches with luminance below 0.5 qualify. With two such swatches of population
            // 120 and 40, the 120 one wins; with none, nothing is tinted.
            Palette.from(drawable.bitmap).generate { palette ->
                palette
                    .swatches
                    .filter { ColorUtils.calculateLuminance(it.rgb) < 0.5 }
                    .maxByOrNull { it.population }
                    ?.let { dominantLightColor ->
                        holder.background?.setBackgroundColor(dominantLightColor.rgb)
                        // The gradient runs left to right, from the chosen colour to transparent.
                        holder.gradient?.background = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(dominantLightColor.rgb, Color.TRANSPARENT)
                        )
                    }
            }
        }
    }

}
