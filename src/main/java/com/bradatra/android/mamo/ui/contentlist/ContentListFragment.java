/*
 * Shows the collections of one identifier as the view side of ContentListContract. FragmentFactory
 * stores identifier, title and a handle-offline flag in the arguments. onViewCreated reads these,
 * builds a ContentListPresenter, wires retry and pull-to-refresh to it, restores saved state if
 * any and starts it. The presenter then calls the show methods, which switch the RequestView
 * between loading, content, empty, error and offline states and stop the refresh spinner. The
 * adapter is created on the first showItems and reused after that; it is refreshed on resume and
 * after request code 1000, and released in onDestroy, where the presenter is stopped too.
 */
package com.bradatra.android.mamo.ui.contentlist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.ActivityAwareFragment;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;
import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.connectivity.ConnectionChecker;
import com.bradatra.android.mamo.common.extensions.ApiErrorExtensionsKt;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.FragmentExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.databinding.StartPageBinding;
import com.bradatra.android.mamo.downloads.util.DownloadExtensionsKt;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.android.mamo.ui.root.TabFactory;
import com.bradatra.android.mamo.ui.views.RequestView;

import java.util.HashMap;
import java.util.List;

public final class ContentListFragment extends ActivityAwareFragment implements ContentListContract.View2 {
    public static final FragmentFactory factory = new FragmentFactory(null);
    /**
     * Null until the first showItems; every adapter use checks for null.
     */
    private ContentListAdapter adapter;
    private final DataManager dataManager = FragmentExtensionsKt.getDataManager(this);
    /**
     * Set in onViewCreated; every read goes through a check that throws while it is unset.
     */
    private ContentListContract.Presenter presenter;
    /**
     * Holds views of the current view hierarchy only; onDestroyView clears it so a recreated view
     * is looked up again.
     */
    private HashMap viewCache17;

    /**
     * Retry handler given to the RequestView: it records the retry for this identifier, then asks
     * the presenter to retry.
     */
    static final class RetryAction extends Lambda implements Function0 {
        final String $identifier;
        final ContentListFragment this$0;

        RetryAction(ContentListFragment contentListFragment, String str2) {
            super(0);
            this.this$0 = contentListFragment;
            this.$identifier = str2;
        }

        public final void retry() {
            StartPageTracker.INSTANCE.trackRetryClickedForCollection(this.$identifier);
            ContentListFragment.getPresenter(this.this$0).retry();
        }

        /**
         * Function0 entry point; runs retry and returns Unit.
         */
        @Override
        public Object invoke() {
            retry();
            return Unit.INSTANCE;
        }
    }

    public static final class FragmentFactory implements TabFactory {
        private FragmentFactory() {
        }

        /**
         * Builds a fragment whose arguments hold identifier, title and handle-offline. The flag is
         * true only when the tab type equals "offlineContentList"; for example, the type
         * "content-list" from ContentListActivity gives false.
         */
        public ActivityAwareFragment createFragment2(TabItem tabItem) {
            Intrinsics.checkParameterIsNotNull(tabItem, "tabItem");
            ContentListFragment fragment = new ContentListFragment();
            fragment.setArguments(new Bundle());
            // The arguments were set just above, so each null check passes and all three values
            // are written.
            Bundle l = fragment.getArguments();
            if (l != null) {
                l.putString("identifier", tabItem.getIdentifier());
            }
            l = fragment.getArguments();
            if (l != null) {
                l.putString("title", tabItem.getTitle());
            }
            l = fragment.getArguments();
            if (l != null) {
                l.putBoolean("handle-offline", Intrinsics.areEqual((Object) tabItem.getType(), (Object) "offlineContentList"));
            }
            return fragment;
        }

        @Override
        public Fragment createFragment(TabItem tabItem) {
            return createFragment2(tabItem);
        }

        @Override
        public boolean isSelectable() {
            return true;
        }

        public FragmentFactory(DefaultConstructorMarker gVar) {
            this();
        }
    }

    /**
     * Lets the retry and refresh listeners reach the presenter; throws if onViewCreated has not
     * set it yet.
     */
    public static final ContentListContract.Presenter getPresenter(ContentListFragment contentListFragment) {
        ContentListContract.Presenter access$getPresenter$p = contentListFragment.presenter;
        if (access$getPresenter$p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return access$getPresenter$p;
    }

    @Override
    public List<ViewableCollection> getItems() {
        // Returns null, not an empty list, before the first showItems.
        ContentListAdapter contentListAdapter = this.adapter;
        return contentListAdapter != null ? contentListAdapter.getCollections() : null;
    }

    @Override
    public boolean isOnline() {
        Context context = getContext();
        // Reports offline whenever the fragment has no context.
        return context != null ? ConnectionChecker.INSTANCE.isOnline(context) : false;
    }

    public boolean shouldHandleOffline() {
        Bundle l = getArguments();
        // False when the fragment has no arguments.
        return l != null ? l.getBoolean("handle-offline") : false;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 1000 refreshes the featured rows; the result code and data are
        // ignored.
        if (this.adapter != null && i == 1000) {
            ContentListAdapter contentListAdapter = this.adapter;
            if (contentListAdapter != null) {
                contentListAdapter.refreshFeaturedRows();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ContentListAdapter contentListAdapter = this.adapter;
        if (contentListAdapter != null) {
            // Refreshes rows on every resume; before the first showItems there is no adapter and
            // nothing happens.
            contentListAdapter.refreshRefreshableRows();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache17 != null) {
            this.viewCache17.clear();
        }
    }

    /**
     * Turns off the RequestView's loading state without switching to content or error.
     */
    @Override
    public void dispatchActivity() {
        ((RequestView) findCachedViewById(ViewIds.Id.startPageRequestView)).setLoading(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_start_page, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) binding, "DataBindingUtil.inflate<\u2026t_page, container, false)");
        return ((StartPageBinding) binding).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; keeping them would hand out stale
        // views to a later view.
        _$_clearFindViewByIdCache();
    }

    public void setPresenter(ContentListContract.Presenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public void showEmptyState() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(ViewIds.Id.startPageSwipeToRefresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefreshLayout, "startPageSwipeToRefresh");
        boolean z = false;
        // Each terminal state stops the pull-to-refresh spinner first.
        swipeRefreshLayout.setRefreshing(false);
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_error_empty_state, requireActivity().getTheme());
        RequestView requestView = (RequestView) findCachedViewById(ViewIds.Id.startPageRequestView);
        Object[] objArr = new Object[1];
        Bundle l = getArguments();
        String string;
        // Uses the title argument when present, else the unformatted title string as a fallback,
        // and passes it as the format argument of the same resource; a title "Movies" is inserted
        // into that string.
        if (l == null || (string = l.getString("title")) == null) {
            string = getString(R.string.error_message_empty_state_title);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.error\u2026essage_empty_state_title)");
        }
        objArr[0] = string;
        requestView.showError(StringResourcesKt.getFragmentString(this, R.string.error_message_empty_state_title, objArr), StringResourcesKt.getFragmentString(this, R.string.error_message_empty_state_message), (Drawable) drawable, false);
        final Button button = (Button) findCachedViewById(ViewIds.Id.errorActionButton);
        button.setText(StringResourcesKt.getFragmentString(this, R.string.error_message_empty_state_action));
        // The action moves the host's TabLayout to its first tab, if the host has one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity p = ContentListFragment.this.getActivity();
                if (p != null) {
                    TabLayout tabLayout = (TabLayout) p.findViewById(R.id.tabLayout);
                    if (tabLayout != null) {
                        TabLayout.Tab tab = tabLayout.getTabAt(0);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                }
            }
        });
        // The button shows only when the host has a TabLayout whose selected tab is not the first.
        // Position 2 shows it; position 0, or no TabLayout at all, leaves z false and hides it.
        View view = (View) button;
        FragmentActivity p = getActivity();
        if (p != null) {
            TabLayout tabLayout = (TabLayout) p.findViewById(R.id.tabLayout);
            if (tabLayout != null) {
                z = tabLayout.getSelectedTabPosition() != 0;
            }
        }
        ViewUtilsKt.setVisible(view, z);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        FragmentActivity p = getActivity();
        // Presenter state is saved only across configuration changes, such as rotation; other
        // saves store no presenter state, while super always runs.
        if (p != null && p.isChangingConfigurations()) {
            ContentListContract.Presenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            presenter.saveState(bundle);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        // Releases the adapter, then stops the presenter; onStop here pairs with the onStart call
        // in onViewCreated.
        ContentListAdapter contentListAdapter = this.adapter;
        if (contentListAdapter != null) {
            contentListAdapter.release();
        }
        ContentListContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.onStop();
        super.onDestroy();
    }

    @Override
    public void showOffline() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(ViewIds.Id.startPageSwipeToRefresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefreshLayout, "startPageSwipeToRefresh");
        boolean z = false;
        swipeRefreshLayout.setRefreshing(false);
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_error_no_internet_connection, requireActivity().getTheme());
        ((RequestView) findCachedViewById(ViewIds.Id.startPageRequestView)).showError(StringResourcesKt.getFragmentString(this, R.string.error_message_device_offline), null, (Drawable) drawable, true);
        Bundle l = getArguments();
        // A normal list (flag false) offers the downloads button; when the flag is true, or there
        // are no arguments, the message is replaced with the no-content text instead.
        if (l != null && !l.getBoolean("handle-offline")) {
            Button button = (Button) findCachedViewById(ViewIds.Id.errorActionButton);
            button.setText(StringResourcesKt.getFragmentString(this, R.string.downloads_my_movies));
            button.setOnClickListener(new DownloadsClickListener(button, this));
            View view = (View) button;
            Context context = button.getContext();
            // The button shows only when downloads exist; with no context, z stays false and the
            // button is hidden.
            ViewUtilsKt.setVisible(view, context != null ? DownloadExtensionsKt.hasDownloads(context) : z);
        } else {
            ((RequestView) findCachedViewById(ViewIds.Id.startPageRequestView)).setMessage(StringResourcesKt.getFragmentString(this, R.string.downloads_error_no_content));
        }
    }

    @Override
    public void showError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(ViewIds.Id.startPageSwipeToRefresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefreshLayout, "startPageSwipeToRefresh");
        swipeRefreshLayout.setRefreshing(false);
        // A network error becomes the offline screen only if the app config has offline download;
        // any other case lets the RequestView render an error for the throwable.
        if (ConfigExtensionsKt.hasOfflineDownload(ThemeHelper.getConfig(requireActivity())) && ApiErrorExtensionsKt.isNetworkError(th)) {
            showOffline();
        } else {
            ((RequestView) findCachedViewById(ViewIds.Id.startPageRequestView)).showErrorFor(th);
        }
    }

    @Override
    public void showErrorMessage(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "throwable");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(ViewIds.Id.startPageSwipeToRefresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefreshLayout, "startPageSwipeToRefresh");
        swipeRefreshLayout.setRefreshing(false);
        // Shows a snackbar and leaves the current content on screen, unlike showError.
        FragmentExtensionsKt.showSnackbar$default(this, ErrorMessages.INSTANCE.getErrorMessage(requireActivity(), th), 0, 2, null);
    }

    @Override
    public void showItems(List<? extends ViewableCollection> list) {
        Intrinsics.checkParameterIsNotNull(list, "viewableCollections");
        ((RequestView) findCachedViewById(ViewIds.Id.startPageRequestView)).showContent();
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(ViewIds.Id.startPageSwipeToRefresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefreshLayout, "startPageSwipeToRefresh");
        swipeRefreshLayout.setRefreshing(false);
        // The first call creates the adapter and attaches it; later calls reuse the adapter and
        // update its collections in place.
        if (this.adapter == null) {
            this.adapter = new ContentListAdapter(list, this.dataManager);
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.Id.startPageRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "startPageRecyclerView");
            recyclerView.setAdapter(this.adapter);
            return;
        }
        ContentListAdapter contentListAdapter = this.adapter;
        if (contentListAdapter != null) {
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.Id.startPageRecyclerView);
            // After the view is recreated, the new RecyclerView has no adapter, so the retained
            // adapter is attached again before it is updated.
            if (recyclerView != null && recyclerView.getAdapter() != contentListAdapter) {
                recyclerView.setAdapter(contentListAdapter);
            }
            contentListAdapter.updateCollections(list);
        }
    }

    @Override
    public void showLoading() {
        ((RequestView) findCachedViewById(ViewIds.Id.startPageRequestView)).setLoading(true);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The identifier argument is required; without it, the throw at the end of the method
        // runs.
        Bundle l = getArguments();
        if (l != null) {
            String string = l.getString("identifier");
            if (string != null) {
                Bundle l2 = getArguments();
                // The presenter gets this view, the data manager, the app config, the identifier,
                // the handle-offline flag and whether Google Cast is enabled.
                setPresenter(new ContentListPresenter(this, this.dataManager, ThemeHelper.getConfig(requireActivity()), string, l2 != null ? l2.getBoolean("handle-offline") : false, Navigator.isGoogleCastEnabled(requireActivity())));
                RequestView requestView = (RequestView) findCachedViewById(ViewIds.Id.startPageRequestView);
                RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.Id.startPageRecyclerView);
                Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "startPageRecyclerView");
                // The RecyclerView is the content that the RequestView shows or hides.
                requestView.setContentLayout(recyclerView);
                requestView.setOnRetryClickListener(new RetryAction(this, string));
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(ViewIds.Id.startPageSwipeToRefresh);
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        ContentListFragment.getPresenter(ContentListFragment.this).refresh();
                    }
                });
                swipeRefreshLayout.setColorSchemeColors(ThemeHelper.getThemeColors(requireActivity()).getRefreshColors());
                // Saved state is handed to the presenter before onStart is called.
                if (bundle != null) {
                    ContentListContract.Presenter presenter = this.presenter;
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }
                    presenter.restoreState(bundle);
                }
                ContentListContract.Presenter presenter2 = this.presenter;
                if (presenter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                presenter2.onStart();
                return;
            }
        }
        throw new IllegalStateException("must have identifier!".toString());
    }

    /**
     * Returns null while the fragment has no view, and in that case caches nothing; a missing id
     * inside an existing view is stored as null and searched again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache17 == null) {
            this.viewCache17 = new HashMap();
        }
        View view = (View) this.viewCache17.get(Integer.valueOf(i));
        if (view == null) {
            View C = getView();
            if (C == null) {
                return null;
            }
            view = C.findViewById(i);
            this.viewCache17.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
