/*
 * Full-screen dialog that lists one type of track from a PlaybackController and applies the one
 * the user taps. showTracks builds the rows, sets the header and icon, asks the player which row
 * is current, attaches an adapter and shows the dialog. A row tap runs applySelection, which tells
 * the player, calls the listener and dismisses. A tap on the background only dismisses. The
 * listener field links the two methods, so showTracks sets it before any row can be tapped.
 */
package com.bradatra.android.player2.track;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.android.common.rx.StringProvider;
import com.bradatra.android.player2.R;
import com.bradatra.android.player2.controls.PlaybackController;
import com.google.android.exoplayer2.C;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TrackPickerDialog extends Dialog {
    private final PlaybackController player;
    /**
     * Set on each showTracks call and may be null, in which case a selection only reaches the
     * player.
     */
    private Function1<? super TrackItem, Unit> trackSelectedListener;

  public TrackPickerDialog(Context context, PlaybackController player) {
        super(context, R.style.FullScreenDialog);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(player, "player");

    this.player = player;
    this.setContentView(R.layout.dialog_track_picker);

       ((RelativeLayout)this.findViewById(R.id.trackDialogBgLayout)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            TrackPickerDialog.this.dismiss();
         }
      });
   }

   private final void applySelection(TrackItem item) {
      // A track index of -1 marks the adaptive / no-subtitles entry, which clears the selection
      TrackItem byGroup;
      byGroup = item.getTrackIndex() == -1 ? (TrackItem)null : item;
      // The type comes from the item itself, so an added -1 row still targets the right kind of
      // track.
      this.player.setTrack(item.getTrackType(), byGroup);

      // The listener gets the item as tapped, including an added -1 row, even though the player
      // was given null for it.
      Function1<? super TrackItem, Unit> listener = this.trackSelectedListener;
      if (listener != null) {
         listener.invoke(item);
      }

      this.dismiss();
   }

   /**
    * The audio, video and text track types select the audio, video and subtitle header and icon.
    * Any other value throws before the dialog is shown. The given listener replaces any earlier
    * one.
    */
   public final void showTracks(int trackType, Function1<? super TrackItem, Unit> trackSelectedListener, boolean showDisclaimer) {
      // Row order: the added row, if any, comes first, then the player's tracks in the order
      // getTracks returns them.
      List<TrackItem> tracks = new ArrayList<TrackItem>();
      int headerTextRes = 0;
      int iconRes;
        TrackItem selected;

      this.trackSelectedListener = trackSelectedListener;
      switch(trackType) {
          case C.TRACK_TYPE_AUDIO:
             iconRes = R.drawable.ic_player_audio;
             headerTextRes = R.string.track_audio_header;
             break;
          case C.TRACK_TYPE_VIDEO:
             iconRes = R.drawable.ic_player_quality;
             headerTextRes = R.string.track_video_header;
              List<TrackItem> availableTracks = this.player.getTracks(trackType);
             // The adaptive row is added only when more than one video track exists. Three tracks
             // give four rows with adaptive first; a single track gives only that track's row.
             if (availableTracks.size() > 1) {
                 selected = new TrackItem(trackType, -1, -1, StringProvider.Companion.getProvider().getString(this.getContext(), R.string.bitrate_adaptive), null);
                 tracks.add(selected);
             }
             break;
          case C.TRACK_TYPE_TEXT:
             iconRes = R.drawable.ic_player_subtitles;
             headerTextRes = R.string.track_subtitles_header;

             // Only text tracks touch the disclaimer, and only to make it visible when asked.
             if (showDisclaimer) {
                TextView pickerBottomDisclaimerTv = (TextView)this.findViewById(R.id.pickerBottomDisclaimerTv);
                 Intrinsics.checkExpressionValueIsNotNull(pickerBottomDisclaimerTv, "pickerBottomDisclaimerTv");
                 pickerBottomDisclaimerTv.setVisibility(View.VISIBLE);
             }

             // Text always gets the no-subtitles row first, even when the player reports no
             // subtitle tracks.
             selected = new TrackItem(trackType, -1, -1, StringProvider.Companion.getProvider().getString(this.getContext(), R.string.player_no_subtitles), null);
             tracks.add(selected);
             break;
          default:
             throw new IllegalArgumentException("Wrong track type: " + trackType);
      }

      // For video this is a second getTracks call, made after the count check above.
      tracks.addAll(this.player.getTracks(trackType));
      ((AppCompatImageView)this.findViewById(R.id.trackHeaderIv)).setImageResource(iconRes);
      TextView trackHeaderTv = (TextView)this.findViewById(R.id.trackHeaderTv);
       Intrinsics.checkExpressionValueIsNotNull(trackHeaderTv, "trackHeaderTv");
      trackHeaderTv.setText((CharSequence)StringProvider.Companion.getProvider().getString(this.getContext(), headerTextRes));

        // The player is given the full list, added rows included, so it can return one of them as
        // current.
        final TrackItem selectedTrack = this.player.selectTrack(trackType, tracks);

      // When selectTrack returns null, the first row is marked active. When tracks is empty, as
      // can happen for audio, or for video with no tracks, no adapter is set and the list is empty.
      TrackAdapter adapter = tracks.isEmpty() ? null : new TrackAdapter(tracks, selectedTrack != null ? selectedTrack : tracks.get(0), new Function1<TrackItem, Unit>() {
         @Override
         public Unit invoke(TrackItem selectedTrack) {
             Intrinsics.checkParameterIsNotNull(selectedTrack, "it");
             // Every row tap, whatever its position, goes through applySelection.
             applySelection(selectedTrack);
             return Unit.INSTANCE;
         }
      });

      RecyclerView pickerRecyclerView = (RecyclerView)this.findViewById(R.id.pickerRecyclerView);
       Intrinsics.checkExpressionValueIsNotNull(pickerRecyclerView, "pickerRecyclerView");
      // A null adapter leaves the list empty and clears any adapter left from an earlier call on
      // this dialog.
      pickerRecyclerView.setAdapter(adapter);
      // Shown last, once the header, rows and listener are in place.
      this.show();
   }
}
