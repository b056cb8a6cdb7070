/*
 * Binds the content of the see-all header, a layout with no includes or children: it colors the
 * background and both text views and sets the primary text's label from a fixed key. The
 * constructor maps three slots, passes the two text views to the base class, keeps the root
 * relative layout private, and schedules the first bind. Bit 0x1 of dirtyFlags, guarded by this
 * object's lock, links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class RowStartPageSeeAllHeaderContentBinding extends BaseRowStartPageSeeAllHeaderContentBinding {

    /**
     * This layout has no includes and no id-only views, so both tables are null and every slot is
     * located by tag.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags;
    private final RelativeLayout relativeLayout;

    public RowStartPageSeeAllHeaderContentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root relative layout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private RowStartPageSeeAllHeaderContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the primary text view and slot 1 the secondary one, matching the
        // base-class parameter order of primary then secondary.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        // -1L marks everything dirty until invalidateAll narrows it to bit 0x1.
        this.dirtyFlags = -1L;
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags in one locked step keeps a concurrent invalidation for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All four calls depend on bit 0x1 alone. The secondary text view gets a color here but no
        // label, so its text is set elsewhere.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.relativeLayout, this.relativeLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.primaryTextView, "start_page_see_all_items");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.primaryTextView, this.primaryTextView.getResources().getString(R.string.primary_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.secondaryTextView, this.secondaryTextView.getResources().getString(R.string.primary_tint_0_theme_color));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, and there is no child binding to pass the invalidation
                // to.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child binding, pending work depends only on this binding's own flags.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so change reports are ignored.
        return false;
    }
}
