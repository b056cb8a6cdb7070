/*
 * A framed button whose inner TextView, looked up by ResourceIds.IdRes.button, carries the text,
 * colors, background and click handling, beside a progress indicator that setLoading shows or
 * hides. The constructor inflates the layout, reads a style name and a caps flag from XML
 * attributes, and passes the style to setButtonStyle, which restyles through updateButtonStyle.
 * Child views are reached through a lazily built cache from view id to view. When the inner
 * TextView gains or loses focus, the whole button is scaled and its elevation changed.
 */
package com.bradatra.android.mamo.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.android.mamo.common.ResourceIds;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthButton extends FrameLayout {

    public static final Companion Companion = new Companion(null);
    /**
     * Style name read by updateButtonStyle; "fill_primary" and "stroke_light_theme" each get their
     * own look, and any other name leaves the text color and background as they were.
     */
    private String buttonStyle;
    /**
     * Maps view ids to child views found once by findViewById; it is created on the first lookup.
     */
    private HashMap viewCache;

    public AuthButton(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor passes a null AttributeSet
        // and a defStyleAttr of 0.
        this(context, null, 0, 6, null);
    }

    public AuthButton(Context context, AttributeSet obtainAttributes) {
        // Mask 4 keeps the given attributes and only sets defStyleAttr to 0.
        this(context, obtainAttributes, 0, 4, null);
    }

    public AuthButton(Context context, AttributeSet obtainAttributes, int defStyleAttr) {
        super(context, obtainAttributes, defStyleAttr);
        this.buttonStyle = "fill_primary";
        // Inflating must come before the attribute reads below, because setButtonStyle and
        // setAllCaps both look up the inflated TextView.
        inflate(context, ResourceIds.LayoutRes.auth_button, this);
        // Default style attribute and resource are passed as 0, so the defStyleAttr given to this
        // constructor plays no part in these reads.
        TypedArray typedArray = context.obtainStyledAttributes(obtainAttributes, ResourceIds.StyleableRes.AuthButton, 0, 0);
        String string = typedArray.getString(ResourceIds.StyleableRes.AuthButton_button_style);
        // A missing attribute falls back to "fill_primary", so setButtonStyle is never handed null
        // here.
        if (string == null) {
            string = "fill_primary";
        }
        setButtonStyle(string);
        ((TextView) _$_findCachedViewById(ResourceIds.IdRes.button)).setAllCaps(typedArray.getBoolean(ResourceIds.StyleableRes.AuthButton_textCaps, true));
        // Recycled only after both reads; textCaps defaults to true, so the text is all caps
        // unless XML sets it to false.
        typedArray.recycle();
    }

    /**
     * Matches the style string by hash code and then confirms it with equals, sets the inner
     * TextView's text color and background for that style, and then attaches the focus listener
     * again.
     */
    private final void updateButtonStyle() {
        String str = this.buttonStyle;
        int hashCode = str.hashCode();
        TextView textView;
        int b2;
        if (hashCode != 512402905) {
            if (hashCode == 943486790 && str.equals("fill_primary")) {
                TextView textView2 = (TextView) _$_findCachedViewById(ResourceIds.IdRes.button);
                Context context = getContext();
                textView2.setTextColor(ThemeHelper.getColors(context).getOnPrimaryColor());
                TextView textView3 = (TextView) _$_findCachedViewById(ResourceIds.IdRes.button);
                Context context2 = getContext();
                // SRC_IN keeps the drawable's shape and replaces its color with the theme's
                // primary color; if the drawable can't be loaded, the background is set to null.
                Drawable drawable = CommonUtilsKt.getDrawable(context2, ResourceIds.DrawableRes.btn_primary);
                if (drawable != null) {
                    Context context3 = getContext();
                    drawable.setColorFilter(ThemeHelper.getColors(context3).getPrimaryColor(), PorterDuff.Mode.SRC_IN);
                }
                textView3.setBackground(drawable);
            }
        } else if (str.equals("stroke_light_theme")) {
            TextView textView4 = (TextView) _$_findCachedViewById(ResourceIds.IdRes.button);
            Context context4 = getContext();
            textView4.setTextColor(ThemeHelper.getColors(context4).getLightThemeColor());
            TypedValue typedValue = new TypedValue();
            Context context5 = getContext();
            context5.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            textView = (TextView) _$_findCachedViewById(ResourceIds.IdRes.button);
            Context context6 = getContext();
            Context context7 = getContext();
            b2 = ThemeHelper.getColors(context7).getLightThemeColor();
            // Outline in the light theme color that is drawn at lower alpha while the button is
            // pressed.
            textView.setBackground(new FocusStrokeDrawable(context6, b2));
        }
        ((TextView) _$_findCachedViewById(ResourceIds.IdRes.button)).setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                // The listener is attached after the style branch, so every style string gets it,
                // including unknown ones, and each setButtonStyle call replaces it.
                applyFocusState(z);
            }
        });
    }

    /**
     * Gaining focus scales to 110% with elevation 8 and also calls requestFocusFromTouch; losing
     * focus returns to 100% with elevation 2. The scale is animated, while the elevation is set at
     * once and only on API 21 or later.
     */
    private final void applyFocusState(boolean hasFocus) {
        float f;
        float f2;
        setSelected(true);
        if (hasFocus) {
            f = 1.1f;
            f2 = 8.0f;
            requestFocusFromTouch();
        } else {
            f = 1.0f;
            f2 = 2.0f;
        }
        animate().scaleX(f).scaleY(f);
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(f2);
        }
    }

    /**
     * Empties the cache so later lookups search the view tree again; before the first lookup it
     * does nothing.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view if there is one, else calls findViewById and caches that result; a
     * null result is stored too, but it reads back as null, so that id is searched again next
     * time.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * Only the indicator's visibility changes; the button text and its click handling stay as they
     * are.
     */
    public final void setLoading(boolean z) {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ResourceIds.IdRes.authButtonLoadingIndicator);
        // A hidden indicator takes no layout space.
        progressBar.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public final String getButtonStyle() {
        return this.buttonStyle;
    }

    /**
     * Stores the name and restyles right away, so a style from XML and one from a later call take
     * effect the same way.
     */
    public final void setButtonStyle(String str) {
        this.buttonStyle = str;
        updateButtonStyle();
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener is set on the frame and on the inner TextView, so a click on either one
        // reaches it.
        super.setOnClickListener(onClickListener);
        ((TextView) _$_findCachedViewById(ResourceIds.IdRes.button)).setOnClickListener(onClickListener);
    }

    public final void setText(int i) {
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.IdRes.button);
        Context context = getContext();
        // The string resource is resolved through StringResourcesKt with no format arguments.
        textView.setText(StringResourcesKt.getString(context, i, new Object[0]));
    }

    public final void setText(String str) {
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.IdRes.button);
        textView.setText(str);
    }

    public AuthButton(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        // Each set bit in i2 replaces the matching argument with its default: bit 2 gives a null
        // AttributeSet and bit 4 gives defStyleAttr 0; with i2 = 0, both passed values are kept.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
