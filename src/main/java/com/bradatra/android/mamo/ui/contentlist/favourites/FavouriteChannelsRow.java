/*
 * Presents the start-page row of favourite channels and connects its buttons to the channel
 * picker. The superclass receives a ViewableClickHandler built over the same collection, so taps
 * on single channels open the viewable screen. This class handles the title, the empty-state
 * layout and the edit and add buttons. Each bind reads the collection again, so list and
 * empty-state visibility follow the current edges and the superclass's loading and failure flags.
 * Both buttons first log an analytics event and then start ChannelPickerActivity for a result,
 * passing the number of channels now in the collection.
 */
package com.bradatra.android.mamo.ui.contentlist.favourites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.views.AuthButton;
import com.bradatra.android.mamo.ui.channelpicker.ChannelPickerActivity;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListPresenter;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;

import java.util.List;

public final class FavouriteChannelsRow extends ContentListPresenter<FavouriteChannelsRow.FavouriteChannelsViewHolder> {
    /**
     * The Kotlin null checks run only after super(...) has already received both arguments,
     * including a handler built from the collection.
     */
    public FavouriteChannelsRow(ViewableCollection collection, DataManager dataManager) {
        super(new ViewableClickHandler(collection), dataManager);
        Intrinsics.checkParameterIsNotNull(collection, "collection");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_start_page_item_favourites;
    }

    @Override
    public void bindHolder(final ModuleRowHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        super.bindHolder(viewHolder);
        // Assumes this row's holder was created as a FavouriteChannelsViewHolder; any other
        // ModuleRowHolder makes the cast throw ClassCastException.
        final FavouriteChannelsViewHolder holder = (FavouriteChannelsViewHolder) viewHolder;
        // Hidden before the checks, so that when getViewables() is null and the block below is
        // skipped, the empty-state layout stays hidden.
        ViewUtilsKt.setVisible(holder.getNoChannelsLayout(), false);
        holder.getTitleView().setText(getCollection().getTitle());
        if (getCollection().getViewables() != null) {
            ImageView showMoreButton = holder.getShowMoreButton();
            showMoreButton.setVisibility(View.VISIBLE);
            showMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkExpressionValueIsNotNull throws IllegalStateException on a null
                    // collection id, so in that case neither the event is logged nor the picker
                    // opened.
                    StartPageTracker startPageTracker = StartPageTracker.INSTANCE;
                    String kind = Kind.CATEGORY_FAVOURITE_CHANNELS.toString();
                    String bradatraId = getCollection().getBradatraId();
                    Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId, "collection.bradatraId");
                    startPageTracker.trackEditClicked(kind, bradatraId);
                    Context context = v.getContext();
                    Intrinsics.checkExpressionValueIsNotNull((Object) context, "it.context");
                    Activity activity = getActivity(context);
                    List<ViewableEdge> edges = getCollection().getViewables().getEdges();
                    // A null edge list counts as zero channels; for example, three edges pass 3
                    // and null edges pass 0.
                    launchChannelPickerFor(activity, edges != null ? edges.size() : 0);
                }
            });

            // Null and empty edge lists are treated alike. With no edges the list is hidden, and
            // the empty-state layout appears only when the row is neither loading nor failed. For
            // example, empty edges while isLoading() is true hide both.
            boolean empty = getCollection().getViewables().getEdges() == null || getCollection().getViewables().getEdges().isEmpty();

            ViewUtilsKt.setVisible(holder.getRecyclerView(), !empty);
            ViewUtilsKt.setVisible(holder.getNoChannelsLayout(), !isLoading() && !getHasFailed() && empty);

            // Follows the same path as the show-more button but is logged as an add-favourites
            // click; both launch the same picker intent.
            final AuthButton addChannelsButton = holder.getAddChannelsButton();
            addChannelsButton.setText(R.string.start_page_no_favourites_channels_button);
            addChannelsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartPageTracker startPageTracker = StartPageTracker.INSTANCE;
                    String kind = Kind.CATEGORY_FAVOURITE_CHANNELS.toString();
                    String bradatraId = getCollection().getBradatraId();
                    Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId, "collection.bradatraId");
                    startPageTracker.trackAddFavouritesClicked(kind, bradatraId);
                    Context context = v.getContext();
                    Intrinsics.checkExpressionValueIsNotNull((Object) context, "it.context");
                    Activity activity = getActivity(context);
                    List<ViewableEdge> edges = getCollection().getViewables().getEdges();
                    launchChannelPickerFor(activity, edges != null ? edges.size() : 0);
                }
            });
        }

        // Set on every bind, whether or not viewables exist, using the favourites tile with the
        // base margin and the elevated header top margin.
        holder.getLoadingView().setBackground(createTileDrawable(
                R.drawable.tile_loading_favourite,
                R.dimen.base_layout_margin,
                R.dimen.start_item_row_list_elevated_header_margin_top,
                viewHolder.getLoadingView().getContext()));
    }

    public static final class FavouriteChannelsViewHolder extends ModuleRowHolder {
        private final ImageView showMoreButton;
        private final LinearLayout noChannelsLayout;
        private final AuthButton addChannelsButton;
        private final TextView titleView;

        public FavouriteChannelsViewHolder(View itemView) {
            super(itemView);

            // Each lookup is checked at once: a layout missing one of these ids makes findViewById
            // return null and the check throw IllegalStateException while the holder is built.
            TextView titleTextView = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.startPageFavTitleTv);
            Intrinsics.checkExpressionValueIsNotNull((Object) titleTextView, "itemView.startPageFavTitleTv");
            this.titleView = titleTextView;

            ImageView showMoreImageView = (ImageView) itemView.findViewById(com.bradatra.android.mamo.R.id.startPageFavShowMoreButton);
            Intrinsics.checkExpressionValueIsNotNull((Object) showMoreImageView, "itemView.startPageFavShowMoreButton");
            this.showMoreButton = showMoreImageView;

            LinearLayout noChannelsFavLayout = (LinearLayout) itemView.findViewById(com.bradatra.android.mamo.R.id.startPageNoFavoritesChannelsLayout);
            Intrinsics.checkExpressionValueIsNotNull((Object) noChannelsFavLayout, "itemView.startPageNoFavoritesChannelsLayout");
            this.noChannelsLayout = noChannelsFavLayout;

            AuthButton addFavButton = (AuthButton) itemView.findViewById(com.bradatra.android.mamo.R.id.startPageAddFavoritesButton);
            Intrinsics.checkExpressionValueIsNotNull((Object) addFavButton, "itemView.startPageAddFavoritesButton");
            this.addChannelsButton = addFavButton;

            // Adds the spacing decoration with its spacing argument left at its default.
            ModuleRowHolder.addSpacingDecoration$default(this, 0, 1, null);
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final ImageView getShowMoreButton() {
            return this.showMoreButton;
        }

        public final LinearLayout getNoChannelsLayout() {
            return this.noChannelsLayout;
        }

        public final AuthButton getAddChannelsButton() {
            return this.addChannelsButton;
        }
    }

    /**
     * Uses request code 1000, so the picker's result comes back to the calling activity's
     * onActivityResult under that code; the current count travels as the int extra
     * "extras_selected_channels".
     */
    private final void launchChannelPickerFor(Activity activity, int currentCount) {
        Intent intent = new Intent(activity, ChannelPickerActivity.class);
        intent.putExtra("extras_selected_channels", currentCount);
        activity.startActivityForResult(intent, 1000);
    }
}
