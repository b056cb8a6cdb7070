/*
 * Binds the track picker layout: a LinearLayout root, a done TextView, and a TabHost with its tab
 * widget, tab content, three scroll views and three radio groups. Every view except the root and
 * the done title is located by id. The public constructor maps eleven slots, and the private one
 * passes ten to TrackPickerBaseBinding, keeps the root, clears the tags on the two tagged views
 * and invalidates. executeBindings consumes the dirty bits and, on bit 0x1, sets the root
 * background color, the done label and the done text color.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;

public class TrackPickerBinding extends TrackPickerBaseBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.trackPickerTabHost, 2);
		// The tab widget and content frame use the platform ids android.R.id.tabs and
		// android.R.id.tabcontent, which TabHost looks up among its children when it is set up.
		sViewsWithIds.put(android.R.id.tabs, 3);
		sViewsWithIds.put(android.R.id.tabcontent, 4);
		// Slots 5 to 10 alternate scroll view then radio group, for subtitle, audio and quality in
		// that order.
		sViewsWithIds.put(R.id.trackPickerTabSubtitle, 5);
		sViewsWithIds.put(R.id.trackPickerSubtitleRadioGroup, 6);
		sViewsWithIds.put(R.id.trackPickerTabAudio, 7);
		sViewsWithIds.put(R.id.trackPickerAudioRadioGroup, 8);
		sViewsWithIds.put(R.id.trackPickerTabQuality, 9);
		sViewsWithIds.put(R.id.trackPickerQualityRadioGroup, 10);
	}
	// views
	@NonNull
	private final LinearLayout rootLayout;

	private long mDirtyFlags = -1;

	public TrackPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Eleven slots: 0 root and 1 done title by tag, and 2 to 10 by the ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	private TrackPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base constructor order differs from slot order; for example, audioRadioGroup is slot
		// 8 and qualityScrollView slot 9, so each cast must stay aligned with its parameter.
		super(bindingComponent, root, 0
			, (android.widget.FrameLayout) bindings[4]
		
			, (android.widget.TabWidget) bindings[3]
		
			, (android.widget.RadioGroup) bindings[8]
		
			, (android.widget.TextView) bindings[1]
		
			, (android.widget.RadioGroup) bindings[10]
		
			, (android.widget.RadioGroup) bindings[6]
		
			, (android.widget.ScrollView) bindings[7]
		
			, (android.widget.TabHost) bindings[2]
		
			, (android.widget.ScrollView) bindings[9]
		
			, (android.widget.ScrollView) bindings[5]
		);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Only slots 0 and 1 carry binding tags, so only the root and the done title are cleared.
		this.doneTitle.setTag(null);
		setRootTag(root);
		invalidateAll();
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
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// dirty comparison
		if ((dirtyFlags & 0x1L) != 0) { 
			// All three calls run in one branch, so every invalidateAll reapplies the background,
			// label and text color together.
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.rootLayout, this.rootLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.doneTitle, "done_title");
			com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.doneTitle, this.doneTitle.getResources().getString(R.string.primary_color));
		}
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
