/*
 * Binds an upcoming-broadcast row: a card inside a root relative layout, with a nested circle logo
 * include, title, subtitle, time and info text, a progress bar, a progress holder card and a
 * background image. The constructor maps ten slots and passes eight views to
 * BaseBroadcastCardBinding in that class's parameter order. It keeps the root layout and the logo
 * binding private, then schedules the first bind. A rebind sets the card radius and the text and
 * progress colors from resources when bit 0x1 is set, then flushes the logo layout. dirtyFlags is
 * guarded by this object's lock and links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.views.BroadcastProgressBar;

public class UpcomingRowBinding extends BaseBroadcastCardBinding {

    /**
     * Ten slots: the root at 0, the card at 1, the progress bar at 2, four text views at 3 to 6,
     * the logo include at 7, and two id-only views at 8 and 9.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds;

    static {
        // The logo layout is included inside the card at slot 1, and its binding fills slot 7.
        includes.setIncludes(1, new String[] {"circle_logo_layout_light"},
                new int[] {7}, new int[] {R.layout.circle_logo_layout_light});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.upcomingRowBackgroundIv, 8);
        // The background image and the progress holder card are found by id and fill slots 8 and
        // 9.
        viewsWithIds.put(R.id.upcomingPbHolder, 9);
    }

    private long dirtyFlags;
    private final RelativeLayout relativeLayout;
    private final ChannelLogoBaseBinding logoLayout;

    public UpcomingRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private UpcomingRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in parameter order: for example, slot 9 becomes progressCardView and
        // slot 8 becomes logoImageView. A new view must therefore be added to both the slot map
        // and this argument list.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (CardView) bindings[9]
                , (BroadcastProgressBar) bindings[2]
                , (ImageView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                );
        // -1L marks everything dirty until invalidateAll, at the end of the constructor, narrows
        // it to bit 0x1.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.logoLayout = (ChannelLogoBaseBinding) bindings[7];
        setContainedBinding(this.logoLayout);
        // Only the views located by tag have their tags cleared here; progressCardView and
        // logoImageView come from the id table and keep their tags.
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.progressBar.setTag(null);
        this.timeTextView.setTag(null);
        this.infoTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step, so an invalidateAll that arrives during
        // the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All six calls depend on bit 0x1 alone, so the radius and every color are always
        // reapplied together.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.cardView, this.cardView.getResources().getDimension(R.dimen.content_card_corner_radius));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleTextView, this.titleTextView.getResources().getString(R.string.primary_tint_0_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.subtitleTextView, this.subtitleTextView.getResources().getString(R.string.primary_tint_0_theme_color));
            // The progress bar takes primary_color, unlike the text views; time and info share one
            // resource, and title and subtitle share another.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setProgressColor(this.progressBar, this.progressBar.getResources().getString(R.string.primary_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.timeTextView, this.timeTextView.getResources().getString(R.string.primary_tint_2_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.infoTextView, this.infoTextView.getResources().getString(R.string.primary_tint_2_theme_color));
        }
        // The logo layout is flushed after this row's own styling, on every pass.
        executeBindingsOn(this.logoLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // The logo layout is invalidated too, so a full refresh also restyles the nested logo.
        this.logoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the logo layout makes the whole row report pending.
        if (this.logoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so change reports never mark the row dirty.
        return false;
    }
}
