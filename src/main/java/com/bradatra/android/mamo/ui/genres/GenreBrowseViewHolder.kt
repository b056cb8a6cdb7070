/*
 * Binds one collection item into a list row: poster, title, description, a combined duration and
 * year line, and an upper-cased genre line. The child views are looked up once per holder, so bind
 * only assigns content and can run again each time the row is recycled.
 */
package com.bradatra.android.mamo.ui.genres

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.R.id as ViewIds
import com.bradatra.android.mamo.api.model.ViewableInterface
import com.bradatra.android.mamo.common.extensions.joinNonBlank
import com.bradatra.android.mamo.common.extensions.loadImage
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt.resolveDurationHuman
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt.resolveGenres
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt.resolveImage
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt.resolveProductionYear
import com.bradatra.android.mamo.common.extensions.setTextOrHide

internal class GenreBrowseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val image: ImageView = itemView.findViewById(ViewIds.genreBrowsePosterIv)
    private val title: TextView = itemView.findViewById(ViewIds.genreBrowseTitleTv)
    private val description: TextView = itemView.findViewById(ViewIds.genreBrowseDescriptionTv)
    private val durationAndYear: TextView = itemView.findViewById(ViewIds.genreBrowseDurationYearTv)
    private val genres: TextView = itemView.findViewById(ViewIds.genreBrowseGenresTv)

    fun bind(viewable: ViewableInterface) {
        // The poster loads at the fixed genre browse image width and height.
        image.loadImage(resolveImage(viewable), R.dimen.genre_browse_image_width, R.dimen.genre_browse_image_height)
        title.text = viewable.title
        description.text = viewable.description
        // Blank parts are dropped before joining, so an item with no production year shows just
        // its duration and no separator.
        val durationYear = listOf(resolveDurationHuman(viewable), resolveProductionYear(viewable)).joinNonBlank(" | ")
        durationAndYear.setTextOrHide(durationYear)
        val genreString = resolveGenres(viewable).joinNonBlank()
        // The genre text is upper-cased only when present; a null result is passed on unchanged to
        // setTextOrHide.
        genres.setTextOrHide(genreString?.toUpperCase())
    }
}
