/*
 * Binds a small header made of a RelativeLayout and a title TextView, setting the title's text
 * colour from a string resource. The constructor maps two slots, clears their tags and calls
 * invalidateAll, which sets bit 0x1 and schedules a rebind. executeBindings consumes that bit and
 * applies the colour once per invalidation.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

public class RowStartPageCardHeaderContentBinding extends CardHeaderBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-mapped views, so both slots come from binding tags: slot
        // 0 is the layout and slot 1 the title.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // pending binding flags
    private long dirtyFlags = -1;


    public RowStartPageCardHeaderContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowStartPageCardHeaderContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the title before the layout, so slot 1 is passed ahead of slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only titleText is coloured here; headerLayout is mapped and untagged but gets no
        // binding.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleText, this.titleText.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));

        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag bit covers the whole layout, so an invalidation always reapplies
                // the single colour.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for the initial -1 as well as for 0x1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
