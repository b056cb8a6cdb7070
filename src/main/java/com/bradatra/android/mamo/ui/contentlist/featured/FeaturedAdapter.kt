/*
 * Shows the first viewable of a collection as a single featured row. The adapter reports at most
 * one item, and it inflates one row layout into a holder that looks up its child views once.
 * Binding sets the title and click handler, then picks a binder by the item's runtime type. Movie,
 * episode, program and show binders fill the two info lines through bindDetails, format the
 * cheapest offer and load the header image. The channel binder uses its first live broadcast
 * instead. Each image load passes a FeaturedPaletteCallback so the row can be tinted once the
 * image arrives.
 */
package com.bradatra.android.mamo.ui.contentlist.featured

import android.content.res.Configuration
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.common.rx.ScreenSize
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.api.model.BroadcastPlayable
import com.bradatra.android.mamo.api.model.Channel
import com.bradatra.android.mamo.api.model.Episode
import com.bradatra.android.mamo.api.model.Movie
import com.bradatra.android.mamo.api.model.Program
import com.bradatra.android.mamo.api.model.Show
import com.bradatra.android.mamo.api.model.VideoViewable
import com.bradatra.android.mamo.api.model.ViewableCollection
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt.episodeLabel
import com.bradatra.android.mamo.common.extensions.getDimensionPixelSize
import com.bradatra.android.mamo.common.extensions.joinNonBlank
import com.bradatra.android.mamo.common.extensions.loadImage
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt.resolveGenres
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt.resolveProductionYear
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.common_mobile.ui.helpers.ViewExtensionsKt.setFormattedText
import com.bradatra.android.mamo.databinding.FeaturedBaseBinding
import com.bradatra.android.mamo.extensions.Navigator.isLandscape
import com.bradatra.android.mamo.extensions.EpisodeDownloadChecker.showSubtitle
import com.bradatra.android.mamo.payments.OfferExtensionsKt.cheapestOffer
import com.bradatra.android.mamo.payments.OfferExtensionsKt.formatPrice
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadataFactory

class FeaturedAdapter(private val viewableCollection: ViewableCollection) :
    ViewableCollectionAdapter<RecyclerView.ViewHolder>(viewableCollection) {

    /**
     * Background and gradient are nullable, so a layout without them still binds and the palette
     * step simply skips those views.
     */
    class FeaturedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val featuredImage: ImageView = itemView.findViewById(ViewIds.featuredIv)

        val title: TextView = itemView.findViewById(ViewIds.featuredTitleTv)

        val infoFirstTv: TextView = itemView.findViewById(ViewIds.featuredInfoFirstTv)

        val infoSecond: TextView = itemView.findViewById(ViewIds.featuredInfoSecondTv)

        val channelIcon: ImageView = itemView.findViewById(ViewIds.featuredChannelIv)

        val offer: TextView = itemView.findViewById(ViewIds.featuredOfferTv)

        val background: View? = itemView.findViewById(ViewIds.featuredBackground)

        val gradient: View? = itemView.findViewById(ViewIds.featuredGradient)

    }

    /**
     * A channel always shows its dark logo and hides the second info line and the offer. The
     * title, image and time line come only from the first live broadcast; with none, the title
     * stays as bindItem set it and the image view is left unchanged.
     */
    private fun bindChannel(holder: FeaturedViewHolder, channel: Channel) {
        holder.channelIcon.visibility = View.VISIBLE
        holder.channelIcon.loadImage(
            channel.logoDark,
            R.dimen.start_page_featured_icon_size,
            R.dimen.start_page_featured_icon_size
        )

        holder.infoSecond.setVisible(false)
        holder.offer.setVisible(false)

        val broadcast = channel.broadcastsFromLive.firstOrNull()
        if (broadcast != null) {
            holder.title.text = broadcast.title
            broadcast.image?.let {
                loadFeaturedImage(it, holder)
            }
            val time = PlayerMetadataFactory.INSTANCE.formatFromToTime(
                holder.itemView.context,
                broadcast.start,
                broadcast.stop
            )
            val length = PlayerMetadataFactory.INSTANCE.formatDuration(
                holder.itemView.context,
                broadcast.start,
                broadcast.stop
            )
            // The time range and the duration are joined with " | " through joinNonBlank.
            holder.infoFirstTv.text = listOf(time, length).joinNonBlank(" | ")
        }
    }

    private fun bindEpisode(holder: FeaturedViewHolder, episode: Episode) {
        val show = episode.show
        // The show's title overwrites the episode's own title that bindItem set just before.
        holder.title.text = show.title
        val episodeDetails = mutableListOf(
            episodeLabel(episode, holder.itemView.context),
            resolveProductionYear(episode)
        )
        // Genres, when they resolve, are upper-cased and appended, so the first line reads label,
        // year, then genres.
        resolveGenres(episode)?.let { episodeDetails.addAll(it.map(String::toUpperCase)) }
        bindDetails(
            holder,
            episodeDetails.joinNonBlank(
                " | "
            ),
            episode.shortDescription,
            when {
                // An episode whose header image is null or empty falls back to its show's header
                // image.
                episode.headerImage.isNullOrEmpty() -> episode.show.headerImage
                else -> episode.headerImage
            }
        )
        // With no offer, null goes to the offer string as the price argument.
        val offer = cheapestOffer(episode)
        setFormattedText(
            holder.offer,
            R.string.start_page_offer,
            when {
                offer != null -> formatPrice(offer, "")
                else -> null
            }
        )
        bindPlayableChannelLogo(holder, episode)
    }

    private fun bindMovie(holder: FeaturedViewHolder, movie: Movie) {
        // Movie details are the duration, then the production year, then any upper-cased genres.
        val movieDetails = mutableListOf(movie.durationHuman, movie.productionYear)
        resolveGenres(movie)?.let { movieDetails.addAll(it.map(String::toUpperCase)) }
        bindDetails(
            holder,
            movieDetails.joinNonBlank(
            " | "
        ),
            movie.description,
            movie.headerImage
        )
        val offer = cheapestOffer(movie)
        setFormattedText(
            holder.offer,
            R.string.start_page_offer,
            when {
                offer != null -> formatPrice(offer, "")
                else -> null
            }
        )
        bindPlayableChannelLogo(holder, movie)
    }

    private fun bindProgram(holder: FeaturedViewHolder, program: Program) {
        // A program's first line holds only genres; if none resolve, a null list reaches
        // joinNonBlank.
        val genres = resolveGenres(program)?.map(String::toUpperCase)
        bindDetails(
            holder,
            genres.joinNonBlank(" | "),
            program.description,
            program.headerImage
        )
        val offer = cheapestOffer(program)
        setFormattedText(
            holder.offer,
            R.string.start_page_offer,
            when {
                offer != null -> formatPrice(offer, "")
                else -> null
            }
        )
        bindPlayableChannelLogo(holder, program)
    }

    private fun bindShow(holder: FeaturedViewHolder, show: Show) {
        // Shows take their first line from showSubtitle and never touch the channel icon, so its
        // visibility is whatever the layout or an earlier binding left.
        bindDetails(
            holder,
            showSubtitle(show, holder.infoFirstTv.context),
            show.description,
            show.headerImage
        )
        val offer = cheapestOffer(show)
        setFormattedText(
            holder.offer,
            R.string.start_page_offer,
            when {
                offer != null -> formatPrice(offer, "")
                else -> null
            }
        )
    }

    private fun bindPlayableChannelLogo(holder: FeaturedViewHolder, viewable: VideoViewable) {
        // An empty playables list yields no logo. Only the first playable is checked, and
        // only a broadcast with a channel yields a logo.
        holder.channelIcon.visibility = View.GONE
        val broadcast = viewable.playables.firstOrNull() as? BroadcastPlayable
        broadcast?.channel?.let {
            val logoDark = it.logoDark
            // The icon is hidden above, so with no logo it stays hidden.
            if (logoDark != null) {
                holder.channelIcon.visibility = View.VISIBLE
                // The logo is sized by the small start logo dimension in both directions, not by
                // the featured icon size used for channel rows.
                holder.channelIcon.loadImage(
                    logoDark,
                    true,
                    width = holder.channelIcon.getDimensionPixelSize(R.dimen.start_logo_size_small),
                    height = holder.channelIcon.getDimensionPixelSize(R.dimen.start_logo_size_small)
                )
            }
        }
    }

    /**
     * The second line is visible only in landscape, but its text is set either way. A null image
     * leaves the previously loaded image in place.
     */
    private fun bindDetails(
        holder: FeaturedViewHolder,
        infoFirst: String?,
        infoSecond: String?,
        image: String?
    ) {
        holder.infoFirstTv.text = infoFirst
        holder.infoSecond.setVisible(isLandscape(holder.itemView.context))
        holder.infoSecond.text = infoSecond

        when {
            image != null -> loadFeaturedImage(image, holder)
        }
    }

    private fun loadFeaturedImage(url: String, holder: FeaturedViewHolder) {
        val imageView = holder.featuredImage
        // In landscape the image gets a fixed featured width; otherwise it gets the full screen
        // width. The height is a fixed dimension in both cases.
        val width = when {
            imageView.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ->
                imageView.getDimensionPixelSize(R.dimen.start_page_featured_width)
            else -> ScreenSize.getWidth(imageView.context)
        }
        // The callback receives the URL and this holder so it can tint the same row after loading.
        imageView.loadImage(
            url,
            true,
            width = width,
            height = imageView.getDimensionPixelSize(R.dimen.start_page_featured_height),
            listener = FeaturedPaletteCallback(imageView, url, holder)
        )
    }

    /**
     * The result is 0 when viewables, edges or the edge list is null or empty, and 1 otherwise, so
     * only position 0 is ever bound.
     */
    override fun getItemCount(): Int {
        // If this list of viewables is not empty
        // we return 1
        viewableCollection.viewables
            ?.edges
            ?.firstOrNull()
            ?.let { return 1 }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a FeaturedViewHolder for every view
        // type.
        bindItem(holder as FeaturedViewHolder, position)
    }

    /**
     * The common title and click handler are set before the per-type binder, which may replace the
     * title, as episodes and channels with a live broadcast do.
     */
    fun bindItem(holder: FeaturedViewHolder, position: Int) {
        val item = collection.viewables.edges[position].node
        holder.title.text = item.title

        holder.itemView.setOnClickListener {
            openViewable(it, item)
        }

        // Any type other than these five throws, so a new viewable type reaching the collection
        // needs its own branch here.
        when (item) {
            is Movie -> bindMovie(holder, item)
            is Show -> bindShow(holder, item)
            is Channel -> bindChannel(holder, item)
            is Episode -> bindEpisode(holder, item)
            is Program -> bindProgram(holder, item)
            else -> throw IllegalStateException("$this received an unexpected item: $item")
        }
    }

    /**
     * viewType is not used: every row inflates the same layout, and it is not attached to the
     * parent because RecyclerView attaches rows itself.
     */
    fun inflateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<FeaturedBaseBinding>(
            inflater,
            R.layout.row_featured_item,
            parent,
            false
        )
        return FeaturedViewHolder(binding.root)
    }

}
