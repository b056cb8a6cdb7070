/*
 * Lays out a column of action rows above a floating button, using sizes and the expanded flag from
 * the owning FloatingActionsMenu. addItem inflates one row per ActionItem, onMeasure sizes the
 * column, and onLayout stacks the rows bottom-up and sets each row's alpha, offset and
 * clickability from the animator. alignToButton places the layout against the menu button in
 * parent coordinates and hands a callback to run after layout.
 */
package com.bradatra.android.mamo.ui.views.actionsmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.databinding.FloatingActionItemBaseBinding;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public final class ActionsMenuLayout extends ViewGroup {

    /**
     * Supplies the fab and item sizes and the animator whose expanded flag onLayout reads.
     */
    private final FloatingActionsMenu menu;

    /**
     * Read once at construction; used as the gap below the first row and between rows, and added
     * once per visible child in onMeasure.
     */
    private final int fabOffset = ViewUtilsKt.getDimensionPixelSize(this, R.dimen.fab_offset);

    private HashMap _$_findViewCache;

    public ActionsMenuLayout(Context context, FloatingActionsMenu menu) {
        super(context);
        this.menu = menu;
    }

    private final ItemsAnimator getAnimator() {
        return this.menu.getAnimator();
    }

    private final int getFabSize() {
        return this.menu.getFabSize();
    }

    private final int getItemSize() {
        return this.menu.getItemSize();
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Converts the button's screen position into parent coordinates, using a (0, 0) origin when
     * the parent is not a ViewGroup. Example: button x 500, width 300, fab 56, item 40 gives x =
     * 500 - 300 + (56 - 8) = 248, so the right edge sits at 548. Likewise the bottom edge lands
     * fabSize below the button's top. This reads the measured size, so the layout must already be
     * measured.
     */
    public final void alignToButton(View menuButton, kotlin.jvm.functions.Function0<kotlin.Unit> doAfter) {
        Intrinsics.checkParameterIsNotNull(menuButton, "menuButton");
        Intrinsics.checkParameterIsNotNull(doAfter, "doAfter");
        Pair<Integer, Integer> buttonLocation = ViewUtilsKt.getLocationOnScreen(menuButton);
        int buttonX = ((Number)buttonLocation.getFirst()).intValue();
        int buttonY = ((Number)buttonLocation.getSecond()).intValue();
        ViewGroup parentGroup = this.getParent() instanceof ViewGroup ? (ViewGroup)this
                .getParent() : null;
        Pair<Integer, Integer> parentLocation = parentGroup != null ? ViewUtilsKt.getLocationOnScreen(parentGroup)
                : null;
        if (parentLocation == null) {
            parentLocation = TuplesKt.to(Integer.valueOf(0), Integer.valueOf(0));
        }

        int parentX = ((Number)parentLocation.getFirst()).intValue();
        int parentY = ((Number)parentLocation.getSecond()).intValue();
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        this.setX(buttonX - this.getMeasuredWidth() - parentX + ((float)this
                .getFabSize() - ((float)this.getFabSize() - (float)this.getItemSize()) / 2.0F));
        this.setY(buttonY - this.getMeasuredHeight() - parentY + (float)this.getFabSize());
        // Setting the same params again requests a layout pass; doOnLayout then gets doAfter
        // wrapped in MenuAlignCallback.
        this.setLayoutParams(layoutParams);
        ViewUtilsKt.doOnLayout(this, new MenuAlignCallback(doAfter));
    }

    /**
     * Each call appends one row as the last child, so the first item added sits lowest, just above
     * the button; the row, not the item's view, gets the click listener.
     */
    public final void addItem(final ActionItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        FloatingActionItemBaseBinding binding = FloatingActionItemBaseBinding
                .inflate(LayoutInflater.from(this.getContext()), this, true);
        Intrinsics.checkExpressionValueIsNotNull(binding, "ViewFloatingActionItemBi\u2026rom(context), this, true)");
        View itemView = binding.getRoot();
        TextView titleView = (TextView)itemView.findViewById(com.bradatra.android.mamo.R.id.floatingActionItemTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "floatingActionItemTitle");
        Context context = itemView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        titleView.setText((CharSequence)StringResourcesKt.getString(context, item.getTitleRes(), new Object[0]));
        // A view can have only one parent, so the item's view is removed from any earlier parent
        // first; adding it while still attached would throw.
        ViewGroup parentGroup = item.getView().getParent() instanceof ViewGroup
                ? (ViewGroup)item.getView().getParent() : null;
        if (parentGroup != null) {
            parentGroup.removeView(item.getView());
        }

        FrameLayout holder = (FrameLayout)itemView.findViewById(com.bradatra.android.mamo.R.id.floatingActionItemHolder);
        // The item's view is forced into an itemSize square, whatever its own size.
        holder.addView(item.getView(),
                (android.view.ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(this.getItemSize(),
                        this.getItemSize())));
        itemView.setOnClickListener((android.view.View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                item.getOnClick().invoke();
            }
        }));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: height 334, fab 56, offset 16 gives a first bottom of 262; a 100 px row then
        // spans 162 to 262, and the next bottom is 146.
        int nextBottom = this.getMeasuredHeight() - this.getFabSize() - this.fabOffset;

        // Children are stacked upwards from above the FAB, right-aligned
        for (View view : ViewUtilsKt.getChildren(this)) {
            int left = this.getMeasuredWidth() - view.getMeasuredWidth();
            int y = nextBottom - view.getMeasuredHeight();
            view.layout(left, y, left + view.getMeasuredWidth(), y + view.getMeasuredHeight());
            nextBottom -= view.getMeasuredHeight() + this.fabOffset;
            // When collapsed, each row is transparent, pushed down until its bottom meets this
            // layout's bottom (334 - 262 = 72 px in the example) and not clickable; when expanded
            // it is opaque, in place and clickable.
            view.setAlpha(this.getAnimator().getExpanded() ? 1.0F : 0.0F);
            view.setTranslationY(this.getAnimator().getExpanded() ? 0.0F : (float)this
                    .getMeasuredHeight() - ((float)y + (float)view.getMeasuredHeight()));
            view.setClickable(this.getAnimator().getExpanded());
        }

    }

    @Override
    protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
        int maxWidth = 0;
        int totalHeight = 0;
        // Children are measured with this view's own specs before their sizes are read below.
        this.measureChildren(wMeasureSpec, hMeasureSpec);

        for (View child : ViewUtilsKt.getChildren(this)) {
            // Children that are gone take no width or height.
            if (child.getVisibility() != View.GONE) {
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                // Two 100 px rows with a 16 px offset give 232, then 232 * 12 / 10 = 278 after
                // integer truncation, so with a 56 px fab the height is 334.
                totalHeight += child.getMeasuredHeight() + this.fabOffset;
            }
        }

        // The items' height is scaled by 1.2
        this.setMeasuredDimension(maxWidth, this.getFabSize() + totalHeight * 12 / 10);
    }
}
