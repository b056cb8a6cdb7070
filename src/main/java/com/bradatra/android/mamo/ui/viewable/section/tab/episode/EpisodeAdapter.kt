/*
 * Fills the rows of a show's episode list from the fixed list of Episode objects passed in, using
 * a holder that looks up each child view once. Binding a row sets a channel logo for broadcast
 * playables, the thumbnail, watch progress, the title, a subtitle built from episode number and
 * duration, a description and a download control. A row click casts the episode when the hosting
 * activity reports a connected Chromecast, and otherwise opens the player. Row views are recycled,
 * so binding sets the progress bar and the download control to shown or hidden for every episode.
 */
package com.bradatra.android.mamo.ui.viewable.section.tab.episode

import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.api.model.BroadcastPlayable
import com.bradatra.android.mamo.api.model.Episode
import com.bradatra.android.mamo.common.BaseCastActivity
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.extensions.getDataManager
import com.bradatra.android.mamo.common.extensions.loadImage
import com.bradatra.android.mamo.common.extensions.visible
import com.bradatra.android.mamo.common.extensions.watchProgressPercent
import com.bradatra.android.mamo.common.localization.getLocalizedString
import com.bradatra.android.mamo.common.navigation.hasOfflineDownload
import com.bradatra.android.mamo.databinding.DownloaderEpisodeBaseBinding
import com.bradatra.android.mamo.downloads.ui.downloader_control.DownloaderControlView
import com.bradatra.android.mamo.extensions.EpisodeDownloadChecker
import com.bradatra.android.mamo.extensions.Navigator
import com.bradatra.android.mamo.ui.downloads.DownloadsListActivity
import com.bradatra.android.mamo.ui.player.PlayerProperties
import com.bradatra.android.mamo.ui.player.orientation.ViewableType

class EpisodeAdapter(
        // The show id is handed to the player and to the download control.
        private val showId: String,
        private val episodes: List<Episode>) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {
    override fun getItemCount() = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val layoutId = R.layout.viewable_view_show_episode_row
        val inflater = LayoutInflater.from(parent.context)
        // The layout is inflated through data binding, but only its root is kept and the holder
        // finds the child views itself; passing false lets RecyclerView attach the row to the
        // parent later.
        val binding = DataBindingUtil.inflate<DownloaderEpisodeBaseBinding>(inflater,
                layoutId,
                parent,
                false)
        return EpisodeAdapter.EpisodeViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        // The logo is shown only when the default playable is a BroadcastPlayable whose channel
        // has a dark logo; a null at any step, or another playable type, skips this block.
        episode.defaultPlayable?.let { playable ->
            (playable as? BroadcastPlayable)?.let { broadcastPlayable ->
                broadcastPlayable.channel?.let { channel ->
                    channel.logoDark?.let { logo ->
                        holder.channelLogoView.visibility = View.VISIBLE
                        holder.channelLogo.loadImage(logo,
                                R.dimen.start_logo_size_small,
                                R.dimen.start_logo_size_small,
                                true)
                    }
                }
            }
        }
        // The listener captures this position's episode, so each bind of a recycled holder
        // replaces it with a listener for the new episode.
        holder.view.setOnClickListener {
            val properties = PlayerProperties(ViewableType.SHOW, showId, episode.defaultPlayable.id, null)
            // Casting is chosen only when the row's context is a BaseCastActivity that reports a
            // connected Chromecast; any other context, or no connection, starts the local player
            // with the same properties.
            if (holder.view.context is BaseCastActivity &&
                    (holder.view.context as BaseCastActivity).isChromecastConnected) {
                (holder.view.context as BaseCastActivity)
                        .castViewable(episode, properties)
            } else {
                Navigator.startPlayer(holder.view.context, properties)
            }
        }

        holder.thumbnail.loadImage(episode.headerImage,
                R.dimen.episode_row_image_width,
                R.dimen.episode_row_image_height)

        // A null percent hides the bar. Setting visibility in both branches keeps a recycled row
        // from showing another episode's progress.
        val percent = episode.watchProgressPercent
        if (percent != null) {
            holder.progressBar.progress = percent
            holder.progressBar.visible = true
        } else {
            holder.progressBar.visible = false
        }

        holder.titleView.text = episode.title

        // The subtitle joins the formatted episode number and the human duration with " | ". With
        // no episode number and a duration of "45 min" it is just "45 min"; with both, the
        // duration follows the number after the separator; with neither it stays null.
        var subTitle = episode.episodeNumber?.let {
            holder.subTitleView.context.getLocalizedString(R.string.episode_row_subtitle).format(episode.episodeNumber)
        }
        episode.durationHuman?.let {
            if (subTitle.isNullOrEmpty()) {
                subTitle = it
            } else {
                subTitle += " | $it"
            }
        }
        holder.subTitleView.text = subTitle

        // Falls back to the full description only when the short one is null, so an empty short
        // description is still used.
        holder.descriptionView.text = episode.shortDescription ?: episode.description

        holder.downloadControl.apply {
            // Only display the download control when downloads are enabled for the partner
            // and the episode passes the download check.
            if (hasOfflineDownload(ThemeHelper.partnerConfig(context)) &&
                    EpisodeDownloadChecker.isEpisodeOfflineAvailable(episode)) {
                visible = true
                hideDownloadButtonText()
                // Passes the show id, the playable id, a callback that opens DownloadsListActivity
                // from the control's context, and the data manager.
                initialize(showId, episode.defaultPlayable.id, {
                    holder.downloadControl.context.startActivity(
                            Intent(holder.downloadControl.context,
                                    DownloadsListActivity::class.java))
                },
                        getDataManager())
            } else {
                visible = false
            }
        }
    }

    /**
     * Each child view is looked up once with a non-null assertion, so a row layout missing any of
     * these ids fails when the holder is created rather than at bind time; view and itemView are
     * the same object.
     */
    class EpisodeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail = view.findViewById<ImageView>(ViewIds.episodeRowIv)!!
        val progressBar = view.findViewById<ProgressBar>(ViewIds.episodePb)!!
        val titleView = view.findViewById<TextView>(ViewIds.episodeTitleTv)!!
        val subTitleView = view.findViewById<TextView>(ViewIds.episodeSubTitleTv)!!
        val descriptionView = view.findViewById<TextView>(ViewIds.episodeDescriptionTv)!!
        val downloadControl = view.findViewById<DownloaderControlView>(ViewIds.episodeDownloadCv)!!
        val channelLogo = itemView.findViewById<ImageView>(ViewIds.channelLogoIv)!!
        val channelLogoView = itemView.findViewById<View>(ViewIds.channelLogoView)!!
    }
}
