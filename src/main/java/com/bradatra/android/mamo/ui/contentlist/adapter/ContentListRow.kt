/*
 * Sizes and labels a start-page row with a title and a see-all link, on top of the base row
 * binding. When isEmptyRowEnabled is set, a loaded collection with no edges collapses to
 * emptyHeightPx with no margins. Otherwise the row takes rowHeightRes and the standard margins.
 * The see-all click hands bradatraId and title to the subclass's openCollection.
 */
package com.bradatra.android.mamo.ui.contentlist.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.api.DataManager

abstract class ContentListRow(adapter: ViewableCollectionAdapter<*>, dataManager: DataManager) : ContentListPresenter<ContentListRow.RefreshSectionHolder>(adapter, dataManager) {
  /**
   * Never reassigned here, so an empty row collapses to zero height.
   */
  private var emptyHeightPx: Int = 0

  protected open val rowHeightRes = R.dimen.start_vod_row_height

  protected open val isEmptyRowEnabled = true

  override fun getLayoutRes() = R.layout.row_start_page_item_refresh_section

  override fun isEmpty(): Boolean = true

  class RefreshSectionHolder(itemView: View) : ModuleRowHolder(itemView) {
    val titleView: TextView =
      itemView.findViewById(com.bradatra.android.mamo.R.id.startPageRefreshListTitleTv) as TextView
    val seeAllView: TextView =
      itemView.findViewById(com.bradatra.android.mamo.R.id.startPageRefreshListSeeAllTv) as TextView

    /**
     * Runs once per holder, so rebinding adds no further spacing decoration.
     */
    init {
      addSpacingDecoration(R.dimen.base_layout_margin)
    }
  }

  abstract fun openCollection(context: Context, bradatraId: String, title: String)

  override fun bindHolder(viewHolder: ModuleRowHolder) {
    super.bindHolder(viewHolder)
    val holder = viewHolder as RefreshSectionHolder

    val viewables = currentCollection().viewables
    val edges = viewables?.edges
    // Null viewables mean the collection is not loaded yet, so the row keeps full height for the
    // loading placeholder. Only a loaded, empty edges list collapses it.
    val heightAndMargin = if (viewables != null && edges != null && edges.isEmpty() && isEmptyRowEnabled) {
      Pair(emptyHeightPx, 0)
    } else {
      val resources = viewHolder.itemView.context.resources
      Pair(
        resources.getDimensionPixelSize(rowHeightRes),
        resources.getDimensionPixelSize(R.dimen.start_item_margin_top_bottom)
      )
    }
    // Assumes the item view sits inside a RecyclerView.
    val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
    layoutParams.height = heightAndMargin.first
    layoutParams.topMargin = heightAndMargin.second
    layoutParams.bottomMargin = heightAndMargin.second

    viewHolder.loadingView.background = createTileDrawable(
      R.drawable.ic_vod_loading,
      R.dimen.base_layout_margin,
      R.dimen.start_item_row_list_margin_top,
      viewHolder.loadingView.context
    )

    holder.titleView.text = currentCollection().title
    // Reads currentCollection at click time, so it uses whatever collection the adapter holds at
    // that moment.
    holder.seeAllView.setOnClickListener {
      openCollection(holder.itemView.context, currentCollection().bradatraId, currentCollection().title)
    }
  }
}
