/*
 * Binds a row made of a RelativeLayout root, an image and a text to fixed theme colours.
 * Construction maps the three tagged views, clears their tags and calls invalidateAll, which sets
 * the single dirty bit and schedules a rebind. executeBindings later consumes that bit and passes
 * the background, image tint and text colour strings to ThemeColorBinder. setVariable and
 * onFieldChange always return false, so after construction only invalidateAll sets the dirty bit.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

public class ImageTextRowBinding extends ImageTextBaseBinding {

    /**
     * Both stay null because the layout has no included layouts and no views looked up by id, so
     * mapBindings finds all three views through their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    // pending binding flags
    private long dirtyFlags = -1;


    public ImageTextRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: 0 is the root layout, 1 the image and 2 the text. The private
        // constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views; setRootTag then links
        // this binding to the root view.
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. An invalidateAll that runs during this
        // pass sets the bit again and schedules another pass, rather than being wiped after the
        // colours are applied.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x1 is the only flag, so each time it is set all three colours are reapplied together
        // from string resources.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.rootLayout, this.rootLayout.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_theme_color));

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setImageTint(this.imageView, this.imageView.getResources().getString(com.bradatra.aliceoid.R.string.primary_color));

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.textView, this.textView.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));

        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because 0x1 is the whole flag set, the initial -1 is
                // replaced by exactly one pending bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
