/*
 * Resolves the search layout's views and does nothing more; the layout binds no values, so
 * executeBindings only clears the dirty flags. mapBindings fills four slots: the root
 * NestedScrollView from its tag in slot 0, and the three search layouts by id in slots 1 to 3. The
 * private constructor then casts them into the base fields.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.search.SearchHistoryLayout;
import com.bradatra.android.mamo.ui.search.SearchInputLayout;
import com.bradatra.android.mamo.ui.search.SearchResultsLayout;

public class SearchBindingImpl extends SearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchInputLayout, 1);
        sViewsWithIds.put(R.id.searchResultsLayout, 2);
        sViewsWithIds.put(R.id.searchHistoryLayout, 3);
    }
    // views
    private final NestedScrollView searchRoot;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes history, input and results in that order, so the slots are
        // passed as 3, 1, 2 rather than in index order.
        super(bindingComponent, root, 0
            , (SearchHistoryLayout) bindings[3]
            , (SearchInputLayout) bindings[1]
            , (SearchResultsLayout) bindings[2]
            );
        // The base class does not expose the root, so it is kept privately here and its tag is
        // cleared.
        this.searchRoot = (NestedScrollView) bindings[0];
        this.searchRoot.setTag(null);
        setRootTag(root);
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
        // With no expressions, a pass only resets mDirtyFlags, which is what makes
        // hasPendingBindings report false after the first scheduled rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Every variable id is refused with false because the layout declares none.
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
