/*
 * Binds the main screen: a container view, a coordinator layout with a toolbar layout included in
 * it, and a view pager, sign-up overlay and tab layout found by ID. The constructor maps six
 * slots, passes five views to ViewPagerLayoutBinding, registers the toolbar's binding as a child
 * and calls invalidateAll, which also invalidates the toolbar. When its bit is set,
 * executeBindings gives the container a background color from a theme string. It then always lets
 * the toolbar apply its own pending values.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.views.NotScrollableViewPager;
import com.bradatra.android.mamo.ui.views.SignupOverlayPromptLayout;

public class MainScreenBinding extends ViewPagerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in total: the layout_toolbar layout is included in the view at slot 1 and its
        // binding fills slot 2, while the three views mapped by ID take slots 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.signUpOverlay, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
    }
    // views
    @NonNull
    private final ToolbarBinding toolbar;

    public MainScreenBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainScreenBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The slot numbers must match the mapping above: 1 is the coordinator, 0 the container, 4
        // the overlay, 5 the tabs and 3 the pager, passed in the superclass's parameter order.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (SignupOverlayPromptLayout) bindings[4]
            , (TabLayout) bindings[5]
            , (NotScrollableViewPager) bindings[3]
        );
        // Only the two tagged views have their tags cleared; the views mapped by ID never had one.
        this.coordinatorLayout.setTag(null);
        this.container.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar binding makes this screen report pending work even when its own flags
        // are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.container, this.container.getResources().getString(R.string.bottom_bar_background_theme_color));
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
