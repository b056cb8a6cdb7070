/*
 * Binds the search bar layout into the fields of SearchBarBinding. The constructor maps three
 * tagged views: slot 0 is the root frame, and slots 1 and 2 are the search edit text and progress
 * bar, which go to the base constructor. After invalidateAll, a bind pass clears the flags under
 * the lock. It then passes the edit text and the key "search_hint" to
 * ThemeColorBinder.setHintLabel, and passes the progress bar and the primary_color resource string
 * to setProgressColor. No variables or observed fields are declared.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bradatra.aliceoid.R;

public class SearchHintBindingImpl extends SearchBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found through a binding tag, so the mapping needs no id
     * table.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public SearchHintBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the layout putting a SearchEditText at tag index 1 and a ProgressBar
        // at index 2; a different view there fails with ClassCastException.
        super(bindingComponent, root, 0
                , (com.bradatra.android.mamo.ui.views.SearchEditText) bindings[1]
                , (android.widget.ProgressBar) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These fields are set by the base constructor, so their tags can only be cleared after
        // super(...) returns.
        this.searchEditText.setTag(null);
        this.progressBar.setTag(null);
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
        if ((dirtyFlags & 0x1L) != 0) {
            // The hint key and the progress colour are applied together under the one dirty bit,
            // so invalidateAll always refreshes both.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setHintLabel(this.searchEditText, "search_hint");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setProgressColor(this.progressBar,
                    this.progressBar.getResources().getString(R.string.primary_color)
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
