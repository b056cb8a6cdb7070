/*
 * Binds an episode details layout that includes a light circle logo layout and a download card,
 * and themes its text views, progress bar and card corners. The constructor maps eleven slots,
 * passes nine to the base, keeps the root and card itself, and calls invalidateAll, which also
 * invalidates the logo binding. When its own bit is set, executeBindings applies values read from
 * string and dimension resources. It then runs the logo binding's pending work on every pass, so
 * the two refresh together.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class EpisodeDetailsBinding extends DownloaderEpisodeBaseBinding {
    
    /**
     * Declares one include: inside the view at slot 1 (the download card), the
     * circle_logo_layout_light layout is bound into slot 6 of the eleven-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
        11);
    static {
        sIncludes.setIncludes(1, new String[] {"circle_logo_layout_light"}, new int[] {6}, new int[] {R.layout.circle_logo_layout_light});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by ID rather than by binding tag fill slots 7 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detailsEpisodeContainer, 7);
        sViewsWithIds.put(R.id.episodeRowIv, 8);
        sViewsWithIds.put(R.id.episodePlayPauseBtn, 9);
        sViewsWithIds.put(R.id.episodeDownloadCv, 10);
    }
    
    private long mDirtyFlags = -1L;
    private final CardView downloadCard;
    private final LinearLayout rootLayout;
    
    public EpisodeDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EpisodeDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count handed to ViewDataBinding; the dirty bit this class
        // sets and tests is 0x2.
        super(bindingComponent, root, 1
            , (com.bradatra.android.mamo.databinding.ChannelLogoBaseBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.bradatra.android.mamo.downloads.ui.downloader_control.DownloaderControlView) bindings[10]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.episodeTitle.setTag(null);
        this.progressBar.setTag(null);
        this.durationView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The card stays private because only this class uses it, as the parent view of the
        // included logo and as the target of the corner radius.
        this.downloadCard = (android.support.v7.widget.CardView) bindings[1];
        this.downloadCard.setTag(null);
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
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            
                // Each call reads a string resource and passes it with the view to
                // ThemeColorBinder, so changing a resource changes every view that reads it.
                ThemeColorBinder.setTextColor(this.episodeTitle, this.episodeTitle.getResources().getString(R.string.primary_tint_0_theme_color));
                ThemeColorBinder.setProgressColor(this.progressBar, this.progressBar.getResources().getString(R.string.primary_color));
                ThemeColorBinder.setTextColor(this.durationView, this.durationView.getResources().getString(R.string.primary_tint_1_theme_color));
                ThemeColorBinder.setTextColor(this.subtitleView, this.subtitleView.getResources().getString(R.string.primary_tint_0_theme_color));
                // The radius comes from a dimension resource, which getDimension returns as a
                // float in pixels, not from a string like the colors above.
                ThemeColorBinder.setCardRadius(this.downloadCard, this.downloadCard.getResources().getDimension(R.dimen.content_card_corner_radius));
        }
        // Runs outside the flag check, so pending changes in the logo binding are applied even
        // when this binding's own bit is clear.
        executeBindingsOn(logoBinding);
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding before requestRebind lets one scheduled pass refresh
        // both bindings.
        logoBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included logo binding also counts as pending for this binding.
        if (logoBinding.hasPendingBindings()) {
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
