/*
 * Loads one genre collection and publishes its progress, the resulting viewables and any error as
 * three LiveData values for a screen to observe. loadCollection runs the metadata request on the
 * IO scheduler and uses ViewablesMapper to turn the response into a plain viewable list. Results
 * are delivered on the main thread, where LiveData setValue is allowed.
 */
package com.bradatra.android.mamo.ui.genres.collection;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

public final class GenreCollectionViewModel
extends ViewModel {
    private final DataManager dataManager;
    private final MutableLiveData<Throwable> error;
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<List<ViewableInterface>> viewables;

    public GenreCollectionViewModel(DataManager dataManager) {
        Intrinsics.checkParameterIsNotNull((Object)dataManager, "dataManager");
        this.dataManager = dataManager;
        this.loading = new MutableLiveData<>();
        this.viewables = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    public final MutableLiveData<Throwable> getError() {
        return this.error;
    }

    public final void loadCollection(String collectionId) {
        Intrinsics.checkParameterIsNotNull((Object)collectionId, "collectionId");

        // doOnSubscribe runs on the calling thread, so loading is set to true there, and
        // loadCollection must be called on the main thread. doOnTerminate comes after observeOn,
        // so it clears loading on the main thread after either success or error. Each call starts
        // a separate request; with two in flight, the first to finish sets loading to false.
        this.dataManager.getMetaDataService().getCollection(collectionId, true, 0).subscribeOn(Schedulers.io()).map((Func1) ViewablesMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0(){

            @Override
            public final void call() {
                GenreCollectionViewModel.this.getLoading().setValue(true);
            }
        }).doOnTerminate(new Action0(){

            @Override
            public final void call() {
                GenreCollectionViewModel.this.getLoading().setValue(false);
            }
        }).subscribe(new Action1(){

            public final void onViewablesLoaded(List<? extends ViewableInterface> viewables) {
                // Replaces the whole published list with the mapped result.
                GenreCollectionViewModel.this.getViewables().setValue((List<ViewableInterface>) viewables);
            }

            @Override
            public void call(Object o) {
                onViewablesLoaded((List) o);
            }
        }, new Action1(){

            public final void onErrorLoaded(Throwable throwable) {
                // Errors are published without clearing viewables, so the last successful list
                // stays available.
                GenreCollectionViewModel.this.getError().setValue(throwable);
            }

            @Override
            public void call(Object o) {
                onErrorLoaded((Throwable) o);
            }
        });
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final MutableLiveData<List<ViewableInterface>> getViewables() {
        return this.viewables;
    }
}
