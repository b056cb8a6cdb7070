/*
 * Binds a layout with several root views: two text views placed between two Space views. Theme
 * colors and a label are applied once per invalidation. The constructor maps the tagged views of
 * all roots into a four-slot array and hands the two text views to TwoTextLayoutBinding. It keeps
 * the spacers, then calls invalidateAll, which sets the single dirty bit and schedules a rebind.
 * executeBindings later takes and clears that bit under the lock. If the bit was set, it passes
 * the views to ThemeColorBinder along with color strings read from string resources.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class AuthAboveInputBinding extends TwoTextLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final Space bottomSpacer;
    @NonNull
    private final Space topSpacer;

    public AuthAboveInputBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root and fills a four-element array by tag index: slots 0 and 3
        // hold the spacers, and slots 1 and 2 hold the text views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private AuthAboveInputBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] root, @NonNull Object[] bindings) {
        super(bindingComponent, root[0]
            , 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.topSpacer = (Space) bindings[0];
        this.topSpacer.setTag(null);
        this.bottomSpacer = (Space) bindings[3];
        this.bottomSpacer.setTag(null);
        // Tags every root in the array with this binding, not just the first root passed to the
        // superclass.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 is ever tested. The all-ones initial value and the value set by
        // invalidateAll both include it, so the first pass always applies the colors and the
        // login_title label.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.firstText, this.firstText.getResources().getString(R.string.primary_tint_0_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.secondText, "login_title");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.secondText, this.secondText.getResources().getString(R.string.accent_theme_color));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
