/*
 * Loads a genre collection's items, sorts them by title for the view's locale and hands them to
 * the view, keeping the sorted list in memory. onStart shows the cached list or starts loadGenres,
 * and onStop cancels the running request. The two Bundle methods copy the list into and out of
 * saved state as Parceler-wrapped objects, so it survives a configuration change.
 */
package com.bradatra.android.mamo.ui.genres

import android.os.Bundle
import com.bradatra.android.mamo.api.DataManager
import com.bradatra.android.mamo.api.model.ViewableInterface
import com.bradatra.android.mamo.common.LocalizedSortComparator
import org.parceler.Parcels
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.text.Collator

class GenreBrowsePresenter(val view: GenreBrowseContract.GenreBrowseView,
                                   private val collectionId: String,
                                   private val dataManager: DataManager) : GenreBrowseContract.GenreBrowsePresenter {

    private val BUNDLE_VIEWABLES_KEY = "bundle.viewables"
    private var viewables: List<ViewableInterface>? = null
    private var subscription: Subscription? = null

    override fun onStart() {
        viewables?.let { viewables ->
            view.showViewables(viewables)
        } ?: loadGenres()
    }

    /**
     * Writes the cached list into the bundle; nothing is written if no load has finished yet.
     */
    override fun restoreState(outState: Bundle) {
        viewables?.let { viewables ->
            val parcelables = viewables.map { Parcels.wrap(it) }.toTypedArray()
            outState.putParcelableArray(BUNDLE_VIEWABLES_KEY, parcelables)
        }
    }

    override fun onStop() {
        subscription?.unsubscribe()
    }

    /**
     * Reads the list back from the bundle; when the key is absent the cache is left as it is, so
     * onStart fetches again.
     */
    override fun saveState(restoreState: Bundle) {
        restoreState.getParcelableArray(BUNDLE_VIEWABLES_KEY)?.let { stateViewables ->
            viewables = stateViewables.map { Parcels.unwrap<ViewableInterface>(it) }
        }
    }

    override fun loadGenres() {
        subscription = dataManager.metaDataService.getGenreCollection(collectionId)
                .subscribeOn(Schedulers.io())
                .map {
                    // Collection edges are unwrapped to their nodes and sorted on the IO thread by
                    // title, using a Collator for the view's locale.
                    val sortedViewablesList = it.viewables.edges.map { it.node }.sortedWith(LocalizedSortComparator({ it.title }, Collator.getInstance(view.getLocale())))
                    sortedViewablesList
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .doOnNext { view.hideProgress() }
                .subscribe({
                    viewables = it
                    view.showViewables(it)
                },
                        {
                            view.showError(it)
                        })
    }
}
