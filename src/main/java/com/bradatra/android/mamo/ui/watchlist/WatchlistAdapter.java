/*
 * Feeds ViewableInterface items to a RecyclerView, with item storage and selection state kept in
 * SelectableListAdapter. Rows are inflated from the watchlist row layout and wrapped in a
 * WatchlistViewHolder. Binding hands each holder its item, the current selection and whether
 * selection mode is on. Two items count as the same, and as having the same contents, whenever
 * their ids are equal.
 */
package com.bradatra.android.mamo.ui.watchlist;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common_mobile.ui.helpers.SelectableListAdapter;
import com.bradatra.android.mamo.databinding.CheckmarkBaseBinding;

import java.util.List;

public final class WatchlistAdapter extends SelectableListAdapter {

    public WatchlistAdapter(List viewables) {
        super(viewables);
        Intrinsics.checkParameterIsNotNull(viewables, "viewables");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {
        this.bindItem((WatchlistViewHolder) holder, position);
    }

    public void bindItem(WatchlistViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The holder gets the whole selected collection and the mode flag rather than a
        // precomputed checked state.
        holder.bind((ViewableInterface) (getItems().get(position)), getSelectedItems(), isSelectionEnabled());
    }

    public boolean areItemsTheSame(ViewableInterface oldItem, ViewableInterface newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Compares ids with areEqual, so two null ids also count as a match.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    /**
     * Casts both items to ViewableInterface before comparing, so the list must hold only that
     * type.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return this.areItemsTheSame((ViewableInterface) oldItem, (ViewableInterface) newItem);
    }

    public boolean areContentsTheSame(ViewableInterface oldItem, ViewableInterface newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Contents are judged by id alone, so an item whose other fields changed but whose id
        // stayed the same counts as unchanged.
        return this.areItemsTheSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return this.areContentsTheSame((ViewableInterface) oldItem, (ViewableInterface) newItem);
    }

    public WatchlistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The binding is used only to reach the root view; the holder is built from that view, and
        // the binding is not kept.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.row_watchlist_recycler_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate<\u2026cler_item, parent, false)");
        CheckmarkBaseBinding binding = (CheckmarkBaseBinding) inflated;
        View root = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026item, parent, false).root");
        return new WatchlistViewHolder(root);
    }


}
