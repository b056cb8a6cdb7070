/*
 * Holds the views of one start-page module row: its horizontal list, error layout, retry layout
 * and loading view, all found by id in the constructor. addSpacingDecoration adds edge spacing to
 * the list from a dimension resource and the layout direction. The static default helper fills in
 * the margin resource when bit 0 of its mask is set, then calls addSpacingDecoration.
 */
package com.bradatra.android.mamo.ui.contentlist.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.utils.EdgeSpacingDecoration;

public class ModuleRowHolder extends RecyclerView.ViewHolder {
    private final LinearLayout errorLayout;
    private final View loadingView;
    private final RecyclerView recyclerView;
    private final View retryLayout;

    // Default-argument helper: falls back to the base layout margin when bit 0 of the mask is set
    public static void addSpacingDecoration$default(ModuleRowHolder moduleRowHolder, int i, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addItemDecoration");
        }
        if ((i2 & 1) != 0) {
            i = R.dimen.base_layout_margin;
        }
        moduleRowHolder.addSpacingDecoration(i);
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final LinearLayout getErrorLayout() {
        return this.errorLayout;
    }

    public final View getRetryLayout() {
        return this.retryLayout;
    }

    public final View getLoadingView() {
        return this.loadingView;
    }

    /**
     * Each lookup is cast to its field's type, so a layout without these ids or with other view
     * types fails here.
     */
    public ModuleRowHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.startPageRowRv);
        this.recyclerView = (RecyclerView) findViewById;
        findViewById = view.findViewById(R.id.moduleErrorLayout);
        this.errorLayout = (LinearLayout) findViewById;
        findViewById = view.findViewById(R.id.retryLayout);
        this.retryLayout = findViewById;
        findViewById = view.findViewById(R.id.loadingView);
        this.loadingView = findViewById;
    }

    /**
     * i is a dimension resource id, not pixels; it is read as a pixel size. Each call adds another
     * decoration, so repeated calls stack their spacing.
     */
    protected final void addSpacingDecoration(int i) {
        Context context = this.recyclerView.getContext();
        Resources resources = context.getResources();
        RecyclerView recyclerView = this.recyclerView;
        Configuration configuration = resources.getConfiguration();
        // The flag is passed to the decoration.
        boolean isRTL = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float dimensionPixelSize = (float) resources.getDimensionPixelSize(i);
        recyclerView.addItemDecoration(new EdgeSpacingDecoration(isRTL, dimensionPixelSize));
    }
}
