/*
 * Fills a picker list with one row per season, each labelled with the localized season-row text
 * and the season number. A tap on a row first passes that season to the caller's onSelected
 * function. It then runs the click callback inherited from PickerAdapter, if one is set.
 */
package com.bradatra.android.mamo.ui.viewable.section.tab.episode;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Season;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.views.PickerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonPickerAdapter extends PickerAdapter<Season> {

    private final Function1<Season, Unit> onSelected;
    private final List<Season> seasons;

    public SeasonPickerAdapter(List<? extends Season> items, Function1<? super Season, Unit> onSelected) {
        super(items);
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(onSelected, "onSelected");
        // Kept as a separate field because getItems is overridden to return this list, so rows are
        // read from it.
        this.seasons = (List<Season>) items;
        this.onSelected = (Function1<Season, Unit>) onSelected;
    }

    @Override
    public void onBindViewHolder(PickerViewHolder pickerViewHolder, final int i) {
        Intrinsics.checkParameterIsNotNull(pickerViewHolder, "holder");
        TextView startTextView = pickerViewHolder.getStartTextView();
        View view = pickerViewHolder.getItemView();
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "holder.itemView.context");
        Integer seasonNumber = ((Season) getItems().get(i)).getSeasonNumber();
        Intrinsics.checkExpressionValueIsNotNull(seasonNumber, "items[position].seasonNumber");
        startTextView.setText(StringResourcesKt.getString(context, R.string.details_page_season_row, seasonNumber));
        pickerViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // onSelected runs before the inherited callback, so the caller stores and draws
                // the new season before the picker reacts to the pick.
                SeasonPickerAdapter.this.getOnSelected().invoke(SeasonPickerAdapter.this.getItems().get(i));
                Function0<Unit> onItemPicked = SeasonPickerAdapter.this.getItemClickCallback();
                if (onItemPicked != null) {
                    onItemPicked.invoke();
                }
            }
        });
    }

    @Override
    public List<Season> getItems() {
        return this.seasons;
    }

    /**
     * The EpisodeTabView supplies this function, and it writes the season to the model and redraws
     * the list.
     */
    public final Function1<Season, Unit> getOnSelected() {
        return this.onSelected;
    }
}
