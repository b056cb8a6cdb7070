/*
 * A seek bar that can block user scrubbing: setSeekBarState hides the thumb and sets seekBlocked
 * for NO_SCRUBBER and DISABLED, and onTouchEvent then swallows touches and shows a toast.
 */
package com.bradatra.android.mamo.ui.views.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.player.metadata.ScrubberState;

import java.util.HashMap;

public final class PlayerSeekBar extends AppCompatSeekBar {
	private HashMap _$_findViewCache;
	private boolean seekBlocked;

	public PlayerSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void _$_clearFindViewByIdCache() {
		if (_$_findViewCache != null) {
			_$_findViewCache.clear();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// One toast per gesture, not per move.
		if (seekBlocked && event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
			Toast.makeText(getContext(), R.string.player_overlay_unable_to_seek, Toast.LENGTH_SHORT).show();
		}
		// When blocked, every event is reported as consumed and never reaches the base class, so
		// touch never moves the progress.
		return seekBlocked ? true : super.onTouchEvent(event);
	}

	public final void setSeekBarState(ScrubberState seekAvailability) {
		switch (seekAvailability) {
			case ENABLED:
				// mutate gives this bar its own thumb state, so the alpha change does not reach
				// other users of the same drawable.
				Drawable thumb = getThumb().mutate();
				thumb.setAlpha(255);
				this.seekBlocked = false;
				break;
			case NO_SCRUBBER:
				thumb = getThumb().mutate();
				thumb.setAlpha(0);
				this.seekBlocked = true;
				break;
			case DISABLED:
				thumb = getThumb().mutate();
				thumb.setAlpha(0);
				this.seekBlocked = true;
				// DISABLED also pins the progress to the end of the bar.
				this.setProgress(this.getMax());
		}

	}
}
