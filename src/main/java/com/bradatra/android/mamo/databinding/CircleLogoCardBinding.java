/*
 * Binds the circle-logo card layout. The constructor maps the inflated tree into four slots, fills
 * the base-class fields and schedules a first bind. On each rebind the card's corner radius is set
 * from a dimension resource when its dirty bit is set, and then the included logo layout is
 * rebound as a child. invalidateAll, hasPendingBindings and executeBindings share the dirtyFlags
 * bitset under this object's lock.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class CircleLogoCardBinding extends BaseCircleLogoCardBinding {

    /**
     * Four slots match the count passed to mapBindings. Slot 0 is the card, which declares the
     * included logo layout, and that layout's binding lands in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[] {"circle_logo_layout_light"},
                new int[] {1}, new int[] {R.layout.circle_logo_layout_light});
        viewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions are found through this id-to-slot table,
        // which fills slots 2 and 3.
        viewsWithIds.put(R.id.itemImage, 2);
        viewsWithIds.put(R.id.itemOfferTv, 3);
    }

    private long dirtyFlags;

    public CircleLogoCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private CircleLogoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CardView) bindings[0]
                , (ChannelLogoBaseBinding) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                );
        // Starting at -1L marks every bit dirty until invalidateAll narrows it to 0x2L, the only
        // bit that executeBindings tests.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. An invalidateAll that arrives while
        // this bind is running therefore leaves its bit set for the next pass instead of losing
        // it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.cardView, this.cardView.getResources().getDimension(R.dimen.content_card_corner_radius));
        }
        // The child is rebound even when this card has no dirty bit, because it tracks its own
        // pending state.
        executeBindingsOn(this.logoLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        // A full invalidation also has to reach the included logo layout; otherwise its appearance
        // would not be reapplied with the card.
        this.logoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the logo layout counts as pending for the card as a whole.
        if (this.logoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change report never marks anything dirty.
        return false;
    }
}
