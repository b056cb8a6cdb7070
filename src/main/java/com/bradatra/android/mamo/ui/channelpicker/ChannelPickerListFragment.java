/*
 * Shows one grid of channels for the picker's pager. onViewCreated sizes the grid to the screen
 * width and places the RecyclerView inside a RequestView whose retry reloads the list. It then
 * starts loading through the list view model and observes its loading, error, channel-list and
 * single-channel streams. A full list replaces the adapter and switches the RequestView to its
 * content, while a single-channel event updates the existing adapter in place. onDestroyView
 * removes those observers and clears the view cache.
 */
package com.bradatra.android.mamo.ui.channelpicker;

import android.arch.lifecycle.LiveData;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import com.bradatra.android.mamo.R;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.ui.channelpicker.adapter.ChannelAdapter;
import com.bradatra.android.mamo.ui.channelpicker.viewmodel.ChannelPickerListViewModel;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.utils.GridSpacingItemDecoration;

import java.util.HashMap;
import java.util.List;

public final class ChannelPickerListFragment extends Fragment {

    /**
     * Lazy Koin holder for this fragment's own list view model. It is resolved on the first
     * getViewModel call.
     */
    private final Lazy viewModelLazy;
    /**
     * Assigned by showChannels each time a list arrives. access$getAdapter$p throws an
     * uninitialized-property exception if it is read before any list has set it.
     */
    private ChannelAdapter adapter;
    /**
     * Caches views found under getView(), keyed by id. The cache is created on first use and
     * cleared in onDestroyView.
     */
    private HashMap _$_findViewCache;
    static final KProperty[] delegatedProperties = {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelPickerListFragment.class), "viewModel", "getViewModel()Lcom/bradatra/android/mamo/ui/channelpicker/viewmodel/ChannelPickerListViewModel;"))};
    /**
     * Factory holder. create() returns a new fragment without arguments.
     */
    public static final ChannelPickerListFragment.Companion Companion = new ChannelPickerListFragment.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.bradatra.aliceoid.R.layout.fragment_channel_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.channelPickerRecyclerView);
        // The number of columns comes from getSpanCount, which uses the screen width, not the
        // RecyclerView's width.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager(recyclerView.getContext(), this.getSpanCount())));
        // The spacing dimension is also added to each item's width in getSpanCount, so the column
        // count allows for the gaps.
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration)(new GridSpacingItemDecoration(recyclerView.getResources().getDimension(com.bradatra.aliceoid.R.dimen.channel_picker_grid_item_decoration))));
        RequestView requestView = (RequestView)this._$_findCachedViewById(R.id.channelPickerRequestView);

        // Wraps loadChannels as a no-argument function that the RequestView calls on retry.
        final class RetryAction extends Lambda implements kotlin.jvm.functions.Function0 {
            RetryAction() {
                super(0);
            }

            public final void retry() {
                ChannelPickerListFragment.access$getViewModel(ChannelPickerListFragment.this).loadChannels();
            }

            @Override
            public Object invoke() {
                this.retry();
                return Unit.INSTANCE;
            }
        }
        requestView.setOnRetryClickListener((kotlin.jvm.functions.Function0)(new RetryAction()));
        RecyclerView contentView = (RecyclerView)this._$_findCachedViewById(R.id.channelPickerRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object)contentView, "channelPickerRecyclerView");
        // Hands the RecyclerView to the RequestView as the content it shows or hides.
        requestView.setContentLayout((View)contentView);
        ChannelPickerListViewModel model = this.getViewModel();
        // Loading starts every time the view is created, so a view rebuilt from the back stack
        // fetches the list again.
        model.loadChannels();

        final class LoadingObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            LoadingObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.handle((Boolean)value);
                return Unit.INSTANCE;
            }

            public final void handle(Boolean it) {
                RequestView loadingView = (RequestView)ChannelPickerListFragment.this._$_findCachedViewById(R.id.channelPickerRequestView);
                Intrinsics.checkExpressionValueIsNotNull((Object)it, "it");
                loadingView.setLoading(it.booleanValue());
            }
        }
        // The loading flag toggles the RequestView's loading state.
        CommonUtilsKt.observe(this, (LiveData)model.getLoading(), (kotlin.jvm.functions.Function1)(new LoadingObserver()));

        final class ErrorObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            ErrorObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.handle((Throwable)value);
                return Unit.INSTANCE;
            }

            public final void handle(Throwable it) {
                RequestView errorView = (RequestView)ChannelPickerListFragment.this._$_findCachedViewById(R.id.channelPickerRequestView);
                Intrinsics.checkExpressionValueIsNotNull((Object)it, "it");
                errorView.showErrorFor(it);
            }
        }
        // Each Throwable from the view model is shown through the RequestView's error display.
        CommonUtilsKt.observe(this, (LiveData)model.getError(), (kotlin.jvm.functions.Function1)(new ErrorObserver()));

        final class ChannelsObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            ChannelsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.handle((List)value);
                return Unit.INSTANCE;
            }

            public final void handle(List<? extends Channel> it) {
                ChannelPickerListFragment fragment = ChannelPickerListFragment.this;
                Intrinsics.checkExpressionValueIsNotNull((Object)it, "it");
                ChannelPickerListFragment.access$showChannels(fragment, it);
            }
        }
        // Each emitted list rebuilds the adapter through showChannels.
        CommonUtilsKt.observe(this, (LiveData)model.getChannels(), (kotlin.jvm.functions.Function1)(new ChannelsObserver()));

        final class ChannelUpdateObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            ChannelUpdateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.handle((Channel)value);
                return Unit.INSTANCE;
            }

            public final void handle(Channel it) {
                ChannelAdapter channelAdapter = ChannelPickerListFragment.access$getAdapter$p(ChannelPickerListFragment.this);
                Intrinsics.checkExpressionValueIsNotNull((Object)it, "it");
                channelAdapter.updateChannel(it);
            }
        }
        // Single-channel events go to the current adapter, so they rely on a list having arrived
        // first.
        CommonUtilsKt.observe(this, (LiveData)model.getChannelEvents(), (kotlin.jvm.functions.Function1)(new ChannelUpdateObserver()));
    }

    @Override
    public void onDestroyView() {
        // These observers use the fragment as their owner, and the fragment outlives its view.
        // Without removal here, a recreated view would add a second set and handle every value
        // twice.
        ChannelPickerListViewModel model = this.getViewModel();
        ((LiveData)model.getLoading()).removeObservers(this);
        ((LiveData)model.getError()).removeObservers(this);
        ((LiveData)model.getChannels()).removeObservers(this);
        ((LiveData)model.getChannelEvents()).removeObservers(this);
        super.onDestroyView();
        // Cached views belong to the current root view. Clearing them here makes later lookups
        // search getView() again.
        this._$_clearFindViewByIdCache();
    }

    // Number of grid columns that fit into the screen width.
    private final int getSpanCount() {
        // The item width is the item size plus the spacing, both in pixels.
        Resources resources = CommonUtilsKt.requireContext(this).getResources();
        float gridItemWidth = resources.getDimension(com.bradatra.aliceoid.R.dimen.channel_picker_grid_item_size) + resources.getDimension(com.bradatra.aliceoid.R.dimen.channel_picker_grid_item_decoration);
        Resources strictResources = CommonUtilsKt.requireContext(this).getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object)strictResources, "strictContext.resources");
        // For example, a 1080 px screen with a 100 px item and 8 px spacing gives 1080 / 108 = 10
        // columns. The cast drops any fraction, so 1000 / 108 gives 9.
        return (int)((float)strictResources.getDisplayMetrics().widthPixels / gridItemWidth);
    }

    private final void showChannels(List<? extends Channel> channels) {
        // A new adapter is built for every list, so the state of the previous adapter is
        // discarded.
        this.adapter = new ChannelAdapter(channels);
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.channelPickerRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object)recyclerView, "channelPickerRecyclerView");
        ChannelAdapter channelAdapter = this.adapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // The new adapter is installed first, and the RequestView then switches from loading or
        // error to the grid.
        recyclerView.setAdapter((RecyclerView.Adapter)channelAdapter);
        ((RequestView)this._$_findCachedViewById(R.id.channelPickerRequestView)).showContent();
    }

    /**
     * The first call resolves the list view model through Koin, and later calls return the same
     * instance.
     */
    private final ChannelPickerListViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = delegatedProperties[0];
        return (ChannelPickerListViewModel)lazy.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Looks up views under getView() and caches them by id. Before the view exists, or after it is
     * gone, it returns null without caching anything.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public ChannelPickerListFragment() {
        String noName = (String)null;
        kotlin.jvm.functions.Function0<org.koin.core.parameter.ParameterList> parameters = org.koin.core.parameter.ParameterListKt.emptyParameterDefinition();
        this.viewModelLazy = org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt.viewModelByClass(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelPickerListViewModel.class), noName, noName, null, parameters);
    }

    /**
     * Static bridges that let the local observer and retry classes reach the private view model,
     * showChannels and the adapter field. The adapter bridge throws if no list has arrived yet.
     */
    public static final ChannelPickerListViewModel access$getViewModel(ChannelPickerListFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$showChannels(ChannelPickerListFragment fragment, List channels) {
        fragment.showChannels(channels);
    }

    public static final ChannelAdapter access$getAdapter$p(ChannelPickerListFragment fragment) {
        ChannelAdapter channelAdapter = fragment.adapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return channelAdapter;
    }

    /**
     * Holds the create() factory, reached through the static Companion field.
     */
    public static final class Companion {

        public final ChannelPickerListFragment create() {
            return new ChannelPickerListFragment();
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
