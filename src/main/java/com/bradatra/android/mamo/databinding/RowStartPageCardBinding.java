/*
 * Binds a CardView root that contains one included content layout. It colours the card itself and
 * hands everything else to the child binding. The constructor registers the child with
 * setContainedBinding, then calls invalidateAll, which marks both this binding and the child dirty
 * before scheduling a single rebind. executeBindings colours the card when its own bit is set and
 * then always runs the child's pending work. hasPendingBindings reports true if either level still
 * has work.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

import com.bradatra.aliceoid.R;

public class RowStartPageCardBinding extends CardBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the card at layout index 0 includes row_start_page_card_content, and that
        // layout's binding lands in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
            0, new String[] {"row_start_page_card_content"}, new int[] {1}, new int[] {R.layout.row_start_page_card_content});
        sViewsWithIds = null;
    }

    // views
    private final com.bradatra.android.mamo.databinding.RecyclerBaseBinding contentBinding;

    // pending binding flags
    private long dirtyFlags = -1;


    public RowStartPageCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowStartPageCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[0]
            );
        this.cardView.setTag(null);
        this.contentBinding = (com.bradatra.android.mamo.databinding.RecyclerBaseBinding) bindings[1];
        // Registering the child makes it part of this binding's lifecycle, so the
        // executeBindingsOn call in executeBindings can drive it.
        setContainedBinding(contentBinding);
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
        if ((dirtyFlags & 0x1L) != 0) {
            // The card background comes from the secondary_tint_0_theme_color string resource,
            // read from the card's own Resources.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.cardView, this.cardView.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_theme_color));

        }
        // Runs on every pass, not only when bit 0x1 is set. Work the child has pending is
        // therefore flushed even when the card itself is clean.
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The child is invalidated before requestRebind, so the one scheduled pass finds work at
        // both levels.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags: a pending child alone makes the whole card
        // report pending.
        if (contentBinding.hasPendingBindings()) {
            return true;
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
