/*
 * Binds the zoom-capable player overlay layout onto AbstractZoomPlayerControllerBinding. It
 * manages the same two included layouts as PlayerControllerBinding: header metadata and seek
 * controls. The constructor maps fifteen slots, passes thirteen views up, including the
 * FrameLayout root and a zoom-mode toggle, and registers both child bindings. Each pass binds the
 * prompt label once per invalidateAll, then runs the header and seek-control bindings in that
 * order. invalidateAll and hasPendingBindings also reach both children.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.views.player.NextEpisodeOverlay;
import com.bradatra.android.mamo.ui.views.player.PlayerControllerView;
import com.bradatra.android.mamo.ui.views.player.PlayerFastForwardOverlay;
import com.bradatra.android.mamo.ui.views.player.PlayerMediaSelectionView;
import com.bradatra.android.mamo.ui.views.player.PlayerZappingView;

public class ZoomPlayerControllerBinding extends AbstractZoomPlayerControllerBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Fifteen slots, 0 to 14. Slot 3 holds the includes, which land in slots 4 and 5, and the
        // nine id lookups below fill slots 6 to 14.
        includes = new IncludedLayouts(15);
        includes.setIncludes(3, new String[] {"details_header_metadata", "player_overlay_seek_controls_layout"},
            new int[] {4, 5}, new int[] {R.layout.details_header_metadata,
                R.layout.player_overlay_seek_controls_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.playerControllerToolbar, 6);
        viewsWithIds.put(R.id.enterPipButton, 7);
        // The zoom-mode toggle takes slot 8, so every id after it sits one slot higher than in
        // PlayerControllerBinding. For example, the fast-forward overlay is at 14 instead of 13.
        viewsWithIds.put(R.id.toggleZoomModeButton, 8);
        viewsWithIds.put(R.id.playerMediaSelectionView, 9);
        viewsWithIds.put(R.id.toggleFullscreenButton, 10);
        viewsWithIds.put(R.id.playerControllerView, 11);
        viewsWithIds.put(R.id.playerZappingView, 12);
        viewsWithIds.put(R.id.playerNextEpisodeOverlay, 13);
        viewsWithIds.put(R.id.playerFastForwardOverlay, 14);
    }
    // views
    private final LiveIndicatorBaseBinding headerBinding;
    private final PlayerSeekOverlayBaseBinding seekControlsBinding;
    // status bit map
    private long mDirtyFlags = -1L;

    public ZoomPlayerControllerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private ZoomPlayerControllerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike PlayerControllerBinding, this call passes slot 0 (the FrameLayout root) to the
        // superclass, and passes slot 8 last as the extra ImageView.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[7], (FrameLayout) bindings[0]
            , (Toolbar) bindings[6], (PlayerControllerView) bindings[11], (PlayerFastForwardOverlay) bindings[14]
            , (TextView) bindings[2], (LinearLayout) bindings[3], (PlayerMediaSelectionView) bindings[9]
            , (NextEpisodeOverlay) bindings[13], (PlayerZappingView) bindings[12], (ImageView) bindings[10]
            , (ImageView) bindings[8]);
        this.rootLayout.setTag(null);
        this.headerBinding = (LiveIndicatorBaseBinding) bindings[4];
        // Both child fields must be set before the invalidateAll at the end of the constructor,
        // which calls into them.
        setContainedBinding(this.headerBinding);
        this.seekControlsBinding = (PlayerSeekOverlayBaseBinding) bindings[5];
        setContainedBinding(this.seekControlsBinding);
        // Besides the root layout, the toolbar, the content layout and the media selection view
        // have their tags cleared.
        this.controllerToolbar.setTag(null);
        this.contentLayout.setTag(null);
        this.mediaSelectionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // This uses the same prompt key as PlayerControllerBinding, and the prompt is the only
            // view bound directly here.
            ThemeColorBinder.setTextLabel(this.promptText, "player_prompt_double_tap");
        }
        // The children execute after the prompt, header before seek controls, and each runs only
        // if it has pending work.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.seekControlsBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        this.headerBinding.invalidateAll();
        // Invalidating both children keeps a full refresh from skipping their bindings.
        this.seekControlsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (seekControlsBinding.hasPendingBindings()) {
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
