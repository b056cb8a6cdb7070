/*
 * A dialog that lets the user switch the player's audio, subtitle and quality tracks, with one tab
 * and one radio group for each TrackTab passed in. The constructor only inflates the layout;
 * show() then wires the done button, builds the tabs, fills each requested tab's radio group from
 * the PlaybackController and finally displays the dialog. Checking a radio button first calls the
 * callback set by showWithCallback and then hands the track to player.setTrack. The extra "no
 * subtitles" or "adaptive" entry is passed to the player as null instead of as a track.
 */
package com.bradatra.android.mamo.ui.views.player

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.databinding.DataBindingUtil
import android.support.v4.widget.CompoundButtonCompat
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TabWidget
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.extensions.inflate
import com.bradatra.android.mamo.common.extensions.setBold
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.common.localization.getString
import com.bradatra.android.mamo.databinding.TrackPickerBaseBinding
import com.bradatra.android.player2.controls.PlaybackController
import com.bradatra.android.player2.track.TrackItem
import com.google.android.exoplayer2.C
import kotlinx.android.synthetic.main.dialog_audio_subtitle_track_picker.*

class TrackPickerDialog(
    context: Context,
    private val player: PlaybackController,
    private vararg val tracks: TrackTab
) : Dialog(context) {

    // Starts as a no-op, so plain show() works without a listener; showWithCallback replaces it
    // before the dialog is shown.
    private var trackChangedCallback: (TrackItem) -> Unit = {}

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent and without attaching; only the root view of the binding is
        // used.
        val binding = DataBindingUtil.inflate<TrackPickerBaseBinding>(
            layoutInflater,
            R.layout.dialog_audio_subtitle_track_picker,
            null,
            false
        )

        // Must run before show(), because the synthetic view properties used there are looked up
        // in this content view.
        setContentView(binding.root)
    }

    private fun setupTabs() {
        // TabHost needs setup() before addTab when it is not hosted by a TabActivity.
        trackPickerTabHost.setup()

        // All three content views are hidden first, so a tab not passed to the constructor never
        // shows its panel; the TabHost reveals a panel only for a tab that was added.
        listOf(TrackTab.SUBTITLE, TrackTab.AUDIO, TrackTab.QUALITY).forEach {
            trackPickerTabHost.findViewById<View>(it.id).setVisible(false)
        }

        tracks.forEach {
            // The tab tag is the tab's type, and its content is the existing panel with the tab's
            // view id.
            trackPickerTabHost.newTabSpec(it.type).apply {
                setContent(it.id)
                setIndicator(getString(trackPickerTabHost.context, it.titleRes))
            }.let {
                trackPickerTabHost.addTab(it)
            }
        }

        // Recolors all titles on every switch, so only the selected tab shows the accent color and
        // bold text.
        trackPickerTabHost.setOnTabChangedListener {
            refreshTabColors(trackPickerTabHost.tabWidget)
        }

        // The listener is attached after the first tab is already selected, so the starting colors
        // are set here by hand.
        trackPickerTabHost.tabWidget.let {
            refreshTabColors(it)
        }
    }

    // Quality only offers the lowest, middle and highest track.
    private fun addTrackOptions(
        trackType: Int,
        radioGroup: RadioGroup,
        requestedTrack: TrackItem? = null
    ) {
        // Quality keeps the first, middle and last track. For example, 5 tracks gives indices 0, 2
        // and 4, and 4 tracks gives 0, 2 and 3. An empty list stays empty.
        val tracks: List<TrackItem> = (if (trackType == C.TRACK_TYPE_VIDEO) {
            player.getTracks(trackType).let { tracks ->
                if (tracks.isEmpty()) tracks else listOf(tracks.first(), tracks[tracks.size / 2], tracks.last())
            }
        } else {
            player.getTracks(trackType)
        }).let { tracks ->
            requestedTrack?.let { requestedTrack ->
                listOf(requestedTrack) + tracks
            } ?: tracks
        }

        // The checked entry is whatever player.selectTrack picks from the shown list; when it
        // returns null, the first entry is checked, which is the requested entry whenever one was
        // given.
        val selectedTrack = player.selectTrack(trackType, tracks) ?: tracks.firstOrNull()

        // Audio and subtitle entries use their own labels, one button per entry.
        if (trackType != C.TRACK_TYPE_VIDEO) {
            tracks.forEach { track ->
                addRadioButton(track, track.label, radioGroup, selectedTrack, requestedTrack)
            }
        } else {
            // For video, the adaptive entry goes first, followed by fixed low, medium and high
            // labels.
            requestedTrack?.let { requestedTrack ->
                addRadioButton(requestedTrack, requestedTrack.label, radioGroup, selectedTrack, requestedTrack)
            }
            // Reads the player's full list again rather than the trimmed one; an empty list adds
            // no bitrate buttons.
            player.getTracks(trackType).takeIf { it.isNotEmpty() }?.let { tracks ->
                addRadioButton(
                    tracks.first(),
                    getString(context, R.string.bitrate_low),
                    radioGroup, selectedTrack, requestedTrack
                )
                addRadioButton(
                    tracks[tracks.size / 2],
                    getString(context, R.string.bitrate_medium),
                    radioGroup, selectedTrack, requestedTrack
                )
                addRadioButton(
                    tracks.last(),
                    getString(context, R.string.bitrate_high),
                    radioGroup, selectedTrack, requestedTrack
                )
            }
        }
    }

    private fun addRadioButton(
        track: TrackItem,
        label: String,
        radioGroup: RadioGroup,
        selectedTrack: TrackItem?,
        requestedTrack: TrackItem?
    ) {
        (radioGroup.inflate(R.layout.row_audio_subtitle_track_picker) as RadioButton).let { button ->
            button.id = View.generateViewId()
            button.text = label
            // The checked state is set before the listener is attached, so the starting selection
            // does not call setTrack.
            button.isChecked = track == selectedTrack
            button.setBold(button.isChecked)
            button.styleRadioButton()
            // Fires both when a button is checked and when it is unchecked; only a check changes
            // the track, but both update the bold text.
            button.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    trackChangedCallback(track)
                    player.setTrack(
                        track.trackType,
                        if (track == requestedTrack) {
                            // The requested entry stands for no specific track, so it is passed on
                            // as null.
                            null
                        } else {
                            track
                        }
                    )
                }
                button.setBold(checked)
            }

            radioGroup.addView(button)
        }
    }

    private fun RadioButton.styleRadioButton() {
        setTextColor(ThemeHelper.getTheme(context).textColor)
        // The unchecked state is listed first, so unchecked buttons take the hint color and
        // checked ones the accent color.
        CompoundButtonCompat.setButtonTintList(
            this,
            ColorStateList(arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(
                ThemeHelper.getTheme(context).hintColor,
                ThemeHelper.getTheme(context).themeAccentColor
            ))
        )
    }

    private fun refreshTabColors(tabWidget: TabWidget) {
        (0 until tabWidget.tabCount).forEach {
            // Only the standard title TextView inside each tab indicator is restyled.
            tabWidget.getChildTabViewAt(it).findViewById<TextView>(android.R.id.title).let {
                it.setTextColor(
                    if (it.isSelected)
                        ThemeHelper.getTheme(it.context).themeAccentColor
                    else
                        ThemeHelper.getTheme(it.context).textColor
                )
                it.setBold(it.isSelected)
            }
        }
    }

    // Stores the callback before show(), so the buttons built there already call it.
    fun showWithCallback(onTrackChanged: (TrackItem) -> Unit) {
        trackChangedCallback = onTrackChanged

        show()
    }

    // Tabs and buttons are built here rather than in init, so they reflect the player's tracks at
    // the moment the dialog opens.
    override fun show() {
        trackPickerDialogDoneBtn.setOnClickListener {
            dismiss()
        }

        setupTabs()

        // Options are added only for the tabs passed in.
        tracks.forEach {
            when (it) {
                TrackTab.AUDIO -> {
                    addTrackOptions(C.TRACK_TYPE_AUDIO, trackPickerAudioRadioGroup)
                }
                TrackTab.SUBTITLE -> {
                    // Subtitles always get a leading "no subtitles" entry with -1 indexes.
                    addTrackOptions(
                        C.TRACK_TYPE_TEXT,
                        trackPickerSubtitleRadioGroup,
                        TrackItem(
                            C.TRACK_TYPE_TEXT,
                            -1,
                            -1,
                            getString(context, R.string.player_no_subtitles),
                            null
                        )
                    )
                }
                TrackTab.QUALITY -> {
                    // The adaptive entry is offered only when there is more than one video track;
                    // with one track, only low, medium and high appear, and all three point to
                    // that same track.
                    addTrackOptions(
                        C.TRACK_TYPE_VIDEO,
                        trackPickerQualityRadioGroup,
                        if (player.getTracks(C.TRACK_TYPE_VIDEO).size > 1)
                        TrackItem(
                            C.TRACK_TYPE_VIDEO,
                            -1,
                            -1,
                            getString(context, R.string.bitrate_adaptive),
                            null
                        ) else null
                    )
                }
            }
        }

        super.show()
    }
}
