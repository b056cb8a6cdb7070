/*
 * Binds the channel picker screen's views without any data. mapBindings walks the inflated tree
 * once and fills a seven-slot array by view id, and the constructor copies each slot into a typed
 * field. There are no variables or observable fields, so the dirty-flag cycle only clears itself:
 * invalidateAll marks work as pending, requestRebind schedules executeBindings, and that resets
 * the flags.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

/**
 * Binds activity_channel_picker: the root at slot 0, then channelPickerViewPager at slot 1, messageContainer at slot 2, messageHeaderText at slot 3, messageBodyText at slot 4, selectedCounterText at slot 5, doneButton at slot 6.
 */
public class ChannelPickerBindingImpl extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index in the bindings array; the root is slot 0 and needs no
     * entry.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channelPickerViewPager, 1);
        sViewsWithIds.put(R.id.messageContainer, 2);
        sViewsWithIds.put(R.id.messageHeaderText, 3);
        sViewsWithIds.put(R.id.messageBodyText, 4);
        sViewsWithIds.put(R.id.selectedCounterText, 5);
        sViewsWithIds.put(R.id.doneButton, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v4.view.ViewPager channelPickerViewPager;
    public final android.widget.LinearLayout messageContainer;
    public final android.widget.TextView messageHeaderText;
    public final android.widget.TextView messageBodyText;
    public final android.widget.TextView selectedCounterText;
    public final android.widget.Button doneButton;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to bit 0, which is
     * still non-zero, so the first frame runs executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChannelPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count, made up of the root plus the six ids mapped above; it must grow
        // with any new id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChannelPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        this.channelPickerViewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.messageContainer = (android.widget.LinearLayout) bindings[2];
        this.messageHeaderText = (android.widget.TextView) bindings[3];
        this.messageBodyText = (android.widget.TextView) bindings[4];
        this.selectedCounterText = (android.widget.TextView) bindings[5];
        this.doneButton = (android.widget.Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this binding's lock because invalidation may come from any thread while
        // executeBindings runs on the UI thread.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables and no theme values: nothing to apply.
            mDirtyFlags = 0;
        }
    }
}
