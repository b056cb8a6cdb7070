/*
 * Binds the next-episode overlay layout. Six slots are mapped; four views go to the base class and
 * two more (an outer card and an episode title) stay private. On each executeBindings pass after
 * invalidateAll, it sets text labels on the episode title and the title from string keys, and sets
 * a corner radius on the card read from a dimension resource.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class NextEpisodeOverlayBinding extends NextEpisodeOverlayBaseBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // The poster (slot 4) and the view in slot 5, which is passed on as subtitle, are found by
        // id and come after the tagged slots 0 to 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nextEpisodeOverlayPoster, 4);
        viewsWithIds.put(R.id.nextEpisodeOverlayEpisodeTitle, 5);
    }
    // views
    private final android.support.v7.widget.CardView card2;
    private final android.widget.TextView episodeTitle;

    public NextEpisodeOverlayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private NextEpisodeOverlayBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.CardView) bindings[2]
            );
        // card2 is slot 0 and card is slot 2; both are CardViews, but only card receives the
        // radius below.
        this.card2 = (android.support.v7.widget.CardView) bindings[0];
        this.card2.setTag(null);
        this.episodeTitle = (android.widget.TextView) bindings[1];
        this.episodeTitle.setTag(null);
        // Subtitle and poster keep their tags because they were found by id, not by binding tag.
        this.title.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Passes literal keys rather than resource ids, so ThemeColorBinder.setTextLabel
            // receives each key string exactly as written.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.episodeTitle, "next_episode_overlay_title");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.title, "next_episode_overlay_cancel");
            // getDimension returns a float already scaled to pixels for the current display
            // metrics, so the radius arrives in pixels, not in the units the resource was declared
            // in.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.card, this.card.getResources().getDimension(R.dimen.content_card_corner_radius));
        }
    }
    // dirty flag
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
