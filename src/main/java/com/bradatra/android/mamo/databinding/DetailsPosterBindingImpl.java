/*
 * Binds the poster card layout. The public constructor walks the inflated tree into a two-slot
 * array, passes the image view up to the base type and keeps the root card itself. invalidateAll
 * sets the single dirty bit and asks the framework for a rebind. executeBindings later takes and
 * clears the flags under the instance lock, then sends the card and its corner-radius dimension to
 * ThemeColorBinder.setCardRadius. The layout declares no variables or observed fields.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class DetailsPosterBindingImpl extends DetailsPosterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapped array receives the view with this id, which becomes posterImage;
        // slot 0 is the root card.
        sViewsWithIds.put(R.id.detailsPosterIv, 1);
    }
    // views
    private final CardView cardView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call narrows it to 0x1, the
     * only bit executeBindings tests.
     */
    private long dirtyFlags = -1L;

    public DetailsPosterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DetailsPosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means an invalidateAll that arrives mid-pass sets the
        // bit again and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.cardView,
                    this.cardView.getResources().getDimension(R.dimen.content_card_corner_radius)
            );
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
