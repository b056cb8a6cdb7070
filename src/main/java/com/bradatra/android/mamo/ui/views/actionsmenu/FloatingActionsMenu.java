/*
 * Hosts a floating action button and a popup of action items that the button expands and
 * collapses. The popup is an ActionsMenuLayout that is not a child of this view; it is added to
 * the holder layout given through setPopupHolderLayout once that holder has been laid out.
 * ItemsAnimator owns the expanded state and animates the items and the button icon. A
 * TouchInterceptingLayout, when set, reports touches so a press outside every item collapses the
 * menu. The button comes either from the styled icon attribute in the constructor or from initFab,
 * and only one of them may set it.
 */
package com.bradatra.android.mamo.ui.views.actionsmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.DrawableUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common_mobile.views.Callback2;
import com.bradatra.android.mamo.ui.views.RotatingDrawable;
import com.bradatra.android.mamo.ui.views.TouchInterceptingLayout;

import java.util.HashMap;

/**
 * A floating action button with an additional layout to show popup menu
 */
public final class FloatingActionsMenu extends FrameLayout {
    /**
     * Created in the constructor and shared with the animator; it is shown only after a holder
     * layout is set.
     */
    private final ActionsMenuLayout fabPopup;
    private final ItemsAnimator animator;
    /**
     * Side of the square button, read when the button is added, so changing it later does not
     * resize an existing button.
     */
    private int fabSize;
    private int itemSize;
    private ViewGroup popupHolderLayout;
    private TouchInterceptingLayout interceptingLayout;
    private View menuButton;
    private HashMap _$_findViewCache;

    public final ItemsAnimator getAnimator() {
        return animator;
    }

    public final int getFabSize() {
        return fabSize;
    }

    public final void setFabSize(int fabSize) {
        this.fabSize = fabSize;
    }

    public final int getItemSize() {
        return itemSize;
    }

    public final void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    /**
     * The container layout holding the popup when expanding
     */
    public final ViewGroup getPopupHolderLayout() {
        return popupHolderLayout;
    }

    /**
     * The container layout holding the popup when expanding
     */
    public final void setPopupHolderLayout(ViewGroup popupHolderLayout) {
        this.popupHolderLayout = popupHolderLayout;
        if (popupHolderLayout != null) {
            // Adding waits until the holder has been laid out; a null holder is only stored.
            ViewUtilsKt.afterLayout((View) popupHolderLayout, (kotlin.jvm.functions.Function1) holder -> {
                ((ViewGroup) holder).addView((View) fabPopup);
                return Unit.INSTANCE;
            });
        }
    }

    public final TouchInterceptingLayout getInterceptingLayout() {
        return interceptingLayout;
    }

    public final void setInterceptingLayout(TouchInterceptingLayout interceptingLayout) {
        this.interceptingLayout = interceptingLayout;
        TouchInterceptingLayout layout = this.interceptingLayout;
        if (layout != null) {
            // Every touch the layout intercepts is passed to handleOutsideTouch, and its result
            // goes back to the layout.
            layout.setOnInterceptTouchCallback((kotlin.jvm.functions.Function1) event -> handleOutsideTouch((MotionEvent) event));
        }
    }

    public final View getMenuButton() {
        View button = menuButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuButton");
        }
        return button;
    }

    private void setMenuButton(View menuButton) {
        this.menuButton = menuButton;
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        fabPopup = new ActionsMenuLayout(context, this);
        fabSize = ViewUtilsKt.getDimensionPixelSize(this, com.bradatra.aliceoid.R.dimen.fab_size_normal);
        itemSize = ViewUtilsKt.getDimensionPixelSize(this, com.bradatra.aliceoid.R.dimen.fab_size_mini);
        animator = new ItemsAnimator(fabPopup);
        TypedArray array = context.obtainStyledAttributes(attrs, com.bradatra.android.mamo.R.styleable.FloatingActionsMenu, 0, 0);
        // Resource id -1 means the icon attribute is absent; then no button is created here, and
        // initFab must be called before toggle or getMenuButton.
        if (array.getResourceId(0, -1) != -1) {
            VectorDrawableCompat icon = VectorDrawableCompat.create(getResources(), array.getResourceId(0, -1), context.getTheme());
            if (icon != null) {
                createFabButton((Drawable) icon);
            }
        }
        // TypedArray must be recycled once its values are read.
        array.recycle();
    }

    /**
     * Initializes floating action button
     *
     */
    private void createFabButton(Drawable fabIcon) {
        ImageButton button = new ImageButton(getContext());
        Context context = button.getContext();
        // The button background is the fab_bg layer with its foreground layer tinted by the
        // theme's fab color.
        button.setBackground(DrawableUtilsKt.tintLayer(context, com.bradatra.aliceoid.R.drawable.fab_bg,
                com.bradatra.aliceoid.R.id.fabForeground, ThemeHelper.getColorScheme(context).getFabColor()));
        // Wrapping the icon lets the animator rotate it, since the same object is registered as
        // the animator's fab.
        RotatingDrawable icon = new RotatingDrawable(fabIcon);
        button.setImageDrawable((Drawable) icon);
        animator.setFab((Callback2) icon);
        setFab((View) button);
    }

    // Collapses the menu when a touch starts outside of all menu items
    private boolean handleOutsideTouch(MotionEvent motionEvent) {
        // This only acts while expanded and returns true only when it collapses the menu.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && animator.getExpanded()) {
            boolean touchedItem = false;
            // A press on any popup child keeps the menu open and returns false, so that item still
            // gets the touch.
            for (View item : (Iterable<View>) ViewUtilsKt.getChildren((ViewGroup) fabPopup)) {
                if (ViewUtilsKt.isTouchInside(motionEvent, item)) {
                    touchedItem = true;
                    break;
                }
            }
            if (!touchedItem) {
                collapse();
                return true;
            }
        }
        return false;
    }

    /**
     * Shows or hides the popup menu
     */
    public final void toggle() {
        ActionsMenuLayout popup = fabPopup;
        View button = menuButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuButton");
        }
        // The popup is aligned to the button first, and the expand or collapse starts only in the
        // callback once that is done.
        popup.alignToButton(button, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> {
            getAnimator().toggle();
            return Unit.INSTANCE;
        });
    }

    /**
     * Sets fab programmatically, view must implement {@link Callback2}
     *
     */
    public final void initFab(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Throws before any state changes if the view cannot receive the animator's callbacks.
        if (!(view instanceof Callback2)) {
            throw new IllegalStateException("Can't init fab, need to pass View which implements "
                    + Callback2.class.getSimpleName());
        }
        animator.setFab((Callback2) view);
        setFab(view);
    }

    /**
     * Sets fab programmatically, view must implement {@link Callback2}
     *
     */
    private void setFab(View view) {
        // A second button is refused, so calling initFab after the constructor created one from
        // the icon attribute throws.
        if (this.menuButton != null) {
            throw new IllegalStateException("Menu button is already initialized");
        }
        menuButton = view;
        // Each click on the button expands or collapses the popup.
        menuButton.setOnClickListener(clicked -> toggle());
        addView(menuButton, (ViewGroup.LayoutParams) new FrameLayout.LayoutParams(fabSize, fabSize));
    }

    public final void addItem(ActionItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Items go into the popup, not into this layout.
        fabPopup.addItem(item);
    }

    /**
     * Collapse popup menu
     */
    public final void collapse() {
        // A no-op when already collapsed, since the animator checks its state first.
        animator.collapse();
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attributes no icon is read, so initFab is required.
     */
    public FloatingActionsMenu(Context context) {
        this(context, null, 0);
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
