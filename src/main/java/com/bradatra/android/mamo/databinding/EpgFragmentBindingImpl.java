/*
 * Builds the concrete binding for the Epg screen. The public constructor lets
 * ViewDataBinding.mapBindings walk the inflated tree into a nine-slot array, and the private
 * constructor casts each slot into the base class fields. The only bound values are constant theme
 * settings for the two error texts, applied once through ThemeColorBinder. invalidateAll marks the
 * single dirty bit and schedules a rebind, and executeBindings later consumes that bit under the
 * same lock that hasPendingBindings reads.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.epg.EpgView;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.ui.views.TouchInterceptingLayout;
import com.bradatra.android.mamo.ui.views.actionsmenu.FloatingActionsMenu;

public class EpgFragmentBindingImpl extends EpgFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.epgHolderLayout, 3);
        sViewsWithIds.put(R.id.epg, 4);
        sViewsWithIds.put(R.id.epgRequestView, 5);
        sViewsWithIds.put(R.id.epgToast, 6);
        sViewsWithIds.put(R.id.epgLoadingToastPb, 7);
        sViewsWithIds.put(R.id.epgFloatingActionsMenu, 8);
    }

    public EpgFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EpgFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EpgView) bindings[4]
            , (FloatingActionsMenu) bindings[8]
            , (FrameLayout) bindings[3]
            , (ProgressBar) bindings[7]
            , (RequestView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TouchInterceptingLayout) bindings[0]
            );
        // These calls clear the tags mapBindings used to locate slots 0 to 2. A slot left null
        // because the layout lacks that view would throw NullPointerException here.
        this.epgErrorRetry.setTag(null);
        this.epgErrorMessage.setTag(null);
        this.epgTouchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and setting it makes every constant
                // binding run again on the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a concurrent invalidateAll either
            // lands before the read and is applied now, or lands after it and triggers another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setTextLabel(this.epgErrorRetry, "error_retry");
            ThemeColorBinder.setTextColor(this.epgErrorRetry, this.epgErrorRetry.getResources().getString(R.string.primary_light_color));
            ThemeColorBinder.setTextColor(this.epgErrorMessage, this.epgErrorMessage.getResources().getString(R.string.primary_tint_1_color));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout has no variables, so every variableId is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
