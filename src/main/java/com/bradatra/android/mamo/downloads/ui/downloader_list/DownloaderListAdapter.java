/*
 * Drives a selectable list of downloaded assets: rows are inflated from a data-bound layout, bound
 * with the current selection state, and diffed by asset id. Each view holder receives the click
 * callback and the selection-toggle callback supplied at construction. Download progress arrives
 * through updateDownloadState, which changes the matching item in place and refreshes only that
 * row.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_list;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.common_mobile.ui.helpers.SelectableListAdapter;
import com.bradatra.android.mamo.downloads.R;
import com.bradatra.android.mamo.downloads.binding.DownloadsItemBinding;

import java.util.Iterator;
import java.util.List;

public final class DownloaderListAdapter
		extends SelectableListAdapter<DownloadedAsset, DownloadItemViewHolder> {
	
	/**
	 * Handed unchanged to every view holder created by newViewHolder; the adapter itself never
	 * calls it.
	 */
	private final Function3<String, String, Integer, Unit> clickAction;
	private final Function0<Unit> toggleSelectedAction;
	
	public DownloaderListAdapter(List<DownloadedAsset> items,
								 Function3<? super String, ? super String, ? super Integer, Unit> clickAction,
								 Function0<Unit> onToggleSelected) {
		super(items);
		
		Intrinsics.
				checkParameterIsNotNull(items, "data");
		Intrinsics.
				checkParameterIsNotNull(clickAction, "clickAction");
		Intrinsics.
				checkParameterIsNotNull(onToggleSelected, "onToggleSelected");
		// The cast narrows the wildcard-typed parameter to the field's exact type, since the
		// callback is only stored and passed on.
		this.clickAction = (Function3) clickAction;
		toggleSelectedAction = onToggleSelected;
	}
	
	@Override
	public DownloadItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(DownloadItemViewHolder holder, int position) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		// The holder also gets the shared selection set and whether selection mode is on, so each
		// rebind reflects the current selection rather than what the holder last showed.
		holder.bind((DownloadedAsset) this.getItems().get(position), this.getSelectedItems(), this.isSelectionEnabled());
	}
	
	public final void updateDownloadState(String assetId, int state, Integer progress) {
		Intrinsics.checkParameterIsNotNull(assetId, "assetId");
		// Linear search for the first item whose asset id equals assetId; index ends at -1 when
		// none matches. For example, ids [a, b, c] with assetId b give 1, and assetId d gives -1.
		int index = 0;
		Iterator iterator = this.getItems().iterator();
		
		while (true) {
			if (!iterator.hasNext()) {
				index = -1;
				break;
			}
			
			if (Intrinsics.areEqual((Object) ((DownloadedAsset) iterator.next()).getAssetId(), (Object) assetId)) {
				break;
			}
			
			++index;
		}
		
		// An unknown id is ignored. A null progress leaves the item's previous progress as it was,
		// so a state-only update, such as one from the default helper, keeps the bar where it was;
		// only this one row is rebound.
		if (index >= 0) {
			DownloadedAsset item = (DownloadedAsset) this.getItems().get(index);
			item.setState(state);
			if (progress != null) {
				item.setProgress(progress.intValue());
			}
			
			this.notifyItemChanged(index);
		}
	}
	
	// Default-argument helper: bit 4 of the mask leaves the progress unset.
	public static void updateDownloadState$default(DownloaderListAdapter adapter, String assetId, int state, Integer progress, int mask, Object o) {
		if ((mask & 4) != 0) {
			adapter.updateDownloadState(assetId, state, (Integer) null);
		} else {
			adapter.updateDownloadState(assetId, state, progress);
		}
		
	}
	
	@Override
	public boolean areItemsTheSame(DownloadedAsset oldItem, DownloadedAsset newItem) {
		Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
		Intrinsics.checkParameterIsNotNull(newItem, "newItem");
		// Equal ids mean the same row even if its state changed, so the diff treats it as an
		// update instead of a removal plus an insertion.
		return Intrinsics.areEqual((Object) oldItem.getAssetId(), (Object) newItem.getAssetId());
	}
	
	@Override
	public boolean areContentsTheSame(DownloadedAsset oldItem, DownloadedAsset newItem) {
		Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
		Intrinsics.checkParameterIsNotNull(newItem, "newItem");
		// Only id, state, progress and license expiration decide whether a row needs rebinding.
		return Intrinsics.areEqual((Object) oldItem.getAssetId(), (Object) newItem.getAssetId()) && oldItem.getState() == newItem.getState() && oldItem.getProgress() == newItem.getProgress() && oldItem.getLicenseExpiration() == newItem.getLicenseExpiration();
	}
	
	public DownloadItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		Object companion = DownloadItemViewHolder.Companion;
		// attachToRoot is false because the list attaches the row itself; the binding's root view
		// becomes the holder's item view.
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_holder_downloader_item, parent, false);
		Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<…ader_item, parent, false)");
		View view = ((DownloadsItemBinding) binding).getRoot();
		Intrinsics.checkExpressionValueIsNotNull(view, "DataBindingUtil.inflate<…item, parent, false).root");
		Function3 onClick = this.clickAction;
		Function0<Unit> onToggle = toggleSelectedAction;
		return new DownloadItemViewHolder(view, onClick, onToggle);
	}
}
