/*
 * RecyclerView adapter base that keeps the current items, a snapshot of the items before the last
 * change, and a list of selected items. updateData and removeSelectedItems fill the snapshot,
 * change the items, and then let DiffUtil compare the snapshot with the items through the
 * subclass's areItemsTheSame and areContentsTheSame to send row notifications. restoreItem uses
 * the snapshot to put an item back at its old position. Selection changes refresh the whole list.
 */
package com.bradatra.android.mamo.common_mobile.ui.helpers;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import com.bradatra.android.common.trace.LogExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SelectableListAdapter<DataType, HolderType extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<HolderType> {

    /**
     * Called for matching items to decide whether a row must be bound again.
     */
    public abstract boolean areContentsTheSame(DataType dataType, DataType dataType2);

    /**
     * Decides whether two entries are the same item, so that DiffUtil can report moves instead of
     * removals and insertions.
     */
    public abstract boolean areItemsTheSame(DataType dataType, DataType dataType2);

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    protected final List<DataType> getPreviousItems() {
        return this.previousItems;
    }

    public final List<DataType> getSelectedItems() {
        return this.selectedItems;
    }

    public final boolean isSelectionEnabled() {
        return this.selectionEnabled;
    }

    public SelectableListAdapter(List<? extends DataType> list) {
        this.sourceItems = (List<DataType>) list;
        // items is a mutable copy, so later edits to it leave the passed-in list unchanged.
        this.items = CollectionsKt.toMutableList(this.sourceItems);
        this.previousItems = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        // The callback reads previousItems and items at the time of the diff, so both must already
        // hold the old and new lists before calculateDiff runs.
        this.diffCallback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return SelectableListAdapter.this.getPreviousItems().size();
            }

            @Override
            public int getNewListSize() {
                return SelectableListAdapter.this.getItems().size();
            }

            @Override
            public boolean areItemsTheSame(int i, int i2) {
                return SelectableListAdapter.this.areItemsTheSame(SelectableListAdapter.this.getPreviousItems().get(i), SelectableListAdapter.this.getItems().get(i2));
            }

            @Override
            public boolean areContentsTheSame(int i, int i2) {
                return SelectableListAdapter.this.areContentsTheSame(SelectableListAdapter.this.getPreviousItems().get(i), SelectableListAdapter.this.getItems().get(i2));
            }
        };
    }

    public final List<DataType> getItems() {
        return this.items;
    }

    public final void updateData(List<? extends DataType> list) {
        LogExtensionsKt.log(this, "updateData it.item: " + this.items.toString());
        // The old list object becomes the snapshot and items gets a fresh copy of the new list, so
        // later edits to items leave the snapshot intact.
        this.previousItems = this.items;
        this.items = CollectionsKt.toMutableList(list);
        DiffUtil.calculateDiff(this.diffCallback).dispatchUpdatesTo(this);
    }

    /**
     * With z true every current item becomes selected; with false the selection is emptied.
     */
    public final void selectAll(boolean z) {
        this.selectedItems.clear();
        if (z) {
            this.selectedItems.addAll(this.items);
        }
        notifyDataSetChanged();
    }

    /**
     * Switching selection mode on or off always drops the current selection.
     */
    public final void setSelectionEnabled(boolean z) {
        this.selectionEnabled = z;
        this.selectedItems.clear();
        notifyDataSetChanged();
    }

    public final void restoreItem(DataType dataType) {
        LogExtensionsKt.log(this, "restoreItem it.item: " + this.items.toString());
        // The item goes back at its index in the snapshot, capped at the size of items; an
        // empty list inserts at 0. If the item is not in the snapshot, the index is -1 and nothing
        // is inserted. For example, snapshot [a,b,c], items [a,c], restoring b inserts at 1.
        int min = !this.items.isEmpty() ? Math.min(this.previousItems.indexOf(dataType), this.items.size()) : 0;
        if (min != -1) {
            this.items.add(min, dataType);
            notifyItemInserted(min);
        }
    }

    public final void removeSelectedItems() {
        // The snapshot is refilled in place with the items from before the removal, so restoreItem
        // can later find each removed item's old index.
        this.previousItems.clear();
        this.previousItems.addAll(this.items);
        LogExtensionsKt.log(this, "removeSelectedItems it.item: " + this.items.toString() + " \nselectedItems: " + this.selectedItems.toString());
        // removeAll matches by equals, so every item equal to a selected one is removed.
        this.items.removeAll(this.selectedItems);
        this.selectedItems.clear();
        DiffUtil.calculateDiff(this.diffCallback).dispatchUpdatesTo(this);
    }

    private final List<DataType> sourceItems;
    private List<DataType> items;
    private List<DataType> previousItems;

    private final List<DataType> selectedItems;
    private final DiffUtil.Callback diffCallback;
    private boolean selectionEnabled;
}
