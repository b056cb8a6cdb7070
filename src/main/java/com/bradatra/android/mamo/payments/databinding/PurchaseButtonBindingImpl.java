/*
 * Binds the purchase button layout, which has no variables. The constructor maps the inflated
 * views by index, and a single dirty bit drives one pass of executeBindings that applies the
 * themed text colour to the title and price. invalidateAll sets that bit and asks for a rebind.
 * executeBindings clears it under the same lock, so hasPendingBindings stays true only until the
 * colours have been applied.
 */
package com.bradatra.android.mamo.payments.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.payments.R;

public class PurchaseButtonBindingImpl extends PurchaseButtonBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Root layout
    private final FrameLayout root;
    // Bit 0 set: the text colours still have to be applied
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the arrow is looked up by id and lands at index 3 of the bindings array; the
        // constructor reads the root, price and title from indices 0, 1 and 2.
        sViewsWithIds.put(R.id.purchaseArrowPriceIv, 3);
    }

    public PurchaseButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private PurchaseButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1]);
        // views
        this.root = ((FrameLayout) bindings[0]);
        this.root.setTag(null);
        this.title.setTag(null);
        this.price.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed in one locked block, so a concurrent invalidateAll is
            // either handled in this pass or left set for the next one, never lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // After invalidateAll the flags equal 1, so this test passes; once a pass has zeroed them,
        // later passes skip the colouring until the next invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setTextColor(title, title.getResources()
                    .getString(R.string.secondary_tint_0_color));
            ThemeColorBinder.setTextColor(price, price.getResources()
                    .getString(R.string.secondary_tint_0_color));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so callers get false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
