/*
 * Shows the player's quality button and its audio-and-subtitle button; each opens a
 * TrackPickerDialog with the matching tabs, and the choice made there is reported to analytics.
 * bindPlayer attaches a ready player along with a state listener, which either disables both
 * buttons or recomputes them from the player's track lists through updateControls. Buttons are
 * found through findCachedView, which keeps found views in a map keyed by id. With no player
 * bound, the buttons open nothing and updateControls returns null.
 */
package com.bradatra.android.mamo.ui.views.player;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.AppResources.ViewIds;
import com.bradatra.android.mamo.common.analytics2.PlayerTracker;
import com.bradatra.android.player2.controls.PlaybackController;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerMediaSelectionView extends FrameLayout {
	private HashMap _$_findViewCache;
	private PlaybackController player;

	public PlayerMediaSelectionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayerMediaSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Inflated with attach set to true, so the buttons are children of this view and can be
		// found right away.
		DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_player_media_selection, this, true);

		ImageView audioSubtitlesBtn = (ImageView) findCachedView(ViewIds.audioSubtitleBtn);
		audioSubtitlesBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// One click reports both the subtitle and the audio picker as opened, because the
				// dialog holds both tabs.
				PlayerTracker.INSTANCE.trackSubtitlesPickerOpened();
				PlayerTracker.INSTANCE.trackAudioPickerOpened();
				showAudioSubtitleDialogOf(PlayerMediaSelectionView.this);
			}
		});

		ImageView qualityBtn = (ImageView) findCachedView(ViewIds.qualityBtn);
		qualityBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				PlayerTracker.INSTANCE.trackQualityPickerOpened();
				showQualityDialogOf(PlayerMediaSelectionView.this);
			}
		});
	}

	/**
	 * Called by the state listener for event 4; it ends in disableControls.
	 */
	private static final void resetControlsOf(PlayerMediaSelectionView view) {
		view.resetControls();
	}

	private static final Unit showAudioSubtitleDialogOf(PlayerMediaSelectionView view) {
		return view.showAudioSubtitleDialog();
	}

	private static final Unit showQualityDialogOf(PlayerMediaSelectionView view) {
		return view.showQualityDialog();
	}

	private final void resetControls() {
		disableControls();
	}

	private final Unit showQualityDialog() {
		PlaybackController player = this.player;
		Unit unit;
		// With no player bound, no dialog opens and null is returned instead of Unit.
		if (player == null) {
			unit = null;
		} else {
			new TrackPickerDialog(getContext(), player, new TrackTab[]{TrackTab.QUALITY})
					.showWithCallback(QualitySelectionAction.INSTANCE);
			unit = Unit.INSTANCE;
		}
		return unit;
	}

	private final Unit showAudioSubtitleDialog() {
		PlaybackController player = this.player;
		Unit unit;
        if (player == null) {
            unit = null;
        } else {
            // The subtitle tab is listed before the audio tab.
            new TrackPickerDialog(getContext(), player, new TrackTab[]{TrackTab.SUBTITLE, TrackTab.AUDIO})
                     .showWithCallback(AudioSubtitleSelectionAction.INSTANCE);
            unit = Unit.INSTANCE;
        }
		return unit;
	}

	public void _$_clearFindViewByIdCache() {
		if (_$_findViewCache != null) {
			_$_findViewCache.clear();
		}
	}

	public View findCachedView(int id) {
		// The map is created on first use. A null lookup is stored, but because it reads back as
		// null it is looked up again the next time.
		if (_$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}

		View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
		if (view == null) {
			view = this.findViewById(id);
			_$_findViewCache.put(Integer.valueOf(id), view);
		}
		return view;
	}

	/**
	 * Buttons change only while isReady() is true; otherwise they keep their state. Returns null
	 * when no player is bound.
	 */
	public final Unit updateControls() {
		PlaybackController player = this.player;
		Unit unit;
        if (player == null) {
            unit = null;
        } else {
            if (player.isReady()) {
                // track types: 1 audio, 2 video, 3 text
                ImageView qualityBtn = (ImageView) findCachedView(ViewIds.qualityBtn);
                // Quality is selectable only with at least two video tracks; with one or none, the
                // button is disabled.
                boolean qualityAvailable = player.getTracks(2).size() > 1;
                qualityBtn.setImageResource(qualityAvailable ? R.drawable.ic_player_quality : R.drawable.ic_player_quality_disabled);
                qualityBtn.setEnabled(qualityAvailable);
                ImageView audioSubtitleBtn = (ImageView) findCachedView(ViewIds.audioSubtitleBtn);
                // Enabled with two or more audio tracks or any text track: one audio track and no
                // text leaves it disabled, while one audio and one text track enables it. The
                // single | evaluates both track queries.
                boolean audioSubtitlesEnabled = player.getTracks(1).size() > 1
                        | !player.getTracks(3).isEmpty();
                audioSubtitleBtn.setImageResource(audioSubtitlesEnabled ? R.drawable.ic_player_subtitles : R.drawable.ic_player_subtitles_disabled);
                audioSubtitleBtn.setEnabled(audioSubtitlesEnabled);
            }
            unit = Unit.INSTANCE;
        }
		return unit;
	}

	/**
	 * Rebinding the same player does nothing. A different player is taken only while isReady()
	 * is true, and it gets a state listener.
	 */
	public final void bindPlayer(PlaybackController player) {
		if(!Intrinsics.areEqual(this.player, player)) {
			// A player that is not yet ready is neither stored nor given a listener, so a later
			// call is needed to bind it.
			if(player.isReady()) {
				this.player = player;
				player.addStateListener(new Function1<Integer, Unit>() {
					@Override
					public Unit invoke(Integer event) {
						// State codes handled here: 2 disables both buttons, 3 recomputes them and
						// 4 also disables them; other codes are ignored.
						switch (event) {
							case 2:
								disableControls();
								break;
							case 3:
								updateControls();
								break;
							case 4:
								resetControlsOf(PlayerMediaSelectionView.this);
						}
						return Unit.INSTANCE;
					}
				});
			}
		}
	}

	/**
	 * Sets both the enabled flag and the disabled icon, so the look matches the state.
	 */
	public final void disableControls() {
		ImageView qualityBtn = (ImageView) findCachedView(ViewIds.qualityBtn);
		qualityBtn.setEnabled(false);
		qualityBtn.setImageResource(R.drawable.ic_player_quality_disabled);
		ImageView audioSubtitleBtn = (ImageView) findCachedView(ViewIds.audioSubtitleBtn);
		audioSubtitleBtn.setEnabled(false);
		audioSubtitleBtn.setImageResource(R.drawable.ic_player_subtitles_disabled);
	}
}
