/*
 * Binds an action layout that includes two section layouts and holds a download control, passing
 * all of its binding work to the two included bindings. The constructor maps a four-slot array,
 * registers slots 1 and 2 as contained bindings and calls invalidateAll, which invalidates both
 * sections and requests one rebind. executeBindings clears its own flags, then runs each section's
 * pending bindings. hasPendingBindings reports true if this binding or either section has dirty
 * flags.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;

public class ViewableActionsBinding extends DownloaderControlBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
        4);
    static {
        // The root at slot 0 holds both includes: the watchlist section layout goes to slot 1 and
        // the trailer section layout to slot 2.
        sIncludes.setIncludes(0, new String[] {"viewable_action_watchlist_section", "viewable_action_trailer_section"}, new int[] {1, 2}, new int[] {R.layout.viewable_action_watchlist_section, R.layout.viewable_action_trailer_section});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The download control is found by ID into slot 3, the last of the four slots.
        sViewsWithIds.put(R.id.episodeDownloadCv, 3);
    }
    
    private long mDirtyFlags = -1L;
    private final ViewableActionWatchlistSectionBinding watchlistSection;
    private final LinearLayout rootLayout;
    private final AbstractTrailerSectionBinding trailerSection;
    
    public ViewableActionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewableActionsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bradatra.android.mamo.downloads.ui.downloader_control.DownloaderControlView) bindings[3]
            );
        this.watchlistSection = (ViewableActionWatchlistSectionBinding) bindings[1];
        // Registering each section as contained makes this binding its parent, so the section's
        // rebind requests go through this one.
        setContainedBinding(this.watchlistSection);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trailerSection = (AbstractTrailerSectionBinding) bindings[2];
        setContainedBinding(this.trailerSection);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // This class's own flag guards no view updates; it is cleared so that
            // hasPendingBindings can turn false.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(watchlistSection);
        // Like the watchlist section above, this runs on every pass whatever the flags held, so
        // each section applies only what it has pending.
        executeBindingsOn(trailerSection);
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating both sections before requestRebind lets the single scheduled pass refresh
        // the whole tree.
        watchlistSection.invalidateAll();
        trailerSection.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty section counts as pending even when this binding's own flags are clear.
        if (watchlistSection.hasPendingBindings()) {
            return true;
        }
        if (trailerSection.hasPendingBindings()) {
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
