/*
 * Shows the genre collection for one TabItem in a RecyclerView wrapped by a RequestView, with
 * pull-to-refresh and retry. Factory writes the TabItem into the arguments bundle and onCreate
 * reads it back. onStart, refresh and retry all call loadGenre, which passes the item's identifier
 * to the lazily created GenreCollectionViewModel. Observers set up in onViewCreated turn that
 * model's loading, error and viewables LiveData into RequestView states and adapter contents. View
 * lookups go through findViewCached, whose map is emptied in onDestroyView so a recreated view
 * gets fresh lookups.
 */
package com.bradatra.android.mamo.ui.genres.collection;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.ActivityAwareFragment;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.databinding.StartPageBinding;
import com.bradatra.android.mamo.ui.root.TabFactory;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.utils.ListSpacingDecoration;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class GenreCollectionFragment extends ActivityAwareFragment {
    /**
     * Describes the viewModel property for the Kotlin lazy-delegate convention; getViewModel reads
     * element 0, but the value itself comes only from the Lazy.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(GenreCollectionFragment.class), "viewModel",
            "getViewModel()Lcom/bradatra/android/mamo/ui/genres/collection/GenreCollectionViewModel;"))};
    public static final Factory Companion = new Factory();
    /**
     * Created once per fragment and kept across view recreation; onViewCreated attaches it to each
     * newly inflated RecyclerView.
     */
    private final GenreCollectionAdapter adapter = new GenreCollectionAdapter();
    private final Lazy viewModel$delegate;
    /**
     * Maps view id to its looked-up View; created on the first findViewCached call and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Assigned only in onCreate, which throws instead of leaving it unset.
     */
    private TabItem tabItem;


    public GenreCollectionFragment() {
        super();
        // Used for both the key and the name argument, so neither is given, and the parameter list
        // is empty.
        String noName = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // View model is resolved lazily on first access
        this.viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this,
                Reflection.getOrCreateKotlinClass(GenreCollectionViewModel.class),
                noName, noName, null, parameters);
    }

    /**
     * Only the false branch stops the swipe spinner, so a pull-to-refresh that ends its load also
     * clears the pull indicator before the list is shown.
     */
    private void handleLoading(boolean loading) {
        if (loading) {
            ((RequestView) findViewCached(ViewIds.Id.startPageRequestView)).showLoading();
        } else {
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findViewCached(ViewIds.Id.startPageSwipeToRefresh);
            swipeRefresh.setRefreshing(false);
            ((RequestView) findViewCached(ViewIds.Id.startPageRequestView)).showContent();
        }
    }

    private GenreCollectionViewModel getViewModel() {
        Lazy delegate = viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (GenreCollectionViewModel) delegate.getValue();
    }



    /**
     * Precondition: tabItem is already set by onCreate(Bundle), otherwise getIdentifier throws a
     * NullPointerException. A null identifier skips the request and leaves the screen as it is.
     */
    private void loadGenre() {
        TabItem item = tabItem;

        String identifier = item.getIdentifier();
        if (identifier != null) {
            this.getViewModel().loadCollection(identifier);
        }

    }

    /**
     * Keeps the map object itself, so later lookups refill the same map.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_start_page, container, false);
        return ((StartPageBinding) binding).getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one Factory.newInstance writes.
            TabItem item = (TabItem) arguments.getParcelable("extra.tab.item");
            if (item != null) {
                tabItem = item;
                return;
            }
        }

        // Reached both when arguments are missing and when they lack the item, so a fragment built
        // without Factory fails at creation rather than later in loadGenre.
        throw new IllegalStateException("No TabItem provided".toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView theView = (RecyclerView) findViewCached(ViewIds.Id.startPageRecyclerView);
        theView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        theView.setAdapter(this.adapter);
        // Spacing is read as a pixel dimension resource; each onViewCreated works on a freshly
        // inflated RecyclerView, so the decoration is added once per list.
        int offset = ViewUtilsKt.getDimensionPixelSize((View) theView, R.dimen.start_item_margin_top_bottom);
        theView.addItemDecoration(new ListSpacingDecoration(offset));
        RequestView requestView = (RequestView) findViewCached(ViewIds.Id.startPageRequestView);
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.Id.startPageRecyclerView);
        requestView.setContentLayout((View) recyclerView);
        // Retry and swipe refresh both rerun loadGenre with the same tab identifier.
        requestView.setOnRetryClickListener(() -> {
            loadGenre();
            return Unit.INSTANCE;
        });

        ((SwipeRefreshLayout) findViewCached(ViewIds.Id.startPageSwipeToRefresh))
                .setOnRefreshListener(() -> loadGenre());
        GenreCollectionViewModel model = this.getViewModel();

        CommonUtilsKt.observe(this, (LiveData) model.getLoading(), (Function1<Boolean, Unit>) loading -> {
            handleLoading(loading);
            return Unit.INSTANCE;
        });

        // The error object goes to the RequestView as is; a later false loading value is what
        // switches it back to content.
        CommonUtilsKt.observe(this, (LiveData) model.getError(), (Function1<Throwable, Unit>) error -> {
            ((RequestView) findViewCached(ViewIds.Id.startPageRequestView)).showErrorFor(error);
            return Unit.INSTANCE;
        });

        CommonUtilsKt.observe(this, (LiveData) model.getViewables(),
                (Function1<List<? extends ViewableInterface>, Unit>) viewables -> {
                    // Each emission replaces the adapter's list with the latest viewables.
                    adapter.setViewables(viewables);
                    return Unit.INSTANCE;
                });

    }

    /**
     * The collection is requested again on every call of onStart(), not only the first.
     */
    @Override public void onStart() {
        super.onStart();
        loadGenre();
    }

    /**
     * Drops every cached lookup. The next findViewCached looks each id up again from getView().
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Stores the TabItem under the same key that onCreate(Bundle) reads. The constructor is private, so
     * Companion is the only instance.
     */
    public static final class Factory implements TabFactory {
        public ActivityAwareFragment newInstance(TabItem tabItem) {
            GenreCollectionFragment fragment = new GenreCollectionFragment();
            Bundle bundle = new Bundle();
            // The key matches the one onCreate(Bundle) reads.
            bundle.putParcelable("extra.tab.item", (Parcelable) tabItem);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public boolean isSelectable() {
            return TabFactory.TabFactoryDefaults.isSelectable(this);
        }

        @Override
        public Fragment createFragment(TabItem item) {
            return newInstance(item);
        }

        private Factory() {
        }
    }

    /**
     * Caches findViewById results per id. A null result is stored but looked up again next time,
     * because get returns null for it as well. Returns null and caches nothing while getView() is null.
     */
    @Override
    public View findViewCached(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }
}
