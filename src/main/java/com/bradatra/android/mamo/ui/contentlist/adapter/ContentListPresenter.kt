/*
 * Binds one start-page row: a horizontal, snapping RecyclerView over itemAdapter, with loading,
 * error and list views switched by two flags. The row is the view of a ContentListPresenter2
 * created in init, and that presenter reports back through onLoadStarted, setLoaded and
 * refreshList. The two-argument bindHolder asks for a load only when the collection has no
 * viewables yet and the row is idle, then does the view setup. detach drops the refresh hook and
 * stops the presenter.
 */
package com.bradatra.android.mamo.ui.contentlist.adapter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import com.bradatra.android.common.rx.GravitySnapHelper
import com.bradatra.android.mamo.api.DataManager
import com.bradatra.android.mamo.api.model.ViewableCollection
import com.bradatra.android.mamo.common.analytics2.StartPageTracker
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.ui.views.SpacedTileDrawable

abstract class ContentListPresenter<T : ModuleRowHolder>(
  private val itemAdapter: ViewableCollectionAdapter<*>,
  dataManager: DataManager
) : ContentListContract.View2 {
  /**
   * Set only through onLoadStarted and setLoaded, so loading and failed are never both true after
   * either call.
   */
  private var loading = false
  private var failed = false

  private lateinit var presenter: ContentListContract.Presenter
  private var refreshCallback: Function0<Unit>? = null

  init {
    setPresenter(ContentListPresenter2(this, dataManager))
  }

  override fun getItemAdapter(): ViewableCollectionAdapter<*> = itemAdapter

  protected open val isLoading: Boolean
    get() = loading

  protected val hasFailed: Boolean
    get() = failed

  /**
   * Passes the callback to presenter.refresh; nothing is stored here.
   */
  open fun setRebindView(rebindView: Function0<Unit>) {
    presenter.refresh(rebindView)
  }

  fun currentCollection(): ViewableCollection = itemAdapter.collection

  fun getCollection(): ViewableCollection = currentCollection()

  fun setPresenter(presenter: ContentListContract.Presenter) {
    this.presenter = presenter
  }

  protected fun createTileDrawable(drawableRes: Int, horizontalSpacingRes: Int, verticalSpacingRes: Int,
      context: Context): SpacedTileDrawable {
    val resources = context.resources
    return SpacedTileDrawable(
        VectorDrawableCompat.create(resources, drawableRes, context.theme),
        resources.getDimensionPixelSize(horizontalSpacingRes),
        resources.getDimensionPixelSize(verticalSpacingRes),
        ThemeHelper.from(context).placeholderColor()
    )
  }

  open fun bindHolder(viewHolder: ModuleRowHolder) {
    val recyclerView = viewHolder.recyclerView
    recyclerView.setHasFixedSize(true)
    recyclerView.isNestedScrollingEnabled = false
    recyclerView.adapter = itemAdapter
    val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    // Prefetches as many tiles as the presenter reports columns, so the first screenful is ready
    // when the row scrolls in.
    layoutManager.initialPrefetchItemCount = presenter.getColumnCount(recyclerView.context)
    recyclerView.layoutManager = layoutManager
    // Cleared so that attaching the snap helper to a rebound holder finds no fling listener left
    // from an earlier bind.
    recyclerView.onFlingListener = null
    val snapHelper = GravitySnapHelper(Gravity.START, false)
    snapHelper.attachToRecyclerView(recyclerView)
    // Example: after setLoaded(false), loading is false and failed is true. The list and loading
    // view are then hidden and the error layout is shown.
    recyclerView.visibility = if (failed) View.GONE else View.VISIBLE
    // Holds only the last bound list, and refreshList invalidates that list's decorations. detach
    // clears it, after which refreshList does nothing.
    refreshCallback = { recyclerView.invalidateItemDecorations() }
    viewHolder.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    viewHolder.errorLayout.visibility = if (failed) View.VISIBLE else View.GONE
  }

  open fun bindHolder(viewHolder: ModuleRowHolder, callback: ContentListContract.Callback2?) {
    // A failed row is not reloaded on rebind; only the retry click below loads it again.
    if (currentCollection().viewables == null && !loading && !failed) {
      presenter.bindView(callback)
    }
    viewHolder.retryLayout.setOnClickListener {
      val kind = currentCollection().kind.toString()
      val bradatraId = currentCollection().bradatraId
      StartPageTracker.INSTANCE.trackCategoryRetryClicked(kind, bradatraId)
      presenter.bindView(callback)
      callback?.onLoad(this)
    }
    bindHolder(viewHolder)
  }

  override fun setLoaded(success: Boolean) {
    loading = false
    failed = !success
  }

  override fun onLoadStarted() {
    loading = true
    failed = false
  }

  open fun detach() {
    refreshCallback = null
    presenter.onStop()
  }

  override fun isEmpty(): Boolean = false

  override fun refreshList() {
    if (refreshCallback != null) refreshCallback!!.invoke()
  }

  protected fun getActivity(context: Context): Activity {
    // The context must be an Activity or a ContextWrapper directly around one. Otherwise a cast
    // throws ClassCastException.
    if (context is Activity) return context
    return (context as ContextWrapper).baseContext as Activity
  }
}
