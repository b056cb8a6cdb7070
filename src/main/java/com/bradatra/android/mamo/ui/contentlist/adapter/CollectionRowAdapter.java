/*
 * Base adapter for one horizontal start-page row, capped at 16 slots. RecyclerView asks
 * getItemCount, which clips the collection to 16, then getItemViewType for each position, then
 * onCreateViewHolder with that type. When the collection holds 16 or more items, slot 15 becomes a
 * "see all" tile that opens the full collection through openSeeAll. Other slots are built and
 * bound by the subclass through createContentHolder and bindContentHolder. getPageSize also
 * returns 16, so a refresh asks for exactly what the row can show.
 */
package com.bradatra.android.mamo.ui.contentlist.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.databinding.SingleTextBaseBinding2;
import com.bradatra.android.mamo.api.model.ViewableCollection;

public abstract class CollectionRowAdapter extends ViewableCollectionAdapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: content is 0, "see all" is 1, empty is 2, with the last two set in the
     * constructor; onCreateViewHolder and getItemViewType must agree on them.
     */
    private final int emptyViewType;
    private int normalViewType = 0;
    private final int seeAllViewType;

    public static final Companion companion = new Companion(null);

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The listener is set again on each bind and reads the collection's id and title at click
        // time, so it follows later collection updates.
        if (holder instanceof SeeAllHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CollectionRowAdapter adapter = CollectionRowAdapter.this;
                    View itemView = holder.itemView;
                    Context context = itemView.getContext();
                    String bradatraId = CollectionRowAdapter.this.getCollection().getBradatraId();
                    String title = CollectionRowAdapter.this.getCollection().getTitle();
                    adapter.openSeeAll(context, bradatraId, title);
                }
            });
        } else if (!(holder instanceof EmptyHolder)) {
            bindContentHolder(holder, position);
        }
    }

    public abstract RecyclerView.ViewHolder createContentHolder(ViewGroup viewGroup);

    public SeeAllHolder createSeeAllHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_watchlist_see_all_item, parent, false);
        View view = ((SingleTextBaseBinding2) binding).getRoot();
        return new SeeAllHolder(view);
    }

    public abstract void bindContentHolder(RecyclerView.ViewHolder wVar, int i);

    public abstract void openSeeAll(Context context, String str, String str2);

    public CollectionRowAdapter(ViewableCollection viewableCollection) {
        super(viewableCollection);
        seeAllViewType = 1;
        emptyViewType = 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 falls through to the subclass's content holder; the
        // empty holder wraps a bare View.
        return viewType == this.seeAllViewType ? (RecyclerView.ViewHolder) createSeeAllHolder(parent) : viewType == this.emptyViewType ? (RecyclerView.ViewHolder) new EmptyHolder(new View(parent.getContext())) : createContentHolder(parent);
    }

    // The last visible slot of a full row becomes the "see all" entry
    @Override
    public int getItemViewType(int position) {
        // Guard for positions past the 16-slot cap, which get a hidden placeholder.
        if (position >= 16) {
            return this.emptyViewType;
        }
        // With 20 items, getItemCount gives 16, positions 0 to 14 are content and 15 is "see all";
        // with 10 items all ten are content and no "see all" appears.
        if (position == 15 && super.getItemCount() >= 16) {
            return this.seeAllViewType;
        }
        return this.normalViewType;
    }

    @Override
    public int getPageSize() {
        return 16;
    }

    @Override
    public final int getItemCount() {
        return Math.min(super.getItemCount(), 16);
    }

    public static final class SeeAllHolder extends RecyclerView.ViewHolder {
        public SeeAllHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
            // The placeholder takes no space in the row.
            itemView.setVisibility(View.GONE);
        }
    }
}
