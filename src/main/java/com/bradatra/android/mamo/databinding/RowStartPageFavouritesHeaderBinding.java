/*
 * Binds a favourites card. The CardView root contains a RelativeLayout header area with a text
 * view, an included top-bar layout and an included loading view, plus a RecyclerView, a
 * LinearLayout and an AuthButton found by id. Construction maps eight slots, clears the tags of
 * the four tagged views, registers both included bindings and calls invalidateAll. executeBindings
 * colours the card and the header, sets the empty-state text and its colour when bit 0x1 is set,
 * and then always runs the top-bar and loading bindings in that order.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

import com.bradatra.aliceoid.R;

public class RowStartPageFavouritesHeaderBinding extends FavouritesBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The includes sit in the layout at index 1 (headerLayout), not in the root.
        // row_start_page_item_favourites_header_top_bar fills slot 3 and
        // start_page_card_loading_view fills slot 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            1, new String[] {"row_start_page_item_favourites_header_top_bar", "start_page_card_loading_view"}, new int[] {3, 4}, new int[] {R.layout.row_start_page_item_favourites_header_top_bar, R.layout.start_page_card_loading_view});
        // These views are found by id rather than by tag: startPageRowRv goes to slot 5,
        // startPageNoFavoritesChannelsLayout to slot 6 and startPageAddFavoritesButton to slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradatra.aliceoid.R.id.startPageRowRv, 5);
        sViewsWithIds.put(com.bradatra.aliceoid.R.id.startPageNoFavoritesChannelsLayout, 6);
        sViewsWithIds.put(com.bradatra.aliceoid.R.id.startPageAddFavoritesButton, 7);
    }

    // views
    private final android.widget.RelativeLayout headerLayout;
    /**
     * Binding of the included top-bar layout, cast to RelativeBaseBinding.
     */
    private final com.bradatra.android.mamo.databinding.RelativeBaseBinding favouritesBinding;
    /**
     * Binding of the included loading layout; its cast requires a ModuleErrorBaseBinding.
     */
    private final com.bradatra.android.mamo.databinding.ModuleErrorBaseBinding loadingBinding;
    /**
     * The tagged text view in slot 2. It receives a label key and a text colour but is not exposed
     * by the superclass.
     */
    private final android.widget.TextView emptyText;

    // pending binding flags
    private long dirtyFlags = -1;


    public RowStartPageFavouritesHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowStartPageFavouritesHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the card, button, layout and recycler in that order, so the slots
        // are passed as 0, 7, 6, 5 rather than in numeric order.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[0]
            , (com.bradatra.android.mamo.common.views.AuthButton) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            );
        // Only the tagged views (slots 0, 1 and 2) have their tags cleared; the views found by id
        // carry no binding tag.
        this.cardView.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.favouritesBinding = (com.bradatra.android.mamo.databinding.RelativeBaseBinding) bindings[3];
        setContainedBinding(favouritesBinding);
        this.loadingBinding = (com.bradatra.android.mamo.databinding.ModuleErrorBaseBinding) bindings[4];
        setContainedBinding(loadingBinding);
        this.emptyText = (android.widget.TextView) bindings[2];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The card and the header area get the same secondary_tint_0_theme_color, so the
            // header blends into the card.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.cardView, this.cardView.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_theme_color));

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.headerLayout, this.headerLayout.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_theme_color));

            // Passes a literal key string rather than a resource id; ThemeColorBinder.setTextLabel
            // receives exactly this text.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.emptyText, "start_page_no_favourites_channels_message");

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.emptyText, this.emptyText.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));

        }
        // Runs after the bit check and on every pass: the top bar first, then the loading view.
        executeBindingsOn(this.favouritesBinding);
        executeBindingsOn(this.loadingBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Both included bindings are invalidated before the rebind is requested, so one pass
        // refreshes the card and both children.
        favouritesBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The order is own flags, top bar, then loading view; the first pending one ends the
        // check.
        if (favouritesBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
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
