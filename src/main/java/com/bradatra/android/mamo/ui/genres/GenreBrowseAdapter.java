/*
 * Flattens an ordered list of viewables into one RecyclerView list in which single-letter section
 * headers sit before each run of titles that share a first alphanumeric character, then shows
 * headers and rows as two view types. The constructor builds the mixed items list once, and every
 * other method reads it by position, telling headers (String) from rows (ViewableInterface) by
 * their class. A grid layout manager gets a span lookup so each header fills a whole row. The same
 * list supplies the fast scroller's bubble text and the sticky-header height measurement, and row
 * taps go to the callback passed in.
 */
package com.bradatra.android.mamo.ui.genres;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.databinding.GenreSectionHeaderBaseBinding;
import com.bradatra.android.mamo.databinding.MetadataBaseBinding;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.ui.genres.smoothscroll.StickyHeaderAdapter;
import com.bradatra.aliceoid.R;

import java.util.ArrayList;
import java.util.List;

public
final class GenreBrowseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.l4digital.fastscroll.FastScroller.SectionIndexer, StickyHeaderAdapter {
    /**
     * Invoked with the tapped viewable; set once in the constructor and used by every row click
     * listener.
     */
    private final Function1<ViewableInterface, Unit> onViewableClick;
    private final int viewTypeHeader;
    /**
     * Never assigned, so the row type is 0 and the header type is 1. The two values must stay
     * distinct for getItemViewType(int) and onCreateViewHolder(ViewGroup, int) to agree.
     */
    private int viewTypeItem;
    /**
     * Mixed list of String headers and ViewableInterface rows in display order. Item count, view
     * types, binding and section text all index into it, so its positions are adapter positions.
     */
    private final List<Object> items;

    public GenreBrowseAdapter(List<? extends ViewableInterface> viewables, final RecyclerView.LayoutManager layoutManager, Function1<? super ViewableInterface, Unit> onViewableClick) {
        super();
        Intrinsics.checkParameterIsNotNull(viewables, "viewables");
        Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
        Intrinsics.checkParameterIsNotNull(onViewableClick, "onViewableClick");
        this.onViewableClick = (Function1<ViewableInterface, Unit>) onViewableClick;
        this.viewTypeHeader = 1;
        this.items = new ArrayList();
        int index = 0;
        // A section header is inserted whenever the first character of the title changes (ignoring case)
        for (Object item : viewables) {
            int nextIndex = index + 1;
            // Guards the running position against wrapping past Int.MAX_VALUE before it is used as
            // a list index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ViewableInterface viewable = (ViewableInterface)item;
            String title = viewable.getTitle();
            Intrinsics.checkExpressionValueIsNotNull((Object)title, "viewable.title");
            // The header text is the initial exactly as found, so a list starting with "apple"
            // gets header "a", not "A"; only the comparison below ignores case.
            char initial = CommonUtilsKt.firstAlphanumeric(title);
            // Example: titles "apple", "Avocado", "banana" give items ["a", apple, Avocado, "b",
            // banana]. 'A' matches 'a' ignoring case, so no second header is added, while 'b'
            // differs and adds one. The first viewable always gets a header, so a non-empty list
            // always has a String at position 0.
            if (index != 0) {
                int previousIndex = index - 1;
                // Compares against the previous input title rather than the previous entry of
                // items, because the input holds only viewables.
                String title2 = viewables.get(previousIndex).getTitle();
                Intrinsics.checkExpressionValueIsNotNull((Object)title2, "viewables[index - 1].title");
                if (!CharsKt.equals(initial, CommonUtilsKt.firstAlphanumeric(title2), true)) {
                    this.items.add(String.valueOf(initial));
                }
            }
            else {
                this.items.add(String.valueOf(initial));
            }
            this.items.add(viewable);
            index = nextIndex;
        }
        // Only grids get the lookup; with any other layout manager, headers and rows are sized by
        // that manager alone.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

                @Override
                public int getSpanSize(int position) {
                    // A header takes every column (for example 3 in a 3-column grid), so it starts
                    // its own row, while each row item takes one cell.
                    return GenreBrowseAdapter.access$getItems$p(GenreBrowseAdapter.this).get(position) instanceof String ? ((GridLayoutManager)layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position) instanceof String ? this.viewTypeHeader : this.viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        if (viewType == this.viewTypeItem) {
            // Rows inflate the browse item layout through data binding and wrap its root in
            // GenreBrowseViewHolder.
            MetadataBaseBinding metadataBaseBinding = (MetadataBaseBinding)DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_genre_browse_item, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(metadataBaseBinding, "DataBindingUtil.inflate<\u2026owse_item, parent, false)");
            View root = metadataBaseBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026item, parent, false).root");
            viewHolder = new GenreBrowseViewHolder(root);
        } else if (viewType == this.viewTypeHeader) {
            Context context = viewGroup.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
            // Headers inflate with the inflater that Navigator returns for the parent's context.
            GenreSectionHeaderBaseBinding genreSectionHeaderBaseBinding = GenreSectionHeaderBaseBinding.inflate(Navigator.getLayoutInflater(context), viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(genreSectionHeaderBaseBinding, "RowGenreSectionHeaderBin\u2026nflater(), parent, false)");
            View root = genreSectionHeaderBaseBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "RowGenreSectionHeaderBin\u2026er(), parent, false).root");
            viewHolder = new SectionHeaderViewHolder(root);
        } else {
            // Only the two types returned by getItemViewType(int) are expected here.
            throw new RuntimeException("Invalid view type when creating view holder");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final Object item = this.items.get(position);
        if (item instanceof ViewableInterface) {
            // A holder of the other class is skipped rather than cast, so a type mismatch leaves
            // the view unbound instead of throwing.
            GenreBrowseViewHolder browseHolder = holder instanceof GenreBrowseViewHolder ? (GenreBrowseViewHolder)holder : null;
            if (browseHolder != null) {
                browseHolder.bind((ViewableInterface)item);
                // The listener is replaced on each bind and captures this position's item, so a
                // recycled holder reports the viewable it currently shows.
                browseHolder.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public final void onClick(View view) {
                        GenreBrowseAdapter.access$getOnViewableClick$p(GenreBrowseAdapter.this).invoke(item);
                    }
                });
            }
        } else if (item instanceof String) {
            SectionHeaderViewHolder headerHolder = holder instanceof SectionHeaderViewHolder ? (SectionHeaderViewHolder)holder : null;
            if (headerHolder != null) {
                TextView textView = headerHolder.getHeaderView();
                if (textView != null) {
                    textView.setText((CharSequence)item);
                }
            }
        }
    }

    @Override
    public int measureHeader(ViewGroup viewGroup, int viewType) {
        View view;
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Builds a throwaway view of the requested type, never attached to the list, only to read
        // its natural height for the sticky-header code.
        if (viewType == this.viewTypeItem) {
            MetadataBaseBinding metadataBaseBinding = (MetadataBaseBinding)DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_genre_browse_item, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(metadataBaseBinding, "DataBindingUtil.inflate<\u2026owse_item, parent, false)");
            View root = metadataBaseBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026item, parent, false).root");
            GenreBrowseViewHolder genreBrowseViewHolder = new GenreBrowseViewHolder(root);
            // Position 1 is the first row because position 0 is always a header. With no
            // viewables, items is empty and this get throws.
            Object firstItem = this.items.get(1);
            ViewableInterface viewable = firstItem instanceof ViewableInterface ? (ViewableInterface)firstItem : null;
            if (viewable != null) {
                genreBrowseViewHolder.bind(viewable);
            }
            view = genreBrowseViewHolder.itemView;
        } else if (viewType == this.viewTypeHeader) {
            Context context = viewGroup.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
            GenreSectionHeaderBaseBinding genreSectionHeaderBaseBinding = GenreSectionHeaderBaseBinding.inflate(Navigator.getLayoutInflater(context), viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(genreSectionHeaderBaseBinding, "RowGenreSectionHeaderBin\u2026nflater(), parent, false)");
            View root = genreSectionHeaderBaseBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "RowGenreSectionHeaderBin\u2026er(), parent, false).root");
            view = new SectionHeaderViewHolder(root).itemView;
        } else {
            throw new RuntimeException("Invalid holder type");
        }
        // Both specs of 0 mean unspecified mode with no size limit, so the view reports the height
        // its content asks for.
        view.measure(0, 0);
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        return view.getMeasuredHeight();
    }

    @Override
    public List<Integer> getHeaderPositions() {
        // Returns the fixed list [0, 1] built from the two view-type values, whatever items
        // contains.
        return CollectionsKt.listOf(this.viewTypeItem, this.viewTypeHeader);
    }

    /**
     * Static accessors that let the anonymous click listener and span lookup read the private
     * fields.
     */
    public static final Function1 access$getOnViewableClick$p(GenreBrowseAdapter genreBrowseAdapter) {
        return genreBrowseAdapter.onViewableClick;
    }

    public static final List access$getItems$p(GenreBrowseAdapter genreBrowseAdapter) {
        return genreBrowseAdapter.items;
    }

    @Override
    public String getSectionText(int position) {
        // Rows give their upper-cased initial and headers their stored text, so "banana" gives "B"
        // and header "b" gives "b". Any other item gives the empty string.
        Object item = this.items.get(position);
        String sectionText = "";
        if (item instanceof ViewableInterface) {
            String title = ((ViewableInterface)item).getTitle();
            Intrinsics.checkExpressionValueIsNotNull((Object)title, "item.title");
            sectionText = String.valueOf(Character.toUpperCase(CommonUtilsKt.firstAlphanumeric(title)));
        } else if (item instanceof String) {
            sectionText = (String)item;
        }
        return sectionText;
    }
}
