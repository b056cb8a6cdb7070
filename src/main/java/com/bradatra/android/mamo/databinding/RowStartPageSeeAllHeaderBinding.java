/*
 * Binds the see-all header of a start-page row: it colors the root relative layout from a string
 * resource and rebinds the included header content. The constructor maps two slots, hands the root
 * to BaseRowStartPageSeeAllHeaderBinding, keeps the content binding private and schedules the
 * first bind. Both start-page row bindings include this header and drive it as a child through
 * executeBindingsOn.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;

public class RowStartPageSeeAllHeaderBinding extends BaseRowStartPageSeeAllHeaderBinding {

    /**
     * Two slots: the root in slot 0 declares the include, and the content binding lands in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[] {"row_start_page_item_see_all_header_content"},
                new int[] {1}, new int[] {R.layout.row_start_page_item_see_all_header_content});
        // No views are looked up by id, so the id table passed to mapBindings is null.
        viewsWithIds = null;
    }

    private long dirtyFlags;
    /**
     * The content is typed as the abstract base, so any subclass of it that mapBindings produces
     * for the include can be stored here.
     */
    private final BaseRowStartPageSeeAllHeaderContentBinding headerContent;

    public RowStartPageSeeAllHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private RowStartPageSeeAllHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                );
        // -1L marks everything dirty until invalidateAll, called at the end of the constructor,
        // sets only bit 0x1.
        this.dirtyFlags = -1L;
        this.headerContent = (BaseRowStartPageSeeAllHeaderContentBinding) bindings[1];
        setContainedBinding(this.headerContent);
        // The root's lookup tag is cleared once the view has been found, just as in the other
        // bindings.
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps an invalidation that arrives mid-bind for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // When bit 0x1 is set, the background resource is reapplied.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.relativeLayout, this.relativeLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
        // The included content is flushed on every pass, because its flags are independent of this
        // header's.
        executeBindingsOn(this.headerContent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // Passing the invalidation down ensures the header text is refreshed along with the
        // background.
        this.headerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the content counts as pending for the header.
        if (this.headerContent.hasPendingBindings()) {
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
        // Nothing is observed, so change reports are ignored.
        return false;
    }
}
