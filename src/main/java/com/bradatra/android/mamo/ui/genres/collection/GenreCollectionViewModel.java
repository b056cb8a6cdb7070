package com.bradatra.android.mamo.ui.genres.collection;

import android.arch.lifecycle.l;
import android.arch.lifecycle.q;

import c.f.b.j;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import f.c.d_2;

import java.util.List;

/**
 * Loads one collection and exposes the loading flag, the mapped viewables and any error through
 * three holders that observers read.
 */
public final class GenreCollectionViewModel
extends q {
    private final DataManager dataManager;
    private final l<Throwable> error;
    private final l<Boolean> loading;
    private final l<List<ViewableInterface>> viewables;

    public GenreCollectionViewModel(DataManager dataManager) {
        c.f.b.j.b((Object)dataManager, "dataManager");
        this.dataManager = dataManager;
        this.loading = new l<>();
        this.viewables = new l<>();
        this.error = new l<>();
    }

    public final l<Throwable> getError() {
        return this.error;
    }

    public final void loadCollection(String collectionId) {
        c.f.b.j.b((Object)collectionId, "collectionId");

        // Every call starts a new request, and ViewablesMapper flattens the result before it
        // reaches viewables.
        this.dataManager.getMetaDataService().getCollection(collectionId, true, 0).b(f.g.a_2.b()).d((d_2) ViewablesMapper.INSTANCE).a(f.a.b.a_2.a()).a(new f.c.a_2(){

            @Override
            public final void a() {
                // This hook sets loading to true and the next hook clears it. A failed load sets
                // only error and leaves viewables as they were.
                GenreCollectionViewModel.this.getLoading().b(true);
            }
        }).b(new f.c.a_2(){

            @Override
            public final void a() {
                GenreCollectionViewModel.this.getLoading().b(false);
            }
        }).a(new f.c.b_2(){

            public final void onViewablesLoaded(List<? extends ViewableInterface> viewables) {
                GenreCollectionViewModel.this.getViewables().b((List<ViewableInterface>) viewables);
            }

            @Override
            public void call(Object o) {
                onViewablesLoaded((List) o);
            }
        }, new f.c.b_2(){

            public final void onErrorLoaded(Throwable throwable) {
                GenreCollectionViewModel.this.getError().b(throwable);
            }

            @Override
            public void call(Object o) {
                onErrorLoaded((Throwable) o);
            }
        });
    }

    public final l<Boolean> getLoading() {
        return this.loading;
    }

    public final l<List<ViewableInterface>> getViewables() {
        return this.viewables;
    }
}
