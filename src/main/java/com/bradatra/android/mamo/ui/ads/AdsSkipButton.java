/*
 * Custom skip button that inflates its own layout and switches between an icon-only state and a
 * text-label state. Subviews are found by id through a lazily created map, so repeated lookups
 * reuse earlier findViewById results.
 */
package com.bradatra.android.mamo.ui.ads;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.AppResources;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

import java.util.HashMap;

public final class AdsSkipButton extends FrameLayout {

    private HashMap _$_findViewCache;

    public AdsSkipButton(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0. With no single-argument constructor, the
        // view is always built with an attribute set.
        this(context, attrs, 0);
    }

    public AdsSkipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkParameterIsNotNull(context, "context");

        // Inflating with attach set to true adds the layout's views as children of this
        // FrameLayout.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_ads_skip_button, this, true);
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    /**
     * A missing entry triggers findViewById and stores the result. A null result is stored too,
     * but get returns null for it, so the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(i);

        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }

        return view;
    }

    public final void showIconOnly() {
        ImageView imageView = (ImageView) _$_findCachedViewById(AppResources.ViewIds.skipIconIv);
        // Throws if the layout has no view with this id.
        Intrinsics.checkExpressionValueIsNotNull(imageView, "skipIconIv");
        ViewUtilsKt.setVisible(imageView, true);
        TextView textView = (TextView) _$_findCachedViewById(AppResources.ViewIds.skipLabelTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "skipLabelTv");
        // Clearing the text leaves only the icon visible.
        textView.setText((CharSequence) null);
    }

    public final void showLabel(String str) {
        ImageView imageView = (ImageView) _$_findCachedViewById(AppResources.ViewIds.skipIconIv);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "skipIconIv");
        // Hides the icon so the label alone shows the given text, which may be null.
        ViewUtilsKt.setVisible(imageView, false);
        TextView textView = (TextView) _$_findCachedViewById(AppResources.ViewIds.skipLabelTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "skipLabelTv");
        textView.setText((CharSequence) str);
    }
}
