/*
 * Shows track entries as selectable rows in a RecyclerView, putting a check icon on the row equal
 * to a given active entry and reporting taps through a callback. onCreateViewHolder inflates a row
 * and its holder finds the label, check and row views once; onBindViewHolder then fills those
 * views for a position and attaches a click listener that hands that row's entry to the callback.
 * The list and active entry are fixed at construction, so showing a different selection means
 * building a new adapter.
 */
package com.bradatra.android.player2.track;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.android.player2.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder> {
    /**
     * Kept as passed in, not copied; getItemCount and onBindViewHolder read it directly, so the
     * caller's list must not change while it is shown.
     */
    private final List<TrackItem> tracks;
    /**
     * Matched by equals, so a separate instance with the same field values still counts as active.
     */
    private final TrackItem activeTrack;
    private final Function1<? super TrackItem, Unit> onTrackSelected;

  public TrackAdapter(List<TrackItem> availableTracks, TrackItem activeTrack, Function1<? super TrackItem, Unit> onTrackSelected) {
        Intrinsics.checkParameterIsNotNull(availableTracks, "availableTracks");
        Intrinsics.checkParameterIsNotNull(activeTrack, "activeTrack");
        Intrinsics.checkParameterIsNotNull(onTrackSelected, "onTrackSelected");

    this.tracks = availableTracks;
    this.activeTrack = activeTrack;
    this.onTrackSelected = onTrackSelected;
    }

    @Override
    public int getItemCount() {
      return this.tracks.size();
   }

   @Override
   public void onBindViewHolder(TrackViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
      final TrackItem track = this.tracks.get(position);
      // INVISIBLE rather than GONE. The check keeps its space, so labels stay aligned
      // across rows.
      holder.getCheckView().setVisibility(Intrinsics.areEqual(track, this.activeTrack)?View.VISIBLE:View.INVISIBLE);
      holder.getLabelView().setText((CharSequence)track.getLabel());
      // A new listener replaces the previous one on every bind, so a recycled row always reports
      // the entry it now shows, not the one it showed before.
      holder.getRowLayout().setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
         public final void onClick(View it) {
           onTrackSelected.invoke(track);
         }
      }));
   }

   @Override
   public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
      // attachToRoot is false because the RecyclerView adds the row itself; parent is passed only
      // so the row gets the right layout params.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_picker_row, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026icker_row, parent, false)");
      return new TrackViewHolder(view);
   }

    /**
     * Caches the three row views so binding does not search the layout on every scroll.
     */
    public final class TrackViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelView;
        private final ImageView checkView;
        private final View rowView;
    
        public TrackViewHolder(View itemView) {
            super(itemView);

            TextView trackRowLabelTv = (TextView) itemView.findViewById(R.id.trackRowLabelTv);
            Intrinsics.checkExpressionValueIsNotNull(trackRowLabelTv, "itemView.trackRowLabelTv");
            this.labelView = trackRowLabelTv;

            ImageView trackRowCheckIv = (ImageView) itemView.findViewById(R.id.trackRowCheckIv);
            Intrinsics.checkExpressionValueIsNotNull(trackRowCheckIv, "itemView.trackRowCheckIv");
            this.checkView = trackRowCheckIv;

            // Click listeners go on this inner layout rather than on itemView, so only taps inside
            // it select the track.
            LinearLayout trackRowLayout = (LinearLayout) itemView.findViewById(R.id.trackRowLayout);
            Intrinsics.checkExpressionValueIsNotNull(trackRowLayout, "itemView.trackRowLayout");
            this.rowView = trackRowLayout;
        }

        public final View getRowLayout() {
            return rowView;
        }

        public final TextView getLabelView() {
            return labelView;
        }

        public final ImageView getCheckView() {
            return this.checkView;
        }
    }
}
