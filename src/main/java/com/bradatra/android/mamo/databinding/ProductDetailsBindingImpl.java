/*
 * Binds the product details layout by letting mapBindings collect nine views: tagged ones go in
 * slots 0 to 3 and id-matched ones in slots 4 to 8. The private constructor casts them into the
 * base fields and keeps the root RelativeLayout privately. Its only bindings are constants: the
 * title, the selling-point text and the buy button get colours read from string resources, and the
 * buy button also gets a label key. A pass runs when invalidateAll sets dirty bit 0x1 and
 * requestRebind schedules executeBindings.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.views.RequestView;

public class ProductDetailsBindingImpl extends ProductDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are missing from this table. They hold the root, the title, the usp text
        // and the buy button, which are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productDetailsContentView, 4);
        sViewsWithIds.put(R.id.productUspLayout, 5);
        sViewsWithIds.put(R.id.productDetailsChannelsRv, 6);
        sViewsWithIds.put(R.id.buyLayoutContainer, 7);
        sViewsWithIds.put(R.id.purchaseRequestView, 8);
    }
    // views
    private final RelativeLayout productRoot;

    public ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[6]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[2]
            , (Button) bindings[3]
            , (LinearLayout) bindings[5]
            , (RequestView) bindings[8]
            );
        // The base class does not expose the root, so this class holds it, and its tag is cleared
        // like the other tagged views.
        this.productRoot = (RelativeLayout) bindings[0];
        this.productRoot.setTag(null);
        this.productTitle.setTag(null);
        this.productUspText.setTag(null);
        this.buyButton.setTag(null);
        setRootTag(root);
        // This must come last, because the rebind it schedules reads productTitle, productUspText
        // and buyButton, which are only assigned once super returns.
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
            // Swapping the flags to 0 inside the lock means an invalidateAll arriving mid-pass is
            // not lost; it simply sets 0x1 again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first pass sees 0x1 and applies all four calls. Later passes with flags at 0 change
        // nothing, so re-applying the theme needs another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setTextColor(this.productTitle, this.productTitle.getResources().getString(R.string.primary_tint_0_theme_color));
            ThemeColorBinder.setTextColor(this.productUspText, this.productUspText.getResources().getString(R.string.primary_tint_0_theme_color));
            ThemeColorBinder.setTextColor(this.buyButton, this.buyButton.getResources().getString(R.string.secondary_tint_0_color));
            ThemeColorBinder.setTextLabel(this.buyButton, "iap_product_buy");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Every variable id is refused, since the layout declares none.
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
