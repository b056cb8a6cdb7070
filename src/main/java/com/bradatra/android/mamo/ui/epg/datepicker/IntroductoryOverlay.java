/*
 * Full-screen spotlight overlay centred on a floating action button. show adds the view over the
 * activity's decor view, records in default shared preferences that it has been shown, tracks the
 * button's position through global layout callbacks and starts a fade-in; after that, a pulse and
 * an expanding ring animation loop until remove runs. Each animator writes one float and
 * invalidates, and draw combines those floats into filled circles, a cleared hole over the button
 * and two lines of text. Any touch while shown removes the overlay and calls the dismiss listener.
 */
package com.bradatra.android.mamo.ui.epg.datepicker;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class IntroductoryOverlay extends View implements ViewTreeObserver.OnGlobalLayoutListener, com.google.android.gms.cast.framework.IntroductoryOverlay {
    public static final OverlayPreferences Companion = new OverlayPreferences();
    private static final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Preference key read by shouldShow and written when the overlay is shown; shouldShow reads
     * true until the overlay has been shown once.
     */
    private static String showKey = "datepicker.intoductoryoverlay.show";
    private HashMap _$_findViewCache;
    private final Activity activity;
    private final ValueAnimator alphaAnimator;
    private kotlin.jvm.functions.Function0<Unit> dismissAction;
    private final ValueAnimator fadeAnimator;
    /**
     * Centre of the button in window coordinates, x then y. It stays null until the button has a
     * position, and draw does nothing until then.
     */
    private float[] fabLocation;
    private final View fab;
    private final float fabRadius;
    private final String line1;
    private final String line2;
    private Paint paint;
    private final ValueAnimator pulseAnimator;
    /**
     * Base radius of the white ring, 1.3 times the button radius; the pulse and the expanding ring
     * both scale it.
     */
    private final float ringRadius;
    private final float clearRadius;
    /**
     * Animated values: overlayAlpha goes from 0 to 1 on appear, pulseScale from 1 to 1.1 and back,
     * and ringProgress from 0.75 down to 0.
     */
    private float overlayAlpha;
    private float pulseScale;
    private float ringProgress;
    private float revealRadius;
    private boolean shown;

    public IntroductoryOverlay(Activity activity, View view) {
        super(activity);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(view, "fab");
        this.activity = activity;
        this.fab = view;
        ValueAnimator appearAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        appearAnimator.setDuration(500);
        appearAnimator.setInterpolator(new DecelerateInterpolator());
        appearAnimator.addUpdateListener(animation -> {
            this.overlayAlpha = ViewUtilsKt.getAnimatedFloat(appearAnimator);
            invalidate();
        });
        // The pulse and ring loops start only if the overlay is still shown when the fade-in ends.
        ViewUtilsKt.addOnAnimationEnd(appearAnimator, (kotlin.jvm.functions.Function1) it -> {
            Intrinsics.checkParameterIsNotNull(it, "it");
            if (this.shown) {
                IntroductoryOverlay.access$getPulseAnimator$p(this).start();
                IntroductoryOverlay.access$getFadeAnimator$p(this).start();
            }
            return Unit.INSTANCE;
        });
        this.alphaAnimator = appearAnimator;
        this.pulseScale = 1.0f;
        // Scales the white ring up by a tenth and back over 500 ms, after a one-second pause on
        // each run.
        ValueAnimator pulse = ValueAnimator.ofFloat(new float[]{1.0f, 1.1f, 1.0f});
        pulse.setDuration(500);
        pulse.setStartDelay(1000);
        pulse.setInterpolator(new AccelerateDecelerateInterpolator());
        pulse.addUpdateListener(animation -> {
            this.pulseScale = ViewUtilsKt.getAnimatedFloat(pulse);
            invalidate();
        });
        // Restarts itself when finished so the pulse keeps repeating while the overlay is shown
        ViewUtilsKt.addOnAnimationEnd(pulse, (kotlin.jvm.functions.Function1) it -> {
            Intrinsics.checkParameterIsNotNull(it, "it");
            if (this.shown) {
                pulse.start();
            }
            return Unit.INSTANCE;
        });
        this.pulseAnimator = pulse;
        // The ring value falls from 0.75 to 0 after a one-second pause; draw turns it into both
        // the ring's opacity and its growing radius.
        ValueAnimator fade = ValueAnimator.ofFloat(new float[]{0.75f, 0.0f});
        fade.setDuration(500);
        fade.setStartDelay(1000);
        fade.setInterpolator(new DecelerateInterpolator());
        fade.addUpdateListener(animation -> {
            this.ringProgress = ViewUtilsKt.getAnimatedFloat(fade);
            invalidate();
        });
        // Restarts itself when finished so the ring keeps repeating while the overlay is shown
        ViewUtilsKt.addOnAnimationEnd(fade, (kotlin.jvm.functions.Function1) it -> {
            Intrinsics.checkParameterIsNotNull(it, "it");
            if (this.shown) {
                fade.start();
            }
            return Unit.INSTANCE;
        });
        this.fadeAnimator = fade;
        this.paint = new Paint();
        this.fabRadius = getResources().getDimension(R.dimen.fab_size_normal) / ((float) 2);
        this.ringRadius = this.fabRadius * 1.3f;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        this.line1 = StringResourcesKt.getString(context, R.string.epg_date_picker_intro_line_1, new Object[0]);
        context = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        this.line2 = StringResourcesKt.getString(context, R.string.epg_date_picker_intro_line_2, new Object[0]);
        // draw uses a CLEAR transfer mode to cut a hole, and the view renders into its own
        // software layer, where that mode erases the pixels drawn by this view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The hole is smaller than the button by its shadow and by the stroke width, counted four
        // times below API 21 and twice from 21 on.
        float dimension = (this.fabRadius - getResources().getDimension(R.dimen.fab_shadow)) - (getResources().getDimension(R.dimen.fab_stroke) * ((float) (Build.VERSION.SDK_INT < 21 ? 4 : 2)));
        this.clearRadius = dimension;
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getResources().getDimension(R.dimen.text_size_subheader));
    }

    private final void updateFabLocation() {
        int[] location = new int[2];
        this.fab.getLocationInWindow(location);
        // All coordinates still zero means the fab has not been placed yet
        boolean allZero = true;
        for (int coordinate : location) {
            if (coordinate != 0) {
                allZero = false;
                break;
            }
        }
        if (allZero) {
            return;
        }
        // Adding the radius to the top-left corner gives the centre, assuming the button is
        // fab_size_normal wide. The reveal radius is the smaller centre coordinate: a button at
        // (900, 1600) with radius 28 gets centre (928, 1628) and reveal radius 928.
        Collection<Float> centers = new ArrayList<>(location.length);
        for (int coordinate : location) {
            centers.add(Float.valueOf(((float) coordinate) + this.fabRadius));
        }
        this.fabLocation = CollectionsKt.toFloatArray((Collection<Float>) (List) centers);
        this.revealRadius = Math.min(this.fabLocation[0], this.fabLocation[1]);
        postInvalidate();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void show() {
        if (!this.shown) {
            // The flag is written before anything is displayed, so shouldShow returns false from
            // now on even if the overlay is removed at once.
            OverlayPreferences.markShown$mobile_productionAdminDebug(Companion, this.activity);
            this.shown = true;
            Window window = this.activity.getWindow();
            Intrinsics.checkExpressionValueIsNotNull((Object) window, "activity.window");
            View decorView = window.getDecorView();
            // Added with width and height -1 (match parent), so it covers the whole window and
            // receives touches over all of it.
            if (decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).addView(this, new ViewGroup.LayoutParams(-1, -1));
            }
            // The button position is read only on layout passes, so nothing is drawn before the
            // first pass after this call.
            this.fab.getViewTreeObserver().addOnGlobalLayoutListener(this);
            this.alphaAnimator.start();
        }
    }

    @Override
    public void remove() {
        if (this.shown) {
            // shown is cleared before the animators are cancelled, since each end callback
            // restarts its loop only while shown is true.
            this.shown = false;
            Window window = this.activity.getWindow();
            Intrinsics.checkExpressionValueIsNotNull((Object) window, "activity.window");
            View decorView = window.getDecorView();
            if (decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).removeView(this);
            }
            this.fab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            kotlin.jvm.functions.Function0<Unit> listener = this.dismissAction;
            if (listener != null) {
                listener.invoke();
            }
            this.alphaAnimator.cancel();
            this.pulseAnimator.cancel();
            this.fadeAnimator.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Nothing is drawn until the button's centre is known; every shape is then drawn around
        // that centre.
        if (this.fabLocation != null) {
            super.draw(canvas);
            canvas.save();
            canvas.translate(this.fabLocation[0], this.fabLocation[1]);
            setAlpha(this.overlayAlpha);
            this.paint.setXfermode(null);
            Paint paint = this.paint;
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
            paint.setColor(ThemeHelper.getTheme(context).getColor());
            // The theme-coloured disc grows with the fade-in up to revealRadius, the distance from
            // the centre to the nearer of the left and top edges.
            canvas.drawCircle(0.0f, 0.0f, this.revealRadius * this.overlayAlpha, this.paint);
            this.paint.setColor(-1);
            canvas.drawCircle(0.0f, 0.0f, (this.ringRadius * this.overlayAlpha) * this.pulseScale, this.paint);
            // Ring opacity and size move in opposite directions. At ringProgress 0.75, alpha is
            // round(0.75 × 0.75 × 255) = 143 and the radius is half of ringRadius; at 0 the ring
            // is invisible at twice ringRadius.
            this.paint.setColor(Color.argb(kotlin.math.MathKt.roundToInt((((double) this.ringProgress) * 0.75d) * ((double) 255)), 255, 255, 255));
            canvas.drawCircle(0.0f, 0.0f, (this.ringRadius * ((float) 2)) * (1 - this.ringProgress), this.paint);
            this.paint.setXfermode(clearMode);
            // CLEAR erases everything drawn so far inside clearRadius, leaving a hole over the
            // button.
            canvas.drawCircle(0.0f, 0.0f, this.clearRadius, this.paint);
            this.paint.setXfermode(null);
            this.paint.setColor(-1);
            // Text is shifted left by the measured width of the line with more characters, so that
            // line ends at the button centre, and up by three button radii. line2 sits one font
            // spacing below line1.
            canvas.translate(-this.paint.measureText(this.line1.length() > this.line2.length() ? this.line1 : this.line2), -this.fabRadius * ((float) 3));
            canvas.drawText(this.line1, 0.0f, 0.0f, this.paint);
            canvas.translate(0.0f, this.paint.getFontSpacing());
            canvas.drawText(this.line2, 0.0f, 0.0f, this.paint);
            canvas.restore();
        }
    }

    public final kotlin.jvm.functions.Function0<Unit> getDismissListener() {
        return this.dismissAction;
    }

    @Override
    public void onGlobalLayout() {
        updateFabLocation();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // While shown, any touch event, not only a tap, removes the overlay and is consumed.
        if (!this.shown) {
            return super.onTouchEvent(motionEvent);
        }
        remove();
        return true;
    }

    public final void setDismissListener(kotlin.jvm.functions.Function0<Unit> listener) {
        this.dismissAction = listener;
    }

    public static final ValueAnimator access$getPulseAnimator$p(IntroductoryOverlay $this) {
        return $this.pulseAnimator;
    }

    public static final ValueAnimator access$getFadeAnimator$p(IntroductoryOverlay $this) {
        return $this.fadeAnimator;
    }

    public static final String access$getShowKey$cp() {
        return showKey;
    }

    public static final class OverlayPreferences {
        private OverlayPreferences() {
        }

        public static final void markShown$mobile_productionAdminDebug(OverlayPreferences $this, Context context) {
            $this.writeShownFlag(context);
        }

        private final void writeShownFlag(Context context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(IntroductoryOverlay.access$getShowKey$cp(), false).apply();
        }

        /**
         * Returns true when the key has never been written, so the overlay is offered until show
         * has run once.
         */
        public final boolean shouldShow(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IntroductoryOverlay.access$getShowKey$cp(), true);
        }
    }

}
