/*
 * Exposes a genre tile's image and title from an inflated tree as typed fields. mapBindings sizes
 * the array at three, placing the root at slot 0 and the two ids from sViewsWithIds at slots 1 and
 * 2. The private constructor casts them, tags the root with this binding and marks it dirty.
 * Rebinds change no views because no variables exist.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

/**
 * Binds row_genre_item: the root at slot 0, then genreItemImage at slot 1, genreTitleTv at slot 2.
 */
public class GenreItemBinding extends GenreItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.genreItemImage, 1);
        sViewsWithIds.put(R.id.genreTitleTv, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView genreItemImage;
    public final android.widget.TextView genreTitleTv;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GenreItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root plus genreItemImage and genreTitleTv. A new id at slot 3
        // would need this count raised to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GenreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.genreItemImage = (android.widget.ImageView) bindings[1];
        this.genreTitleTv = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the same lock that hasPendingBindings and executeBindings
            // take. A check on another thread therefore sees either 1 or 0, never a torn long.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables and no theme values: nothing to apply.
            mDirtyFlags = 0;
        }
    }
}
