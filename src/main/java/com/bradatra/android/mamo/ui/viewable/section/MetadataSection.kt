/*
 * Shows a viewable's poster, title, subtitle and availability line, plus a second copy of the
 * poster that is placed in the activity's coordinator layout and anchored to this section's poster
 * card. Each app bar offset slides that floating copy down and grows the card to match. The
 * floating poster is hidden exactly when the offset is 1, and the card shows in its place. bind
 * fills both posters and the text views.
 */
package com.bradatra.android.mamo.ui.viewable.section

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.CardView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.R.id as ViewIds
import com.bradatra.android.mamo.api.model.BroadcastPlayable
import com.bradatra.android.mamo.api.model.Episode
import com.bradatra.android.mamo.api.model.Movie
import com.bradatra.android.mamo.api.model.Program
import com.bradatra.android.mamo.api.model.Show
import com.bradatra.android.mamo.api.model.ViewableInterface
import com.bradatra.android.mamo.common.extensions.addOffsetListener
import com.bradatra.android.mamo.common.extensions.availableUntilText
import com.bradatra.android.mamo.common.extensions.doOnLayout
import com.bradatra.android.mamo.common.extensions.getDimensionPixelSize2
import com.bradatra.android.mamo.common.extensions.getScrollFraction
import com.bradatra.android.mamo.common.extensions.isVisible
import com.bradatra.android.mamo.common.extensions.joinNonBlank
import com.bradatra.android.mamo.common.extensions.loadImage
import com.bradatra.android.mamo.common.extensions.seasonsLabel
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.databinding.ViewableSimpleMetadataPosterViewBinding
import com.bradatra.android.mamo.databinding.ViewableSimpleMetadataSectionBinding
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity
import com.bradatra.android.mamo.ui.viewable.models.ViewableSimpleMetadata
import com.bradatra.android.mamo.ui.viewable.section.binding.Bindable
import com.bradatra.android.mamo.utils.ViewFader
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class MetadataSection(activity: ViewableViewActivity) :
        FrameLayout(activity), Bindable<ViewableSimpleMetadata> {

    private val appBar =
        activity.findViewById<AppBarLayout>(ViewIds.viewableAppBarLayout)

    private val coordinator =
        activity.findViewById<CoordinatorLayout>(ViewIds.viewableCoordinatorLayout)

    // Poster that floats over the app bar, hosted by the coordinator layout
    private val floatingPoster: View = run {
        val inflater = LayoutInflater.from(context)
        // Inflated against this section only so it gets layout params; it is not attached here but
        // added to the coordinator in setUp.
        val binding = ViewableSimpleMetadataPosterViewBinding.inflate(inflater, this, false)
        binding.root
    }

    /**
     * Makes bind fade the floating poster in on the first call only.
     */
    private var firstUpdate = true

    /**
     * Property initializers run before this block, so floatingPoster already exists. The section
     * layout must be inflated before setUp, because anchoring and offsets look up the poster card
     * inside it.
     */
    init {
        ViewableSimpleMetadataSectionBinding.inflate(LayoutInflater.from(context), this, true)
        setUp()
    }

    private fun getAvailabilityText(vi: ViewableInterface?): String? {
        // Only a BroadcastPlayable yields text: the first playable for a Program or Movie, or the
        // default one for an Episode. Any other type, a missing playable or a non-broadcast one
        // gives null, which clears the text view.
        val playable = when (vi) {
            is Program -> vi.playables?.firstOrNull() as? BroadcastPlayable
            is Movie -> vi.playables?.firstOrNull() as? BroadcastPlayable
            is Episode -> vi.defaultPlayable as? BroadcastPlayable
            else -> null
        }

        return playable?.let { availableUntilText(it, context) }
    }

    private fun setUp() {
        // Adding the view lets the coordinator replace its FrameLayout params with
        // CoordinatorLayout.LayoutParams. anchorFloatingPoster casts to that type, so this call
        // must come first.
        coordinator.addView(floatingPoster)
        anchorFloatingPoster()
        // measuredHeight is 0 until the poster is laid out, so the starting offset is applied only
        // then.
        floatingPoster.doOnLayout {
            applyOffset(appBar.getScrollFraction())
        }
        appBar.addOffsetListener { applyOffset(it) }
    }

    private fun applyOffset(offset: Float) {
        // Example with a poster 300px tall: offset 0 gives translation 0 and card height 150;
        // offset 0.5 gives 75 and 225; offset 1 gives 150 and 300, and the card replaces the
        // floating poster.
        val value = floatingPoster.measuredHeight / 2f * offset
        floatingPoster.translationY = value
        setFloatingPosterVisible(offset != 1f)
        findViewById<CardView>(ViewIds.simpleMetadataPosterLayout).apply {
            val translateValue = value.roundToInt()
            layoutParams = layoutParams.apply {
                height = floatingPoster.measuredHeight / 2 + translateValue
            }
        }
    }

    /**
     * Rect images get a square of viewable_poster_rect_size; others get separate width and height
     * dimensions.
     */
    private fun setPosterSize(view: ImageView, isImageRect: Boolean) {
        val (w, h) = if (isImageRect) view.getDimensionPixelSize2(R.dimen.viewable_poster_rect_size) to
            view.getDimensionPixelSize2(R.dimen.viewable_poster_rect_size)
        else view.getDimensionPixelSize2(R.dimen.viewable_poster_width) to
            view.getDimensionPixelSize2(R.dimen.viewable_poster_height)

        view.layoutParams.apply {
            this.width = w
            this.height = h
            view.layoutParams = this
        }
    }

    private fun setFloatingPosterVisible(visible: Boolean) {
        // Acts only on a change of state, so repeated offsets don't keep re-anchoring. The card
        // goes INVISIBLE rather than GONE, so it keeps its space.
        if (floatingPoster.isVisible() != visible) {
            floatingPoster.setVisible(visible)
            findViewById<CardView>(ViewIds.simpleMetadataPosterLayout).visibility =
                if (visible) View.INVISIBLE else View.VISIBLE
            anchorFloatingPoster()
        }
    }

    private fun anchorFloatingPoster() {
        val params = floatingPoster.layoutParams as CoordinatorLayout.LayoutParams
        params.apply {
            anchorId = findViewById<CardView>(ViewIds.simpleMetadataPosterLayout).id
            anchorGravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            floatingPoster.layoutParams = params
        }
    }

    override fun bind(model: ViewableSimpleMetadata) {
        // this.findViewById finds only the section's own image view, since the floating poster
        // lives in the coordinator's tree. A null or empty URL puts the placeholder in both image
        // views.
        if (model.imageUrl.isNullOrEmpty()) {
            floatingPoster.findViewById<ImageView>(ViewIds.simpleMetadataImageIv)
                .setImageResource(R.drawable.ic_placeholder_poster)
            findViewById<ImageView>(ViewIds.simpleMetadataImageIv)
                .setImageResource(R.drawable.ic_placeholder_poster)
        } else floatingPoster.findViewById<ImageView>(ViewIds.simpleMetadataImageIv).loadImage(model.imageUrl) {
            drawable: Drawable -> findViewById<ImageView>(ViewIds.simpleMetadataImageIv)
                .setImageDrawable(drawable)
        }

        setPosterSize(findViewById(ViewIds.simpleMetadataImageIv),
                model.isImageRect)

        setPosterSize(floatingPoster.findViewById(ViewIds.simpleMetadataImageIv),
                model.isImageRect)

        findViewById<TextView>(ViewIds.simpleMetadataTitleTv).text = model.title
        // For a Show, the seasons label and subtitle are joined with " | " by joinNonBlank; any
        // other viewable shows the subtitle alone.
        findViewById<TextView>(ViewIds.simpleMetadataSubTitleTv).text =
                (model.viewable as? Show)?.let {
                    listOf(seasonsLabel(it, context), model.subTitle).joinNonBlank(" | ")
                } ?: model.subTitle
        findViewById<TextView>(ViewIds.simpleMetadataAvailableTv).text =
                getAvailabilityText(model.viewable)

        if (firstUpdate) {
            ViewFader.INSTANCE.fadeIn(floatingPoster, 330, View.VISIBLE)
            firstUpdate = false
        }
    }

}
