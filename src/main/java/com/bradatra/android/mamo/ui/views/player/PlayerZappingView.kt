/*
 * Presents a scrollable strip of channels in the player for zapping, vertical in landscape and
 * horizontal otherwise, and keeps it centred on the playing channel. setChannels installs a
 * ZappingAdapter whose item clicks go to selectChannel, which scrolls to the item and posts a
 * ChannelChangeEvent on EventBus. A PlayerStateEvent on RxBus scrolls the list back to the
 * adapter's current channel. isInteracting and onPlayerControlsTouchListener expose scrolling and
 * touches to the code that owns the player controls.
 */
package com.bradatra.android.mamo.ui.views.player

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.bradatra.aliceoid.R
import com.bradatra.android.common.rx.EventBus
import com.bradatra.android.common.rx.RxBus
import com.bradatra.android.common.rx.ScreenSize
import com.bradatra.android.common.rx.addTo
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.api.model.Channel
import com.bradatra.android.mamo.common.extensions.release
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.extensions.Navigator
import com.bradatra.android.mamo.ui.player.ZappingAdapter
import com.bradatra.android.mamo.ui.player.event.ChannelChangeEvent
import com.bradatra.android.mamo.ui.player.event.PlayerStateEvent
import com.bradatra.android.mamo.utils.CenteredLayoutManager
import com.bradatra.android.mamo.utils.GridSpacingDecoration

class PlayerZappingView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.view_player_zapping, this, true)
        val rv = findViewById<RecyclerView>(ViewIds.id.playerZappingRecyclerView)

        // Orientation is read once at construction. The same choice is passed to the spacing
        // decoration below, so both must change together.
        val lm = CenteredLayoutManager(context, if (Navigator.isLandscape(context)) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)
        rv.layoutManager = lm

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                // This is true while the list is dragging or settling, and returns to false only
                // on SCROLL_STATE_IDLE.
                isInteracting = newState != RecyclerView.SCROLL_STATE_IDLE
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // With no listener set the handler returns false, so the list still handles the touch and
        // scrolls by itself.
        rv.setOnTouchListener { _, event -> onPlayerControlsTouchListener?.invoke(event) ?: false }

        // Spacing is computed from the shorter screen side, so that input is the same in either
        // orientation.
        rv.addItemDecoration(GridSpacingDecoration(
                Math.min(ScreenSize.getHeight(context), ScreenSize.getWidth(context)),
                rv.resources.getDimensionPixelSize(R.dimen.pc_zapp_channel_logo_size),
                rv.resources.getDimensionPixelSize(R.dimen.pc_zapp_side_margin),
                if (Navigator.isLandscape(context)) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
        ))

        // The subscription is handed to addTo with the list as its owner.
        RxBus.get().ofType(PlayerStateEvent::class.java).subscribe {
            // as? yields null before setChannels has installed an adapter, so such events are
            // skipped. An index of -1, meaning the current channel is not in the list, also skips
            // the scroll.
            val adapter = rv.adapter as? ZappingAdapter
            if (adapter != null) {
                val index = adapter.indexOfChannel(adapter.currentChannel)
                if (index > -1) {
                    rv.smoothScrollToPosition(index)
                }
            }
        }.addTo(rv)
    }

    fun hide() {
        // Only the list is hidden, and setChannels makes it visible again.
        findViewById<RecyclerView>(ViewIds.id.playerZappingRecyclerView).setVisible(false)
    }

    /**
     * Written only by the scroll listener in init and read by callers outside this view.
     */
    var isInteracting: Boolean = false

    private fun selectChannel(position: Int, item: Channel) {
        findViewById<RecyclerView>(ViewIds.id.playerZappingRecyclerView).smoothScrollToPosition(position)
        val rv = findViewById<RecyclerView>(ViewIds.id.playerZappingRecyclerView)
        val adapter = rv.adapter as ZappingAdapter
        // ChannelChangeEvent is posted only for a different bradatraId. Tapping the current channel
        // just repositions the list.
        if (item.bradatraId != adapter.currentChannel.bradatraId) {
            adapter.currentChannel = item
            EventBus.post(ChannelChangeEvent(item))
        }
    }

    fun setChannels(channels: List<Channel>, currentChannel: Channel) {
        val rv = findViewById<RecyclerView>(ViewIds.id.playerZappingRecyclerView)
        rv.setVisible(true)
        // Each call replaces the adapter, and its click callback routes taps to selectChannel.
        rv.adapter = ZappingAdapter(channels, currentChannel) { position, item -> selectChannel(position, item) }
        val selectedIndex = (rv.adapter as ZappingAdapter).indexOfChannel(currentChannel)
        if (selectedIndex > -1) {
            // The scroll is posted so it is requested on a later main-thread pass, after the new
            // adapter has been set.
            rv.post { rv.smoothScrollToPosition(selectedIndex) }
        }
    }

    /**
     * The listener managing the touches on the controls.
     */
    var onPlayerControlsTouchListener: ((MotionEvent) -> (Boolean))? = null

    override fun onDetachedFromWindow() {
        // release runs before the framework's own detach handling in super.
        release(this)
        super.onDetachedFromWindow()
    }
}
