/*
 * Shows a channel's broadcasts from a TvScheduleTabModel as schedule rows with start time, title
 * and description. The broadcast on now is drawn in the highlight color with a live indicator and
 * a running progress bar, and a click plays the live channel. Past broadcasts still inside the
 * catch-up window are highlighted and play that broadcast, and every other row is disabled. The
 * shown list can be cut to start at a given broadcast and later restored to the full list, with
 * RecyclerView told of the removed or inserted range. When a live progress bar ends, its row and
 * the next are rebound.
 */
package com.bradatra.android.mamo.ui.viewable.section.tab.tvschedule

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.api.model.Broadcast
import com.bradatra.android.mamo.common.BaseCastActivity
import com.bradatra.android.mamo.common.config.DateTimeUtils
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.extensions.isInCatchupWindow
import com.bradatra.android.mamo.common.extensions.isOnNow
import com.bradatra.android.mamo.common.extensions.logDebug
import com.bradatra.android.mamo.common.extensions.setTextOrHide
import com.bradatra.android.mamo.databinding.ScheduleBaseBinding
import com.bradatra.android.mamo.extensions.Navigator
import com.bradatra.android.mamo.ui.player.PlayerProperties
import com.bradatra.android.mamo.ui.player.orientation.ViewableType
import com.bradatra.android.mamo.ui.viewable.models.TvScheduleTabModel
import com.bradatra.android.mamo.ui.views.BroadcastProgressBar

class TvScheduleAdapter(
        private val tvScheduleTabModel: TvScheduleTabModel
) : RecyclerView.Adapter<TvScheduleAdapter.TvScheduleViewHolder>() {
    /**
     * True only while onBindViewHolder runs. The progress end listener checks it so that it posts
     * no item changes during a bind, which RecyclerView does not allow while it computes a layout.
     */
    private var binding = false
    /**
     * Starts as the channel's full broadcast list; removeBroadcastsBefore replaces it with a tail
     * of that list, and restorePastBroadcasts puts the full list back.
     */
    private var broadcasts: List<Broadcast> = tvScheduleTabModel.channel.broadcasts

    override fun getItemCount(): Int = broadcasts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvScheduleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewId = R.layout.tv_schedule_broadcast_row
        val binding = DataBindingUtil.inflate<ScheduleBaseBinding>(
                inflater,
                viewId,
                parent,
                false
        )
        return TvScheduleViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: TvScheduleViewHolder, position: Int) {
        binding = true
        val broadcast = broadcasts[position]
        holder.timeView.text = DateTimeUtils.formatTime(broadcast.start)
        holder.titleView.text = broadcast.title
        holder.descriptionView.setTextOrHide(broadcast.description)

        // Both branches set the text colors, the live indicator and progress bar visibility, and
        // the enabled state, so a recycled row takes the look of its new broadcast.
        if (broadcast.isOnNow) {
            bindLiveBroadcast(broadcast, holder)
        } else {
            bindNonLiveBroadcast(broadcast, holder)
        }
        binding = false
    }

    class TvScheduleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val timeView = itemView.findViewById<TextView>(ViewIds.tvScheduleTimeTv)!!
        val titleView = itemView.findViewById<TextView>(ViewIds.tvScheduleTitleTv)!!
        val liveIndicatorView = itemView.findViewById<TextView>(ViewIds.tvScheduleLiveIndicatorTv)!!
        val descriptionView = itemView.findViewById<TextView>(ViewIds.tvScheduleDescriptionTv)!!
        val progressBar = itemView.findViewById<BroadcastProgressBar>(ViewIds.tvScheduleProgressBar)!!
    }

    private fun bindLiveBroadcast(broadcast: Broadcast, holder: TvScheduleViewHolder) {
        val color = ThemeHelper.currentTheme(holder.itemView.context).getHighlightColor()

        with(holder.itemView) {
            isEnabled = true

            // Plays the channel live rather than one broadcast, so the broadcast id is null;
            // casting is chosen when the activity reports a connected Chromecast.
            setOnClickListener { view ->
                val properties = PlayerProperties(ViewableType.LIVE_CHANNEL,
                        tvScheduleTabModel.channel.bradatraId, null, null)

                if (holder.itemView.context is BaseCastActivity &&
                        (holder.itemView.context as BaseCastActivity).isChromecastConnected) {
                    (holder.itemView.context as BaseCastActivity)
                            .castViewable(tvScheduleTabModel.channel, properties)
                } else {
                    Navigator.startPlayer(view.context, properties)
                }
            }

            holder.timeView.setTextColor(color)
            holder.titleView.setTextColor(color)
            holder.descriptionView.setTextColor(color)
            holder.liveIndicatorView.visibility = View.VISIBLE
            holder.progressBar.visibility = View.VISIBLE
            holder.progressBar.startProgress(broadcast)
            // When the running broadcast ends, this row and the next are rebound so that each
            // checks isOnNow again: this row is redrawn as past and the following one can become
            // live. adapterPosition is read when the listener fires, not when it was set.
            holder.progressBar.setOnEndListener {
                if (!binding) {
                    notifyItemChanged(holder.adapterPosition)
                    notifyItemChanged(holder.adapterPosition + 1)
                }
            }
        }
    }

    private fun bindNonLiveBroadcast(broadcast: Broadcast, holder: TvScheduleViewHolder) {
        // Past broadcasts inside the catch-up window can be played and are highlighted; all others
        // are disabled, with the normal text color and the tint color for the time.
        val recentlyPassed = broadcast.isInCatchupWindow

        logDebug(this, "non live redraw: ${broadcast.title}")

        if (recentlyPassed) {
            with(holder.itemView) {
                // Plays this broadcast, by its id, on the tab's channel, either cast or locally.
                setOnClickListener { view ->
                    val properties = PlayerProperties(ViewableType.BROADCAST,
                            tvScheduleTabModel.channel.bradatraId, broadcast.id, null)
                    if (view.context is BaseCastActivity &&
                            (view.context as BaseCastActivity).isChromecastConnected) {
                        (view.context as BaseCastActivity)
                                .castViewable(tvScheduleTabModel.channel, properties)
                    } else {
                        Navigator.startPlayer(view.context, properties)
                    }
                }
            }
        }

        val textColor = if (recentlyPassed)
            ThemeHelper.currentTheme(holder.itemView.context).getHighlightColor()
        else
            ThemeHelper.currentTheme(holder.itemView.context).getTextColor()

        with(holder.itemView) {
            // A disabled row does not turn touches into clicks, and rows outside the window get no
            // new listener here.
            isEnabled = recentlyPassed
        }

        val timeColor = if (recentlyPassed)
            ThemeHelper.currentTheme(holder.itemView.context).getHighlightColor()
        else
            ThemeHelper.currentTheme(holder.itemView.context).getThemePrimaryTint2()

        with(holder) {
            timeView.setTextColor(timeColor)
            titleView.setTextColor(textColor)
            descriptionView.setTextColor(textColor)
            // The indicator is INVISIBLE, so it keeps its space in the row, while the progress bar
            // is GONE and takes none.
            liveIndicatorView.visibility = View.INVISIBLE
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Looks the broadcast up in the channel's full list, not the shown one, and does nothing if it
     * is absent. With 10 broadcasts and the given one at index 4, broadcasts becomes the last 6
     * and rows 0 to 3 are reported removed.
     */
    fun removeBroadcastsBefore(broadcast: Broadcast) {
        with(tvScheduleTabModel.channel.broadcasts) {
            val index = indexOf(broadcast)

            if (index == -1) {
                return
            }

            // subList returns a view backed by the channel's list, not a copy.
            broadcasts = tvScheduleTabModel.channel.broadcasts.subList(index, size)
            notifyItemRangeRemoved(0, index)
        }
    }

    fun restorePastBroadcasts() {
        // The number of rows to reinsert is the gap between the full and shown lists: with 10 and
        // 6 that is 4 rows at the top, and 0 when nothing was removed.
        val count = tvScheduleTabModel.channel.broadcasts.size - broadcasts.size
        broadcasts = tvScheduleTabModel.channel.broadcasts
        notifyItemRangeInserted(0, count)
    }
}
