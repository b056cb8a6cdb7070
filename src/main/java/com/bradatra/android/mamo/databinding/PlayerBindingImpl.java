/*
 * Wires the player layout, including an included ads overlay layout whose binding it owns and
 * drives. mapBindings fills a nine-slot array: tags give slots 0 to 3, the include fills slot 4
 * with the overlay's binding, and ids give slots 5 to 8. Invalidating, checking for pending work
 * and executing are each forwarded to the overlay binding, so they cover both layouts. The
 * constant bindings colour the loading bar and set the status text's background, colour and label
 * key.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.player.PlayerOverlayView;
import com.bradatra.android.player2.BradatraPlayerView;

public class PlayerBindingImpl extends PlayerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 3, the ads overlay holder, includes layout ads_overlay, and that
        // layout's binding is stored in slot 4 of the nine.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"ads_overlay"},
            new int[] {4},
            new int[] {R.layout.ads_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentPlayerHolder, 5);
        sViewsWithIds.put(R.id.contentPlayer, 6);
        sViewsWithIds.put(R.id.playerPreviewIv, 7);
        sViewsWithIds.put(R.id.playerOverlayView, 8);
    }
    // views
    private final FrameLayout playerRoot;
    private final AdsOverlayLayoutBinding adsOverlayBinding;

    public PlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (BradatraPlayerView) bindings[6]
            , (FrameLayout) bindings[5]
            , (PlayerOverlayView) bindings[8]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.adsOverlayHolder.setTag(null);
        this.playerRoot = (FrameLayout) bindings[0];
        this.playerRoot.setTag(null);
        // This must be assigned before invalidateAll runs at the end of the constructor, because
        // invalidateAll calls into it and would otherwise dereference null.
        this.adsOverlayBinding = (AdsOverlayLayoutBinding) bindings[4];
        // Registering the included binding routes its rebind requests through this binding.
        setContainedBinding(this.adsOverlayBinding);
        this.playerLoadingBar.setTag(null);
        this.playerStatusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The overlay is invalidated too, so a full refresh also reaches the included layout.
        adsOverlayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the overlay counts as pending here, because executeBindings also runs
        // the overlay's bindings.
        if (adsOverlayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll, mDirtyFlags is 0x1, so 0x1 & 0x1 is nonzero and all four theme
        // calls run. A later pass with no new invalidation sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setProgressColor(this.playerLoadingBar, this.playerLoadingBar.getResources().getString(R.string.primary_color));
            ThemeColorBinder.setBackgroundColor((View) this.playerStatusText, this.playerStatusText.getResources().getString(R.string.primary_tint_3_color));
            ThemeColorBinder.setTextColor(this.playerStatusText, this.playerStatusText.getResources().getString(R.string.secondary_tint_1_color));
            ThemeColorBinder.setTextLabel(this.playerStatusText, "player_overlay_unable_to_pause");
        }
        // The overlay's bindings run on every pass, even when this binding had nothing dirty.
        executeBindingsOn(this.adsOverlayBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
