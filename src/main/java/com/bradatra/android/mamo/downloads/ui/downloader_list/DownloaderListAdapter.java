package com.bradatra.android.mamo.downloads.ui.downloader_list;

import android.databinding.ViewDataBinding;
import android.databinding.e_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.f.a.q;
import c.f.b.j;
import c.t;

import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.common_mobile.ui.helpers.SelectableListAdapter;
import com.bradatra.android.mamo.downloads.R;
import com.bradatra.android.mamo.downloads.binding.DownloadsItemBinding;

import java.util.Iterator;
import java.util.List;

/**
 * Adapter over downloaded assets with selection support. Every row holder gets the same click and
 * toggle callbacks passed in here.
 */
public final class DownloaderListAdapter
		extends SelectableListAdapter<DownloadedAsset, DownloadItemViewHolder> {
	
	private final q<String, String, Integer, t> clickAction;
	private final c.f.a.a_2<t> toggleSelectedAction;
	
	public DownloaderListAdapter(List<DownloadedAsset> items,
								 q<? super String, ? super String, ? super Integer, t> clickAction,
								 c.f.a.a_2<t> onToggleSelected) {
		super(items);
		
		j.
				b(items, "data");
		j.
				b(clickAction, "clickAction");
		j.
				b(onToggleSelected, "onToggleSelected");
		this.clickAction = (q) clickAction;
		toggleSelectedAction = onToggleSelected;
	}
	
	@Override
	public DownloadItemViewHolder a(ViewGroup parent, int viewType) {
		return createViewHolder(parent, viewType);
	}
	
	@Override
	public void a(DownloadItemViewHolder holder, int position) {
		j.b(holder, "holder");
		holder.bind((DownloadedAsset) this.getItems().get(position), this.getSelectedItems(), this.isSelectionEnabled());
	}
	
	/**
	 * Finds the row by asset id with a linear scan. Only the first match is updated. If nothing
	 * matches, index stays -1 and the list is left untouched.
	 */
	public final void updateDownloadState(String assetId, int state, Integer progress) {
		j.b(assetId, "assetId");
		int index = 0;
		Iterator iterator = this.getItems().iterator();
		
		while (true) {
			if (!iterator.hasNext()) {
				index = -1;
				break;
			}
			
			if (j.a((Object) ((DownloadedAsset) iterator.next()).getAssetId(), (Object) assetId)) {
				break;
			}
			
			++index;
		}
		
		if (index >= 0) {
			DownloadedAsset item = (DownloadedAsset) this.getItems().get(index);
			item.setState(state);
			// A null progress keeps the item's previous progress, so a state-only update does not
			// reset it.
			if (progress != null) {
				item.setProgress(progress.intValue());
			}
			
			// The item is changed in place, so only this one position is refreshed.
			this.c(index);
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
	public boolean isSameItem(DownloadedAsset oldItem, DownloadedAsset newItem) {
		j.b(oldItem, "oldItem");
		j.b(newItem, "newItem");
		return j.a((Object) oldItem.getAssetId(), (Object) newItem.getAssetId());
	}
	
	@Override
	public boolean isSameContent(DownloadedAsset oldItem, DownloadedAsset newItem) {
		j.b(oldItem, "oldItem");
		j.b(newItem, "newItem");
		return j.a((Object) oldItem.getAssetId(), (Object) newItem.getAssetId()) && oldItem.getState() == newItem.getState() && oldItem.getProgress() == newItem.getProgress() && oldItem.getLicenseExpiration() == newItem.getLicenseExpiration();
	}
	
	public DownloadItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
		j.b(parent, "parent");
		Object companion = DownloadItemViewHolder.Companion;
		// Inflated with attachToRoot false. The holder is built on the binding's root view, not on
		// the parent.
		ViewDataBinding binding = e_2.a(LayoutInflater.from(parent.getContext()), R.layout.view_holder_downloader_item, parent, false);
		j.a(binding, "DataBindingUtil.inflate<…ader_item, parent, false)");
		View view = ((DownloadsItemBinding) binding).e();
		j.a(view, "DataBindingUtil.inflate<…item, parent, false).root");
		q onClick = this.clickAction;
		c.f.a.a_2<t> onToggle = toggleSelectedAction;
		return new DownloadItemViewHolder(view, onClick, onToggle);
	}
}
