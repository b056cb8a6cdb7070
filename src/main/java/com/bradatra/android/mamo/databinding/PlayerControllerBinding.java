/*
 * Binds the player overlay layout onto AbstractPlayerOverlayBinding's view fields and manages two
 * included layouts: a header and seek controls. The constructor maps fourteen slots, passes eleven
 * views up, and keeps the root frame and both child bindings. It registers the children so their
 * rebinds go through this binding. Its own work is one text label on the prompt, applied once per
 * invalidateAll. Each pass then runs the header and seek-control bindings in that order, and
 * invalidateAll and hasPendingBindings also reach both children.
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

public class PlayerControllerBinding extends AbstractPlayerOverlayBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Fourteen slots, 0 to 13. The content layout at slot 3 holds the two includes, which land
        // in slot 4 (header metadata) and slot 5 (seek controls).
        includes = new IncludedLayouts(14);
        includes.setIncludes(3, new String[] {"details_header_metadata", "player_overlay_seek_controls_layout"},
            new int[] {4, 5}, new int[] {R.layout.details_header_metadata,
                R.layout.player_overlay_seek_controls_layout});
        viewsWithIds = new SparseIntArray();
        // These eight views are found by id and take slots 6 to 13 in the order listed.
        viewsWithIds.put(R.id.playerControllerToolbar, 6);
        viewsWithIds.put(R.id.enterPipButton, 7);
        viewsWithIds.put(R.id.playerMediaSelectionView, 8);
        viewsWithIds.put(R.id.toggleFullscreenButton, 9);
        viewsWithIds.put(R.id.playerControllerView, 10);
        viewsWithIds.put(R.id.playerZappingView, 11);
        viewsWithIds.put(R.id.playerNextEpisodeOverlay, 12);
        viewsWithIds.put(R.id.playerFastForwardOverlay, 13);
    }
    // views
    private final FrameLayout rootFrame;
    private final LiveIndicatorBaseBinding headerBinding;
    private final PlayerSeekOverlayBaseBinding seekControlsBinding;
    // status bit map
    private long mDirtyFlags = -1L;

    public PlayerControllerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private PlayerControllerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the RelativeLayout root layout and slot 2 is the prompt text. Slot 0, the
        // FrameLayout root, is not passed up and stays in the private rootFrame field.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[7], (Toolbar) bindings[6]
            , (PlayerControllerView) bindings[10], (PlayerFastForwardOverlay) bindings[13], (TextView) bindings[2]
            , (LinearLayout) bindings[3], (PlayerMediaSelectionView) bindings[8], (NextEpisodeOverlay) bindings[12]
            , (PlayerZappingView) bindings[11], (ImageView) bindings[9]);
        this.rootLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.headerBinding = (LiveIndicatorBaseBinding) bindings[4];
        // Both child fields must be assigned before the invalidateAll at the end of the
        // constructor, which calls into them.
        setContainedBinding(this.headerBinding);
        this.seekControlsBinding = (PlayerSeekOverlayBaseBinding) bindings[5];
        setContainedBinding(this.seekControlsBinding);
        this.promptText.setTag(null);
        this.contentLayout.setTag(null);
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
            // Only the prompt text is bound here, with the key player_prompt_double_tap. The other
            // overlay views get no theme calls from this binding.
            ThemeColorBinder.setTextLabel(this.promptText, "player_prompt_double_tap");
        }
        // The header binds before the seek controls on every pass, and each runs only if it has
        // pending work.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.seekControlsBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Both included bindings are invalidated too, so a full invalidation also reapplies their
        // bindings.
        this.headerBinding.invalidateAll();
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
        // The children are checked in the order they execute. If either one is pending, the whole
        // binding reports pending.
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
