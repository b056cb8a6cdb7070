/*
 * Abstract base for start page card rows with a title and a see-all label. Subclasses supply the
 * adapter and the DataManager, while this class fixes the layout. Its holder finds both text views
 * and adds spacing once. Binding sets the collection title and attaches a SeeAllClickListener to
 * the see-all view. That listener calls back through access$openVodList into openVodList, which
 * records the click with StartPageTracker and then starts the VOD list screen for the collection's
 * id and title.
 */
package com.bradatra.android.mamo.ui.contentlist.startpage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListPresenter;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter;
import com.bradatra.android.mamo.ui.continue_watching.VODListActivity;

public abstract class StartPageSeeAllPresenter
        extends ContentListPresenter<StartPageSeeAllPresenter.SeeAllViewHolder> {

    public static final class SeeAllViewHolder extends ModuleRowHolder {

        private final TextView titleView;
        private final TextView seeAllView;

        public SeeAllViewHolder(View itemView) {
            super(itemView);
            // Both views are found once at creation. The null checks throw if the card layout
            // lacks either id.
            TextView findViewById = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.startPageRefreshListTitleTv);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "itemView.startPageRefreshListTitleTv");
            titleView = findViewById;
            findViewById = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.startPageRefreshListSeeAllTv);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "itemView.startPageRefreshListSeeAllTv");
            seeAllView = findViewById;
            // Leaves the spacing argument at its default, as the favourite card holder does.
            ModuleRowHolder.addSpacingDecoration$default(this, 0, 1, null);
        }

        public final TextView getTitleView() {
            return titleView;
        }

        public final TextView getSeeAllView() {
            return seeAllView;
        }
    }

    public StartPageSeeAllPresenter(ViewableCollectionAdapter<?> viewableCollectionAdapter,
            DataManager dataManager) {
        super(viewableCollectionAdapter, dataManager);
    }

    @Override
    public void bindHolder(ModuleRowHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        super.bindHolder(viewHolder);
        // Holders of any other type get only the base binding, with no title and no see-all
        // listener.
        if (viewHolder instanceof SeeAllViewHolder) {
            SeeAllViewHolder holder = ((SeeAllViewHolder)viewHolder);
            holder.getTitleView().setText(getCollection().getTitle());
            // A new listener per bind. It reads the collection's id and title only when clicked.
            holder.getSeeAllView().setOnClickListener(new SeeAllClickListener(holder, this));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_start_page_card_see_all;
    }

    /**
     * The click is tracked before the list screen starts. Tracking uses the collection's own kind
     * and id, not the bradatraId argument.
     */
    private final void openVodList(Context context, String bradatraId, String title) {
        StartPageTracker startPageTracker = StartPageTracker.INSTANCE;
        String kind = getCollection().getKind().toString();
        String bradatraId2 = getCollection().getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId2, "collection.bradatraId");
        startPageTracker.trackSeeAllClicked(kind, bradatraId2);
        // As called from SeeAllClickListener, these are the collection's own id and title, so the
        // screen opens the same id that was just tracked.
        context.startActivity(VODListActivity.Companion.createIntent(context, bradatraId, title));
    }

    // Lets the click listener reach the private openVodList.
    public static final void access$openVodList(StartPageSeeAllPresenter presenter, Context context, String bradatraId,
            String title) {
        presenter.openVodList(context, bradatraId, title);
    }
}
