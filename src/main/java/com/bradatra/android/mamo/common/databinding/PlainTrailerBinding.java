/*
 * A data binding for the trailer layout without a label. It maps five views, passes four of them
 * to the base binding and keeps the root. Nothing is bound, so executeBindings only clears the
 * dirty flags, and setVariable and onFieldChange report every id as unhandled.
 */
package com.bradatra.android.mamo.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bradatra.android.mamo.common.ResourceIds;
import com.bradatra.android.mamo.common.trailer.VideoEnabledWebView;

/**
 * Trailer binding without a label; it has no bound expressions.
 */
public class PlainTrailerBinding extends com.bradatra.android.mamo.common.databinding.TrailerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;

    /**
     * Starts with all bits set. Nothing is bound, so the value only feeds hasPendingBindings().
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // These slots differ from the card binding's: here the non-video layout, web view,
        // progress bar and video layout use slots 1 to 4.
        viewsWithIds.put(ResourceIds.IdRes.nonVideoLayout, 1);
        viewsWithIds.put(ResourceIds.IdRes.videoEnabledWebView, 2);
        viewsWithIds.put(ResourceIds.IdRes.loadingPb, 3);
        viewsWithIds.put(ResourceIds.IdRes.videoLayout, 4);
    }

    public PlainTrailerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private PlainTrailerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The label argument is null, so code that uses the base label must handle its absence for
        // this layout.
        super(bindingComponent, view, 0, (ProgressBar) bindings[3], (RelativeLayout) bindings[1], null, (VideoEnabledWebView) bindings[2], (RelativeLayout) bindings[4]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared only so that hasPendingBindings reports false after a
        // pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind still schedules a pass, which then does nothing but clear the flag.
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
