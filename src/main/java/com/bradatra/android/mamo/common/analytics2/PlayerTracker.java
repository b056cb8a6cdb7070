/*
 * Singleton that reports player controls as action clicks under component "Player". Most methods
 * send only an element naming the control, with mask 12 clearing both id and extras. The quality,
 * subtitles and audio selections instead carry the chosen value as a single extra, with mask 4
 * clearing only the id. Opening a picker and choosing from it are separate events, so a full pick
 * produces two calls.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlayerTracker extends ClickTracker {

   public static final PlayerTracker INSTANCE = new PlayerTracker();
   // Callers read the single tracker as instance too.
   public static final PlayerTracker instance = INSTANCE;

   private PlayerTracker() {
   }

   public final void trackSeeking() {
      // Sent with no id or extras, so the seek position is not part of the event.
      ClickTracker.trackActionClick$default(this, "Player", "seeking", null, null, 12, null);
   }

   public final void trackQualitySelected(@NotNull String quality) {
      Intrinsics.checkParameterIsNotNull(quality, "quality");
      // The chosen quality is sent as one extra keyed quality, e.g. a pick of "720p" gives the
      // single extra quality=720p.
      ClickTracker.trackActionClick$default(this, "Player", "quality_selected", null, CollectionsKt.listOf(CommonUtilsKt.toExtra("quality", quality)), 4, null);
   }

   public final void trackControlsExpanded() {
      ClickTracker.trackActionClick$default(this, "Player", "controls_expand", null, null, 12, null);
   }

   public final void trackSubtitlesSelected(@NotNull String language) {
      Intrinsics.checkParameterIsNotNull(language, "language");
      // Subtitles and audio both use the extra key language, so only the element name tells the
      // two picks apart.
      ClickTracker.trackActionClick$default(this, "Player", "subtitles_selected", null, CollectionsKt.listOf(CommonUtilsKt.toExtra("language", language)), 4, null);
   }

   public final void trackControlsCollapsed() {
      ClickTracker.trackActionClick$default(this, "Player", "controls_collapse", null, null, 12, null);
   }

   public final void trackAudioSelected(@NotNull String language) {
      Intrinsics.checkParameterIsNotNull(language, "language");
      ClickTracker.trackActionClick$default(this, "Player", "audio_selected", null, CollectionsKt.listOf(CommonUtilsKt.toExtra("language", language)), 4, null);
   }

   public final void trackQualityPickerOpened() {
      // Opening the picker is its own event; the later choice is reported by trackQualitySelected.
      ClickTracker.trackActionClick$default(this, "Player", "quality_picker", null, null, 12, null);
   }

   public final void trackSubtitlesPickerOpened() {
      ClickTracker.trackActionClick$default(this, "Player", "subtitles_picker", null, null, 12, null);
   }

   public final void trackAudioPickerOpened() {
      ClickTracker.trackActionClick$default(this, "Player", "audio_picker", null, null, 12, null);
   }

   public final void trackEnterFullscreen() {
      // Entering and leaving full screen use two elements rather than one toggle with a state
      // extra.
      ClickTracker.trackActionClick$default(this, "Player", "enter_fullscreen_button", null, null, 12, null);
   }

   public final void trackExitFullscreen() {
      ClickTracker.trackActionClick$default(this, "Player", "exit_fullscreen_button", null, null, 12, null);
   }

   public final void trackPlayClicked() {
      // Play and pause likewise have separate elements and no payload.
      ClickTracker.trackActionClick$default(this, "Player", "play_button", null, null, 12, null);
   }

   public final void trackPauseClicked() {
      ClickTracker.trackActionClick$default(this, "Player", "pause_button", null, null, 12, null);
   }

   public final void trackNextEpisodePlayClicked() {
      ClickTracker.trackActionClick$default(this, "Player", "next_episode_play_button", null, null, 12, null);
   }

   public final void trackNextEpisodeCloseClicked() {
      ClickTracker.trackActionClick$default(this, "Player", "next_episode_close_button", null, null, 12, null);
   }

   public final void trackPictureInPictureClicked() {
      ClickTracker.trackActionClick$default(this, "Player", "picture_in_picture_button", null, null, 12, null);
   }

   public final void trackDoubleTapFastForward() {
      // Double-tap seeks report only the direction, through the element; the seek amount is not
      // sent.
      ClickTracker.trackActionClick$default(this, "Player", "double_tap_to_fast_forward", null, null, 12, null);
   }

   public final void trackDoubleTapRewind() {
      ClickTracker.trackActionClick$default(this, "Player", "double_tap_to_rewind", null, null, 12, null);
   }

}
