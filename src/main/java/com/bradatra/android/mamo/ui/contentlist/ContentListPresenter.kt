/*
 * Loads the root collections for identifier, keeps those worth showing, reloads the featured and
 * downloads ones, and hands the finished list to the view on the main thread. The last list is
 * kept in collections, so onStart shows it without a request. saveState and restoreState carry the
 * view's items across recreation through Parceler. Only one load runs at a time: retry and refresh
 * cancel the previous subscription, and onStop cancels it as well.
 */
package com.bradatra.android.mamo.ui.contentlist

import android.os.Bundle
import android.os.Parcelable
import com.bradatra.android.mamo.api.DataManager
import com.bradatra.android.mamo.api.model.Kind
import com.bradatra.android.mamo.api.model.PartnerConfig
import com.bradatra.android.mamo.api.model.ViewableCollection
import com.bradatra.android.mamo.common.extensions.isNullOrEmpty
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class ContentListPresenter(
  private val view: ContentListContract.View2,
  private val dataManager: DataManager,
  private val partnerConfig: PartnerConfig,
  private val identifier: String,
  private val showDownloads: Boolean,
  private val collectionLinksMode: Boolean
) : ContentListContract.Presenter {
  private var subscription: Subscription? = null
  /**
   * Non-null means onStart shows this list instead of loading. It is set by setCollections and
   * restoreState, and an empty list counts as non-null.
   */
  private var collections: List<ViewableCollection>? = null
  private val collectionsBundleKey = "bundle.collections"

  /**
   * An empty result picks showEmptyState when online and showOffline otherwise. The empty list is
   * still stored, so a later onStart passes it to showItems rather than reloading.
   */
  private fun setCollections(collections: List<ViewableCollection>) {
    this.collections = collections
    if (collections.isNullOrEmpty()) {
      if (view.isOnline) {
        view.showEmptyState()
      } else {
        view.showOffline()
      }
    } else {
      view.showItems(collections)
    }
  }

  /**
   * Featured and downloads collections are fetched again by bradatraId. Every other kind passes
   * through as it is, still with the viewables cleared in buildObservable.
   */
  private fun loadCollection(collection: ViewableCollection): Observable<ViewableCollection> =
    when (collection.kind) {
      Kind.CATEGORY_FEATURED, Kind.CATEGORY_DOWNLOADS -> dataManager.metaDataService
        .getCollection(collection.bradatraId, false, 1)
      else -> Observable.just(collection)
    }

  /**
   * Example: with collectionLinksMode true, a genre browse collection of size 5 is hidden and a
   * collection links one of size 3 is shown. Favourites, bookmarks and continue watching show even
   * when empty.
   */
  private fun shouldShow(collection: ViewableCollection) =
    when (collection.kind) {
      Kind.CATEGORY_FAVOURITE_CHANNELS,
      Kind.CATEGORY_BOOKMARKS,
      Kind.CATEGORY_CONTINUE_WATCHING -> true
      Kind.CATEGORY_DOWNLOADS -> showDownloads || collection.size() > 0
      Kind.CATEGORY_GENRE_BROWSE -> !collectionLinksMode && collection.size() > 0
      Kind.CATEGORY_COLLECTION_LINKS -> collectionLinksMode && collection.size() > 0
      else -> collection.size() > 0
    }

  protected open fun fetchRootCollections(): Observable<List<ViewableCollection>> =
    dataManager.metaDataService.getRootCollection(identifier, showDownloads)

  private fun buildObservable(): Observable<List<ViewableCollection>> =
    fetchRootCollections()
      .flatMap<ViewableCollection> { Observable.from(it) }
      .filter { shouldShow(it) }
      .doOnNext {
        // Rows treat null viewables as not yet loaded and fetch them when bound.
        it.viewables = null
      }
      .flatMap<ViewableCollection> { loadCollection(it) }
      .toList()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  override fun onStart() {
    collections.let {
      if (it != null) {
        view.showItems(it)
      } else {
        retry()
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun saveState(outState: Bundle) {
    // Saves what the view holds, not collections. When view.items is null nothing is written, and
    // onStart will load again.
    view.items.let {
      if (it != null) {
        val parcelables = it.map { org.parceler.Parcels.wrap(it) }.toTypedArray()
        outState.putParcelableArray(collectionsBundleKey, parcelables as Array<out Parcelable>)
      }
    }
  }

  override fun onStop() {
    subscription?.unsubscribe()
  }

  @Suppress("UNCHECKED_CAST")
  override fun restoreState(state: Bundle) {
    val bundle = state.getParcelableArray(collectionsBundleKey)
    if (bundle != null) {
      this.collections = bundle.map { org.parceler.Parcels.unwrap<ViewableCollection>(it) }
    }
  }

  override fun retry() {
    subscription?.unsubscribe()
    // showLoading fires on subscribe, and dispatchActivity fires after either success or error.
    // Failures go to showError.
    subscription = buildObservable()
      .doOnSubscribe { view.showLoading() }
      .doOnTerminate { view.dispatchActivity() }
      .subscribe({ collections -> setCollections(collections) },
                 { view.showError(it) })
  }

  override fun refresh() {
    subscription?.unsubscribe()
    // Unlike retry, this calls neither showLoading nor dispatchActivity, and failures go to
    // showErrorMessage.
    subscription = buildObservable()
      .subscribe({ collections -> setCollections(collections) },
                 { view.showErrorMessage(it) })
  }
}
