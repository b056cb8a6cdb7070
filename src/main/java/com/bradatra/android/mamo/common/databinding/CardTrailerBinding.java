/*
 * A data binding for the card trailer layout. It maps the inflated views into an array, hands the
 * shared trailer views to the base binding, and keeps the root and the card itself. A single dirty
 * bit drives binding: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * under the lock, then tints the card and label from theme color strings. There are no variables
 * or observable fields, so nothing else marks it dirty.
 */
package com.bradatra.android.mamo.common.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common.ResourceIds;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.common.trailer.VideoEnabledWebView;

/**
 * Trailer binding whose label sits in a card; both are tinted with the theme colors.
 */
public class CardTrailerBinding extends com.bradatra.android.mamo.common.databinding.TrailerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;
    private final CardView cardView;

    /**
     * Starts with all bits set, so the first executeBindings() applies the theme colors.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // Views with ids go to slots 3 to 6; slots 0 to 2, which hold the root, the card and the
        // label, are filled without an id entry here.
        viewsWithIds.put(ResourceIds.IdRes.nonVideoLayout, 3);
        viewsWithIds.put(ResourceIds.IdRes.videoEnabledWebView, 4);
        viewsWithIds.put(ResourceIds.IdRes.loadingPb, 5);
        viewsWithIds.put(ResourceIds.IdRes.videoLayout, 6);
    }

    public CardTrailerBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is the slot count, one more than the highest index used.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private CardTrailerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base takes the progress bar, non-video layout, label, web view and video layout from
        // slots 5, 3, 2, 4 and 6.
        super(bindingComponent, view, 0, (ProgressBar) bindings[5], (RelativeLayout) bindings[3], (TextView) bindings[2], (VideoEnabledWebView) bindings[4], (RelativeLayout) bindings[6]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        cardView = (CardView) bindings[1];
        cardView.setTag(null);
        label.setTag(null);
        setRootTag(view);
        // invalidateAll() runs last, after every view field is assigned, and marks everything dirty.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Flags are copied and cleared under the same lock that invalidateAll uses, so a request
        // made during binding stays pending for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Resources res;
        boolean isDirty = (flags & 1) != 0;
        if (isDirty) {
            res = this.cardView.getResources();
            // Both colors come from string resources read through each view's own resources and
            // are then passed to ThemeColorBinder.
            ThemeColorBinder.setCardColor(this.cardView, res.getString(ResourceIds.Strings.secondary_tint_0_theme_color));
            res = this.label.getResources();
            ThemeColorBinder.setTextColor(this.label, res.getString(ResourceIds.Strings.primary_tint_0_theme_color));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
