/*
 * Binds a start-page row card: the card is colored from a string resource, and the included row
 * content layout is rebound as a child. The constructor maps two slots, the card at 0 and the
 * content binding at 1, then schedules a first bind through invalidateAll. Bit 0x1 of dirtyFlags
 * is the only tracked state, and invalidateAll, hasPendingBindings and executeBindings share it
 * under this object's lock.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class RowStartPageCardBinding2 extends BaseRowStartPageCardBinding {

    /**
     * There are two slots: the include is declared on the card in slot 0, and its binding fills
     * slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[] {"row_start_page_card_content"},
                new int[] {1}, new int[] {R.layout.row_start_page_card_content});
        // No views are found by id, so mapBindings receives a null table and relies only on tags
        // and includes.
        viewsWithIds = null;
    }

    private long dirtyFlags;
    /**
     * The content binding is private, so outside code cannot reach the included layout through
     * this class.
     */
    private final RecyclerBaseBinding cardContent;

    public RowStartPageCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private RowStartPageCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                );
        // -1L marks everything dirty until invalidateAll, which runs at the end of this
        // constructor, narrows it to bit 0x1.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.cardContent = (RecyclerBaseBinding) bindings[1];
        setContainedBinding(this.cardContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidation that arrives mid-bind survives
        // until the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The card color is reapplied only when bit 0x1 is set, which happens after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.cardView, this.cardView.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
        // The child is always flushed here, even when this card had nothing dirty, because it
        // keeps its own flags.
        executeBindingsOn(this.cardContent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // The invalidation is passed down so the included content is refreshed together with the
        // card.
        this.cardContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The row reports pending work if either its own flags or the included content has work
        // queued.
        if (this.cardContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so change reports are ignored.
        return false;
    }
}
