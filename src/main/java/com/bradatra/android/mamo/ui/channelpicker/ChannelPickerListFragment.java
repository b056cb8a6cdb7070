package com.bradatra.android.mamo.ui.channelpicker;

import android.arch.lifecycle.LiveData;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.j;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.f.b.k;
import c.f.b.s;
import c.f.b.u;
import c.f_2;
import c.i.g;
import c.t;

import com.bradatra.android.mamo.R;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.ui.channelpicker.adapter.ChannelAdapter;
import com.bradatra.android.mamo.ui.channelpicker.viewmodel.ChannelPickerListViewModel;
import com.bradatra.android.mamo.ui.views.RequestView;
import com.bradatra.android.mamo.utils.GridSpacingItemDecoration;

import java.util.HashMap;
import java.util.List;

/**
 * One page of the channel picker: a grid of channels behind a RequestView that shows loading,
 * error or the grid.
 */
public final class ChannelPickerListFragment extends j {

    private final f_2 viewModelLazy;
    private ChannelAdapter adapter;
    private HashMap _$_findViewCache;
    static final g[] delegatedProperties = {(g)u.a(new s(u.a(ChannelPickerListFragment.class), "viewModel", "getViewModel()Lcom/bradatra/android/mamo/ui/channelpicker/viewmodel/ChannelPickerListViewModel;"))};
    public static final ChannelPickerListFragment.Companion Companion = new ChannelPickerListFragment.Companion((c.f.b.g)null);

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c.f.b.j.b(inflater, "inflater");
        // attachToRoot is false because the container only supplies layout params here.
        return inflater.inflate(com.bradatra.aliceoid.R.layout.fragment_channel_picker, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        c.f.b.j.b(view, "view");
        super.a(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.channelPickerRecyclerView);
        // The column count is computed once, when this view is set up.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager(recyclerView.getContext(), this.getSpanCount())));
        recyclerView.a((RecyclerView.h)(new GridSpacingItemDecoration(recyclerView.getResources().getDimension(com.bradatra.aliceoid.R.dimen.channel_picker_grid_item_decoration))));
        RequestView requestView = (RequestView)this._$_findCachedViewById(R.id.channelPickerRequestView);

        final class RetryAction extends k implements c.f.a.a_2 {
            RetryAction() {
                super(0);
            }

            /**
             * Retry reloads the whole channel list through the view model.
             */
            public final void retry() {
                ChannelPickerListFragment.access$getViewModel(ChannelPickerListFragment.this).loadChannels();
            }

            @Override
            public Object invoke() {
                this.retry();
                return t.a;
            }
        }
        requestView.setOnRetryClickListener((c.f.a.a_2)(new RetryAction()));
        RecyclerView contentView = (RecyclerView)this._$_findCachedViewById(R.id.channelPickerRecyclerView);
        c.f.b.j.a((Object)contentView, "channelPickerRecyclerView");
        // The grid is the RequestView's content layout. showChannels reveals it with
        // showContent().
        requestView.setContentLayout((View)contentView);
        ChannelPickerListViewModel model = this.getViewModel();
        // Loading starts each time this method runs, so every new view issues its own request.
        model.loadChannels();

        final class LoadingObserver extends k implements c.f.a.b_2 {
            LoadingObserver() {
                super(1);
            }

            @Override
            public Object a(Object value) {
                this.handle((Boolean)value);
                return t.a;
            }

            public final void handle(Boolean it) {
                RequestView loadingView = (RequestView)ChannelPickerListFragment.this._$_findCachedViewById(R.id.channelPickerRequestView);
                c.f.b.j.a((Object)it, "it");
                loadingView.setLoading(it.booleanValue());
            }
        }
        CommonUtilsKt.observe(this, (LiveData)model.getLoading(), (c.f.a.b_2)(new LoadingObserver()));

        final class ErrorObserver extends k implements c.f.a.b_2 {
            ErrorObserver() {
                super(1);
            }

            @Override
            public Object a(Object value) {
                this.handle((Throwable)value);
                return t.a;
            }

            public final void handle(Throwable it) {
                RequestView errorView = (RequestView)ChannelPickerListFragment.this._$_findCachedViewById(R.id.channelPickerRequestView);
                c.f.b.j.a((Object)it, "it");
                errorView.showErrorFor(it);
            }
        }
        CommonUtilsKt.observe(this, (LiveData)model.getError(), (c.f.a.b_2)(new ErrorObserver()));

        final class ChannelsObserver extends k implements c.f.a.b_2 {
            ChannelsObserver() {
                super(1);
            }

            @Override
            public Object a(Object value) {
                this.handle((List)value);
                return t.a;
            }

            public final void handle(List<? extends Channel> it) {
                ChannelPickerListFragment fragment = ChannelPickerListFragment.this;
                c.f.b.j.a((Object)it, "it");
                ChannelPickerListFragment.access$showChannels(fragment, it);
            }
        }
        // Every list emission builds a new adapter and drops the previous one.
        CommonUtilsKt.observe(this, (LiveData)model.getChannels(), (c.f.a.b_2)(new ChannelsObserver()));

        final class ChannelUpdateObserver extends k implements c.f.a.b_2 {
            ChannelUpdateObserver() {
                super(1);
            }

            @Override
            public Object a(Object value) {
                this.handle((Channel)value);
                return t.a;
            }

            public final void handle(Channel it) {
                ChannelAdapter channelAdapter = ChannelPickerListFragment.access$getAdapter$p(ChannelPickerListFragment.this);
                c.f.b.j.a((Object)it, "it");
                channelAdapter.updateChannel(it);
            }
        }
        // Updates go to the current adapter, so a channel list must have been delivered before the
        // first update.
        CommonUtilsKt.observe(this, (LiveData)model.getUpdateEvents(), (c.f.a.b_2)(new ChannelUpdateObserver()));
    }

    @Override
    public void j() {
        super.j();
        // Cached views belong to the current root view. Clearing them here makes later lookups
        // search C() again.
        this._$_clearFindViewByIdCache();
    }

    // Number of grid columns that fit into the screen width.
    private final int getSpanCount() {
        Resources resources = CommonUtilsKt.requireContext(this).getResources();
        float gridItemWidth = resources.getDimension(com.bradatra.aliceoid.R.dimen.channel_picker_grid_item_size) + resources.getDimension(com.bradatra.aliceoid.R.dimen.channel_picker_grid_item_decoration);
        Resources strictResources = CommonUtilsKt.requireContext(this).getResources();
        c.f.b.j.a((Object)strictResources, "strictContext.resources");
        // Truncating division gives whole columns, e.g. 1080 px over a 300 px cell (item plus
        // spacing) is 3.6, so 3. The screen must fit at least one cell, because GridLayoutManager
        // rejects a span count of 0.
        return (int)((float)strictResources.getDisplayMetrics().widthPixels / gridItemWidth);
    }

    /**
     * This is the only place adapter is assigned.
     */
    private final void showChannels(List<? extends Channel> channels) {
        this.adapter = new ChannelAdapter(channels);
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.channelPickerRecyclerView);
        c.f.b.j.a((Object)recyclerView, "channelPickerRecyclerView");
        ChannelAdapter channelAdapter = this.adapter;
        if (channelAdapter == null) {
            c.f.b.j.b("adapter");
        }

        recyclerView.setAdapter((RecyclerView.a_2)channelAdapter);
        ((RequestView)this._$_findCachedViewById(R.id.channelPickerRequestView)).showContent();
    }

    private final ChannelPickerListViewModel getViewModel() {
        f_2 lazy = this.viewModelLazy;
        g property = delegatedProperties[0];
        return (ChannelPickerListViewModel)lazy.a();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            // With no root view the lookup returns null and caches nothing, so a later call can
            // still find the view.
            View rootView = this.C();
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
        this.viewModelLazy = org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt.viewModelByClass(this, u.a(ChannelPickerListViewModel.class), noName, noName, null, parameters);
    }

    public static final ChannelPickerListViewModel access$getViewModel(ChannelPickerListFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$showChannels(ChannelPickerListFragment fragment, List channels) {
        fragment.showChannels(channels);
    }

    public static final ChannelAdapter access$getAdapter$p(ChannelPickerListFragment fragment) {
        ChannelAdapter channelAdapter = fragment.adapter;
        if (channelAdapter == null) {
            c.f.b.j.b("adapter");
        }

        return channelAdapter;
    }

    public static final class Companion {

        /**
         * Creates the page with no arguments. Its data comes from the view model.
         */
        public final ChannelPickerListFragment create() {
            return new ChannelPickerListFragment();
        }

        private Companion() {
        }

        public Companion(c.f.b.g marker) {
            this();
        }
    }
}
