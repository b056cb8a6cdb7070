/*
 * Binds the search results screen, which nests the search filter layout. The static table records
 * that view 1, the linear layout, includes layout_search_filter, whose binding lands in slot 2.
 * Slots 3 and 4 are found by id and become the recycler and request views. The included binding is
 * registered as a child, so invalidateAll, hasPendingBindings and executeBindings each pass
 * through to it. This layout binds nothing of its own.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;

public class SearchResultsBindingImpl extends SearchResultsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the mapped array, so include entries can be indexed by the same slot
        // numbers.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Reads as: the view in slot 1 contains an include whose root tag is
        // "layout_search_filter"; its binding goes to slot 2 and is inflated from
        // R.layout.layout_search_filter.
        sIncludes.setIncludes(1, new String[] {"layout_search_filter"}, new int[] {2}, new int[] {R.layout.layout_search_filter});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchResultsRecyclerView, 3);
        sViewsWithIds.put(R.id.searchRequestView, 4);
    }
    // views
    private final FrameLayout rootLayout;
    private final LinearLayout linearLayout;
    /**
     * The child binding created for the include; this binding drives its invalidation and
     * execution.
     */
    private final SearchFiltersBinding includedLayout;
    private long dirtyFlags = -1L;

    public SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.bradatra.android.mamo.ui.views.RequestView) bindings[4]
                , (android.support.v7.widget.RecyclerView) bindings[3]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.includedLayout = (com.bradatra.android.mamo.databinding.SearchFiltersBinding) bindings[2];
        // Registering the child makes it part of this binding, so it is rebound with the parent
        // instead of scheduling separately.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The flags snapshot is not tested here; each pass runs the child's pending bindings,
        // which is where any theming for the filters happens.
        executeBindingsOn(includedLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidation also goes down to the child so both layouts refresh on the same pass; the
        // child's own requestRebind is left to its implementation.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included one still has dirty flags.
        if (includedLayout.hasPendingBindings()) {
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
