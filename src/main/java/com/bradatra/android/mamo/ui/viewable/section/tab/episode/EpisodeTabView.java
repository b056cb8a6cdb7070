/*
 * Shows a show's episodes for one season, with a season label that opens a picker to switch
 * seasons. bind makes the label's click build a SeasonPickerAdapter and open a SeasonPickerDialog
 * anchored on it, then draws the model's selected season. Choosing a season in the picker writes
 * it back to the EpisodeTabModel and redraws through the same showSeason path. Views are found
 * through a lazily built id-to-view cache.
 */
package com.bradatra.android.mamo.ui.viewable.section.tab.episode;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Season;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.viewable.models.EpisodeTabModel;
import com.bradatra.android.mamo.ui.viewable.section.binding.Bindable;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeTabView extends FrameLayout implements Bindable<EpisodeTabModel> {

    private HashMap _$_findViewCache;

    public EpisodeTabView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT. The tab takes the full width
        // of the parent RecyclerView and is as tall as its content.
        setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // attachToRoot true puts the layout inside this view at once, so the ids looked up later
        // resolve here.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.viewable_tab_episode, (ViewGroup) this, true);
    }

    /**
     * A cache miss calls findViewById. A null result is stored but still looked up again next
     * time.
     */
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Rebuilds the tab for the given season. It sets the label from the season number, then swaps
     * in a new EpisodeAdapter for the show id and that season's episodes. Each call creates a
     * fresh adapter and layout manager, so switching seasons discards the previous list state.
     */
    private final void showSeason(String str, Season season) {
        TextView textView = (TextView) findCachedViewById(com.bradatra.android.mamo.R.id.seasonPickerTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "seasonPickerTv");
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Integer seasonNumber = season.getSeasonNumber();
        Intrinsics.checkExpressionValueIsNotNull(seasonNumber, "season.seasonNumber");
        textView.setText(StringResourcesKt.getString(context, R.string.details_page_season_row, seasonNumber));
        // Vertical scrolling is forced on. Nested scrolling is turned off below, so the
        // RecyclerView does not send nested scroll events to a parent.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(com.bradatra.android.mamo.R.id.episodeRv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "episodeRv");
        List episodes = season.getEpisodes();
        Intrinsics.checkExpressionValueIsNotNull(episodes, "season.episodes");
        recyclerView.setAdapter(new EpisodeAdapter(str, episodes));
        recyclerView = (RecyclerView) findCachedViewById(com.bradatra.android.mamo.R.id.episodeRv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "episodeRv");
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = (RecyclerView) findCachedViewById(com.bradatra.android.mamo.R.id.episodeRv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "episodeRv");
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(final EpisodeTabModel episodeTabModel) {
        Intrinsics.checkParameterIsNotNull(episodeTabModel, "model");
        ((LinearLayout) findCachedViewById(com.bradatra.android.mamo.R.id.seasonPickerLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Seasons are read at tap time, not at bind time, so the picker lists whatever the
                // model holds then.
                List<Season> list = episodeTabModel.getSeasons();
                // Picking a season stores it on the model and redraws the episode list
                Function1<Season, Unit> onSelected = new Function1<Season, Unit>() {
                    @Override
                    public Unit invoke(Season it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        episodeTabModel.setSelectedSeason(it);
                        showSeason(episodeTabModel.getShowId(), it);
                        return Unit.INSTANCE;
                    }
                };
                SeasonPickerAdapter adapter = new SeasonPickerAdapter(list, onSelected);
                LinearLayout layout = (LinearLayout) findCachedViewById(com.bradatra.android.mamo.R.id.seasonPickerLayout);
                Intrinsics.checkExpressionValueIsNotNull(layout, "seasonPickerLayout");
                // Each tap creates a new adapter and dialog.
                new SeasonPickerDialog(layout, adapter).show();
            }
        });
        // The initial draw needs a non-null selected season on the model, because showSeason reads
        // its number and episodes.
        showSeason(episodeTabModel.getShowId(), episodeTabModel.getSelectedSeason());
    }

    /**
     * Clearing the cache forces the next lookups back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
