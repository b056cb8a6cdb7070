/*
 * Feeds a RecyclerView with search results, with an optional header row at position 0 that holds
 * no item. Every other adapter position maps to an index in items by subtracting headerCount.
 * getItemViewType picks a RowType for each position, and onCreateViewHolder turns it back into a
 * header, channel or default holder. Items are replaced wholesale by setItems or diffed in by
 * updateItems, and both rewrite the same backing list that getItems exposes. Set the click
 * callback before holders are created, because each holder keeps the value held at its creation.
 */
package com.bradatra.android.mamo.ui.search;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.databinding.CircleLogoTextBinding;
import com.bradatra.android.mamo.databinding.LabelBinding;
import com.bradatra.android.mamo.databinding.SearchResultBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * View types are the ordinals of these constants; getItemViewType and onCreateViewHolder both read
 * this enum, so reordering it changes the ints without breaking the round trip.
 */
enum RowType {
    HEADER,
    CHANNEL,
    DEFAULT;
}

public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Either 1 or 0; it is the offset between adapter positions and indices into items.
     */
    private final int headerCount;
    private final boolean hasHeader;
    private final List<ViewableInterface> items;
    private Function1<? super ViewableInterface, Unit> onItemClick;

    public SearchAdapter(boolean hasHeader) {
        this.hasHeader = hasHeader;
        items = new ArrayList<>();
        headerCount = (hasHeader) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With a header and 3 items this returns 4.
        return items.size() + headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        RowType rowType;

        if (hasHeader && position == 0) {
            rowType = RowType.HEADER;
        } else {
            // Example: with a header, position 1 reads items.get(0).
            ViewableInterface item = items.get(position - ((hasHeader) ? 1 : 0));

            if (item instanceof Channel) {
                rowType = RowType.CHANNEL;
            } else {
                rowType = RowType.DEFAULT;
            }
        }

        return rowType.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Reverses the ordinal mapping made in getItemViewType.
        RowType rowType = RowType.values()[viewType];

        switch (rowType) {
            case HEADER:
                LabelBinding labelBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_search_result_header, parent, false);
                View labelBindingRoot = labelBinding.getRoot();
                viewHolder = new HeaderViewHolder(parent, labelBindingRoot);
                break;

            case CHANNEL:
                CircleLogoTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_search_result_channel, parent, false);
                View root = binding.getRoot();
                // The callback is read now and handed to the holder, so a later setOnItemClick
                // does not reach holders that already exist.
                Function1<? super ViewableInterface, Unit> localOnItemClick = onItemClick;
                viewHolder = new ChannelResultViewHolder(root, localOnItemClick);
                break;

            default:
                SearchResultBinding searchResultBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_search_result_item, parent, false);
                View dataBindingRoot = searchResultBinding.getRoot();
                localOnItemClick = onItemClick;
                viewHolder = new VideoResultViewHolder(dataBindingRoot, localOnItemClick);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ResultViewHolder instances are bound; the header holder is not one, so it is
        // skipped.
        ResultViewHolder viewHolder = (!(holder instanceof ResultViewHolder)) ? null : (ResultViewHolder) holder;

        if (viewHolder != null) {
            viewHolder.bind(items.get(position - headerCount));
        }
    }

    public final void setOnItemClick(Function1<? super ViewableInterface, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setItems(List<? extends ViewableInterface> data) {
        items.clear();
        items.addAll(data);
        // Rebinds every row without item animations.
        notifyDataSetChanged();
    }

    public final void updateItems(final List<? extends ViewableInterface> newItems) {
        // The diff runs synchronously against the current items before they are replaced below, so
        // getItems() inside the callback still returns the old list.
        DiffUtil.DiffResult
                result =
                DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return getItems().size() + headerCount;
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        // Two header rows always match, and a header never matches an item row.
                        // Otherwise both positions shift down by headerCount and the items are
                        // compared with equals. Example with a header: old [A, B] and new [B]
                        // compare old position 2 (B) with new position 1 (B) and report a match.
                        return (hasHeader && oldItemPosition == 0 && newItemPosition == 0) || ((!hasHeader || oldItemPosition != 0) && (!hasHeader || newItemPosition != 0) && Intrinsics.areEqual(getItems().get(oldItemPosition - headerCount), newItems.get(newItemPosition - headerCount)));
                    }

                    @Override
                    public int getNewListSize() {
                        return newItems.size() + headerCount;
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        // Matching items count as unchanged, so only inserts, removals and moves
                        // are dispatched, with move detection switched on.
                        return areItemsTheSame(oldItemPosition, newItemPosition);
                    }
                }, true);
        // The list is replaced before dispatching, so getItemCount already agrees with the update
        // events when they arrive.
        items.clear();
        items.addAll(newItems);
        result.dispatchUpdatesTo(SearchAdapter.this);
    }

    /**
     * Returns the live backing list, not a copy; edits made through it trigger no notify calls.
     */
    public final List<ViewableInterface> getItems() {
        return items;
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup parent;
        HeaderViewHolder(ViewGroup parent, View itemView) {
            super(itemView);
            this.parent = parent;
        }

    }
}
