/*
 * Lists, labels and switches a SimpleExoPlayer's audio, video and text tracks through its
 * DefaultTrackSelector. getAvailableTracks and findSelectedTrack read the selector's current
 * mapped track info for the matching renderer. They yield an empty list or null until tracks are
 * mapped. TrackItems keep their group and track indices so that setSelectedTrack can turn them
 * back into a selection override for video and text. Audio is switched instead through the
 * preferred-language parameter, and findSelectedTrack checks each kind the same way it was set.
 */
package com.bradatra.android.player2.track

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.MimeTypes
import com.bradatra.android.common.rx.BradatraSdk
import com.bradatra.android.common.rx.StringProvider
import com.bradatra.android.player2.AppResources
import com.bradatra.android.player2.playback.ChannelCountTrackSelector
import java.util.ArrayList
import java.util.Locale

class TrackSelectionHelper(private val trackSelector: DefaultTrackSelector,
                           private val player: SimpleExoPlayer
) {

    // Video tracks are limited to this index when the selector provides one
    private val overrideRendererIdx: Int = (trackSelector as? ChannelCountTrackSelector)?.representationIndex ?: -1

    companion object {
        /**
         * One factory is shared by every override that selectTrack sets, so each override fixes
         * exactly one chosen track.
         */
        val defaultTrackSelection = FixedTrackSelection.Factory()
    }

    /**
     * Returns the highest renderer index of the given type: with renderer types video, audio,
     * audio and audio requested, the result is 2. It throws before any caller's null checks run.
     */
    private fun findRenderedIndex(trackType: Int): Int {
        return (0 until player.rendererCount).findLast { player.getRendererType(it) == trackType }
                ?: throw IllegalArgumentException("No renderer was found for provided track type")
    }

    /**
     * Audio and text are labelled with the language's display name in the SDK locale, first letter
     * upper-cased. All other types are labelled by bitrate.
     */
    private fun getTrackLabel(trackType: Int, format: Format, context: Context): String {
        return when (trackType) {
            C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT -> {
                val isoLanguageCode = IsoLanguageMapper.INSTANCE.normalizeCode(format.language)
                val displayName = Locale(isoLanguageCode).getDisplayName(BradatraSdk.getLocale())
                return displayName.substring(0, 1).toUpperCase() + displayName.substring(1)
            }
            else -> getBitrateLabel(format, context)
        }
    }

    private fun getBitrateLabel(format: Format, context: Context): String {
        // The thresholds are strict: 700000 bit/s is low, 1000000 is medium and 2000000 is high,
        // formatted as the label followed by " - 2.00Mbit".
        val bitrate = format.bitrate / 1000000f
        return StringProvider.Companion.provider.run {
            val low = getString(context, AppResources.Strings.bitrate_low)
            val medium = if (bitrate > 0.7f) {
                getString(context, AppResources.Strings.bitrate_medium)
            } else low
            val high = if (bitrate > 1.5f) {
                getString(context, AppResources.Strings.bitrate_high)
            } else medium
            return String.format(Locale.getDefault(), "$high - %.2fMbit", bitrate)
        }
    }

    private fun selectTrack(track: TrackItem) {
        val renderedIndex = findRenderedIndex(track.trackType)
        // Replaces any override on this renderer with a fixed selection of the item's track in its
        // group.
        val trackGroups = trackSelector.currentMappedTrackInfo.getTrackGroups(renderedIndex)

        trackSelector.setSelectionOverride(
                renderedIndex, trackGroups, MappingTrackSelector.SelectionOverride(
                defaultTrackSelection, track.groupIndex, track.trackIndex
        )
        )
    }

    /**
     * renderIndex receives the track's position inside its group. Audio keeps only position 0,
     * video only the selector's representation index when one is set, and text only TTML formats.
     */
    private fun isTrackAvailable(trackType: Int, format: Format, renderIndex: Int): Boolean {
        return when (trackType) {
            C.TRACK_TYPE_AUDIO -> renderIndex == 0
            C.TRACK_TYPE_VIDEO -> {
                overrideRendererIdx == -1 || overrideRendererIdx == renderIndex
            }

            C.TRACK_TYPE_TEXT -> MimeTypes.APPLICATION_TTML == format.sampleMimeType
            else -> true
        }
    }

    fun findSelectedTrack(trackType: Int, availableTracks: List<TrackItem>): TrackItem? {
        val renderIndex = findRenderedIndex(trackType)

        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return null
        val trackGroups = mappedTrackInfo.getTrackGroups(renderIndex) ?: return null

        return availableTracks.firstOrNull {
            when (trackType) {
                // An audio item counts as selected when its language equals the preferred audio
                // language. With no preference, nothing matches.
                C.TRACK_TYPE_AUDIO -> {
                    trackSelector.parameters.preferredAudioLanguage?.let { language -> language == it.language }
                            ?: false
                }
                C.TRACK_TYPE_VIDEO,
                C.TRACK_TYPE_TEXT -> {
                    // Video and text match the renderer's override by the group and track pair
                    // that selectTrack stores.
                    val override = trackSelector.getSelectionOverride(renderIndex, trackGroups)
                    override != null && override.groupIndex == it.groupIndex && override.containsTrack(it.trackIndex)
                }

                else -> false
            }
        }
    }

    fun getAvailableTracks(trackType: Int, context: Context): List<TrackItem> {
        val rendererIndex = findRenderedIndex(trackType)
        val trackList = ArrayList<TrackItem>()

        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return trackList
        val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex) ?: return trackList

        // Items come out group by group, in track order within each group.
        for (groupIdx in 0 until trackGroupArray.length) {
            val trackGroup = trackGroupArray.get(groupIdx)

            for (trackIdx in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(trackIdx)

                if (isTrackAvailable(trackType, format, trackIdx)) {
                    val trackLabel = getTrackLabel(trackType, format, context)

                    val item = TrackItem(trackType, groupIdx, trackIdx, trackLabel, format.language)
                    trackList.add(item)
                }
            }
        }

        return trackList
    }

    /**
     * A non-null track is dispatched on its own trackType. The trackType argument is used only
     * when clearing with null.
     */
    fun setSelectedTrack(trackType: Int, track: TrackItem?) {
        val parameters = when {
            track != null -> {
                when (track.trackType) {
                    C.TRACK_TYPE_AUDIO -> {
                        trackSelector.parameters.buildUpon().setPreferredAudioLanguage(track.language)
                    }

                    C.TRACK_TYPE_VIDEO,
                    C.TRACK_TYPE_TEXT -> {
                        // Video and text switch through an override and return early, so
                        // setParameters below runs only for audio.
                        selectTrack(track)
                        return
                    }

                    else -> return
                }
            }

            else -> {
                when (trackType) {
                    C.TRACK_TYPE_AUDIO -> {
                        trackSelector.getParameters().buildUpon().setPreferredAudioLanguage(null)
                    }

                    C.TRACK_TYPE_VIDEO,
                    C.TRACK_TYPE_TEXT -> {
                        // Removes every override on this renderer, leaving video or text selection
                        // to the selector's parameters.
                        trackSelector.clearSelectionOverrides(findRenderedIndex(trackType))
                        return
                    }

                    else -> return
                }
            }
        }

        // Only the two audio branches reach this point. The rebuilt parameters replace the
        // selector's current ones.
        trackSelector.setParameters(parameters.build())
    }
}
