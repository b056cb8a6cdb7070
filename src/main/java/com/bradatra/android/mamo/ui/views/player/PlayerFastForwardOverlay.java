/*
 * Draws double-tap seek feedback over the player: a tap in the left or right quarter of the player
 * content seeks back or forward ten seconds, and a tinted arc with a ripple and a running "- N" or
 * "+ N" label grows on that side, then fades. tryStartSeek accepts a tap only while no seek is
 * showing, and tryContinueSeek only while one is; both route to handleTouch. Each seek restarts
 * revealAnimator, whose start pulses the text size and whose end starts fadeAnimator. The fade
 * eases progress from 1 to 0, and its end clears the direction flags and counts, which ends the
 * sequence.
 */
package com.bradatra.android.mamo.ui.views.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.analytics2.PlayerTracker;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.android.mamo.ui.player.metadata.ScrubberState;
import com.bradatra.android.player2.controls.PlaybackController;

import kotlin.Unit;

public final class PlayerFastForwardOverlay extends View {
	private final Paint circlePaint = new Paint();
	private final Path clipPath = new Path();
	private final TextPaint textPaint = new TextPaint();
	private final String label;
	private final ValueAnimator revealAnimator;
	/**
	 * Raw screen position of the last accepted tap; the ripple in drawSeekCircle is centred here.
	 */
	private final PointF touchPoint;
	private int rewindSeconds;
	private int forwardSeconds;
	private boolean rewinding;
	private boolean forward;
	private PlaybackController player;
	/**
	 * A quarter of the laid-out width, for example 270 for a 1080-pixel view; it sets the tap
	 * zones, the arc edge and the label inset.
	 */
	private int quarterWidth;
	/**
	 * Ripple radius as a fraction of canvas height, driven from 0 to 1 by revealAnimator.
	 */
	private float revealScale;
	/**
	 * Is 1 while a seek is shown and eased to 0 by the fade; it scales the arc and label alpha,
	 * the outward slide and the arc radius.
	 */
	private float progress;
	private float textSize;

	private final ValueAnimator textScaleAnimator;
	private final ValueAnimator fadeAnimator;

	public PlayerFastForwardOverlay(Context context) {
		this(context, null);
	}

	public PlayerFastForwardOverlay(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayerFastForwardOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		label = StringResourcesKt.getString(context, R.string.player_fastforward_label_second, new Object[0]);

		textScaleAnimator = new ValueAnimator();
		revealAnimator = new ValueAnimator();
		touchPoint = new PointF();
		fadeAnimator = ValueAnimator.ofFloat(1f, 0f);

		circlePaint.setColor(ThemeHelper.getPartnerTheme(context).getPrimaryColor());
		circlePaint.setAntiAlias(true);
		// Starts invisible; drawSeekCircle sets the real alpha from progress on each frame.
		circlePaint.setAlpha(0);

		textPaint.setFakeBoldText(true);
		textPaint.setColor(ThemeHelper.getPartnerTheme(context).getPrimaryTextColor());

		revealAnimator.setDuration(500L);
		revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

		ViewUtilsKt.doOnAnimationStart(revealAnimator, animator -> {
			// Cancelling a running fade fires its end callback, which clears the flags and counts,
			// so they are saved first and restored afterwards; this lets repeated taps add up, for
			// example two right taps showing + 20.
			boolean wasForward = forward;
			boolean wasRewinding = rewinding;
			int savedForwardSeconds = forwardSeconds;
			int savedRewindSeconds = rewindSeconds;
			fadeAnimator.cancel();
			forward = wasForward;
			rewinding = wasRewinding;
			forwardSeconds = savedForwardSeconds;
			rewindSeconds = savedRewindSeconds;

			// Back to full opacity even if the fade had partly run.
			progress = 1f;

			textScaleAnimator.start();
			return Unit.INSTANCE;
		});

		revealAnimator.addUpdateListener(animator -> {
			revealScale = ViewUtilsKt.getAnimatedFloat(animator);
			invalidate();
		});

		ViewUtilsKt.doOnAnimationEnd(revealAnimator, animator -> {
			fadeAnimator.start();
			return Unit.INSTANCE;
		});

		textScaleAnimator.setDuration(500L);
		float textSizeBody = getResources().getDimension(R.dimen.text_size_body);
		// The text size pulses from the body size to one and a half times it and back, for example
		// 40 to 60 to 40 pixels.
		textScaleAnimator.setFloatValues(textSizeBody, 1.5f * textSizeBody, textSizeBody);
		textScaleAnimator.addUpdateListener(animation -> textSize = ViewUtilsKt.getAnimatedFloat(animation));

		fadeAnimator.setDuration(250L);
		fadeAnimator.setStartDelay(50L);
		fadeAnimator.setInterpolator(new DecelerateInterpolator());
		fadeAnimator.addUpdateListener(animator -> {
			progress = ViewUtilsKt.getAnimatedFloat(animator);
			invalidate();
		});

		// With both flags cleared, tryContinueSeek refuses and tryStartSeek accepts the next tap,
		// so a tap after the fade starts a fresh count.
		ViewUtilsKt.doOnAnimationEnd(fadeAnimator, animator -> {
			forward = false;
			rewinding = false;
			forwardSeconds = 0;
			rewindSeconds = 0;
			return Unit.INSTANCE;
		});
	}

	private void drawSeekCircle(Canvas canvas, float radius, boolean rewinding) {
		int height = canvas.getHeight();
		// The centre lies outside the view so only the edge shows: when rewinding the right edge
		// sits at quarterWidth, and otherwise the left edge sits at the width minus quarterWidth.
		float x = rewinding ? -radius + quarterWidth : canvas.getWidth() + radius - quarterWidth;
		float y = canvas.getHeight() / 2f;

		canvas.save();
		// As progress falls to 0 the arc slides outward by up to quarterWidth, to the left when
		// rewinding and to the right otherwise.
		canvas.translate((1 - progress) * quarterWidth * (rewinding ? -1 : 1), 0);
		// Alpha peaks at 96 of 255 when progress is 1.
		circlePaint.setAlpha(Math.round(progress * 96));
		canvas.drawCircle(x, y, radius, circlePaint);

		clipPath.reset();
		clipPath.addCircle(x, y, radius, Path.Direction.CW);
		// The ripple is clipped to the arc; restore then undoes the clip and the translation
		// before the label is drawn.
		canvas.clipPath(clipPath);
		canvas.drawCircle(touchPoint.x, touchPoint.y, height * revealScale, circlePaint);
		canvas.restore();
	}

	private void drawSeekLabel(Canvas canvas, boolean rewinding, String text) {
		float quarterWidth = this.quarterWidth;
		float y = canvas.getHeight() / 2f;

		float x;

		if (rewinding) {
			textPaint.setTextAlign(Paint.Align.LEFT);
			// The label is inset a quarter of quarterWidth from the edge it aligns to; with
			// quarterWidth 270 that is 67.5 pixels.
			x = quarterWidth / 4f;
		} else {
			textPaint.setTextAlign(Paint.Align.RIGHT);
			x = canvas.getWidth() - quarterWidth / 4f;
		}

		textPaint.setTextSize(textSize);
		textPaint.setAlpha(Math.round(255 * progress));
		canvas.drawText(text, 0, text.length(), x, y, textPaint);
	}

	private void handleTouch(MotionEvent event) {
		PlaybackController player = this.player;

		if (player == null) {
			return;
		}

		float x = event.getRawX();
		float y = event.getRawY();

		// Raw screen coordinates are tested against the player content bounds, so taps outside the
		// video area do nothing.
		Rect bounds = Navigator.playerContentBounds(player);

		if (!bounds.contains((int) x, (int) y)) {
			return;
		}

		// Taps in the middle half fall through without seeking.
		if (x < quarterWidth) {
			touchPoint.set(x, y);

			seekBackward(player);
		} else if (x > getWidth() - quarterWidth) {
			touchPoint.set(x, y);

			seekForward(player);
		}
	}

	private void seekBackward(PlaybackController player) {
		PlayerTracker.INSTANCE.trackDoubleTapRewind();

		long skipMs = 1000 * 10;

		long position = player.getCurrentPosition();
		player.seekTo(position - skipMs);
		rewinding = true;
		forward = false;

		long seconds = skipMs / 1000;
		// Taps in one direction add 10 seconds each, and switching direction zeroes the other
		// side's count.
		rewindSeconds += (int) seconds;
		forwardSeconds = 0;

		// Restarting from 0 replays the reveal on every tap, which also cancels any running fade
		// through the start callback.
		revealAnimator.setFloatValues(0f, 1f);
		revealAnimator.start();
	}

	private void seekForward(PlaybackController player) {
		PlayerTracker.INSTANCE.trackDoubleTapFastForward();

		long skipMs = 1000 * 10;

		long position = player.getCurrentPosition();
		player.seekTo(position + skipMs);
		forward = true;
		rewinding = false;
		long seconds = skipMs / 1000;
		forwardSeconds += (int) seconds;
		rewindSeconds = 0;

		revealAnimator.setFloatValues(0f, 1f);
		revealAnimator.start();
	}

	public final void tryStartSeek(MotionEvent event) {
		// Starts a seek only when none is showing and the overlay is enabled.
		if (!isEnabled() || forward || rewinding) {
			return;
		}

		handleTouch(event);
	}

	public final boolean tryContinueSeek(MotionEvent event) {
		// Returns false when nothing is showing or the overlay is disabled; otherwise the event
		// counts as handled, even if it hits neither quarter.
		if (!isEnabled() || (!forward && !rewinding)) {
			return false;
		}

		handleTouch(event);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!isEnabled()) {
			return;
		}

		PlaybackController player = this.player;

		if (player != null) {
			Rect bounds = Navigator.playerContentBounds(player);

			if (bounds != null) {
				// Drawing is limited to the vertical band of the player content but spans the full
				// canvas width.
				bounds.set(0, bounds.top, canvas.getWidth(), bounds.bottom);
				canvas.clipRect(bounds);
			}
		}

		// At progress 1 the radius is twice the clipped height h, and at 0.5 it is 8h, so the arc
		// edge flattens as the feedback fades.
		float radius = 2f * canvas.getClipBounds().height() / ((float) Math.pow(progress, 2f));

		if (rewinding) {
			drawSeekCircle(canvas, radius, true);

			if (rewindSeconds > 0) {
				drawSeekLabel(canvas, true, "- " + rewindSeconds + " " + label);
			}
		}

		if (forward) {
			drawSeekCircle(canvas, radius, false);

			if (forwardSeconds > 0) {
				drawSeekLabel(canvas, false, "+ " + forwardSeconds + " " + label);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		quarterWidth = (right - left) / 4;
	}

	public final PlaybackController getPlayer() {
		return player;
	}

	public final void setPlayer(PlaybackController playbackController) {
		player = playbackController;
	}

	public final void setSeekAvailability(ScrubberState seekAvailability) {
		// Any state other than ENABLED disables the overlay, which stops both taps and drawing.
		setEnabled(seekAvailability == ScrubberState.ENABLED);
	}
}
