/*
 * Holds a section-header row for the genre browse list. It looks up its header TextView by id
 * once, in the constructor, so later binding can set the letter without searching the view tree
 * again. The id must resolve, because the null check here throws when it is missing.
 */
package com.bradatra.android.mamo.ui.genres;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.ViewIds;

public final class SectionHeaderViewHolder
extends RecyclerView.ViewHolder {
    private final TextView headerView;

    public SectionHeaderViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull((Object)view, "itemView");
        TextView textView = (TextView)view.findViewById(ViewIds.id.genreBrowseRowHeaderTv);
        Intrinsics.checkExpressionValueIsNotNull((Object)textView, "itemView.genreBrowseRowHeaderTv");
        this.headerView = textView;
    }

    public final TextView getHeaderView() {
        return this.headerView;
    }
}
