/*
 * Shows a mixed list of ViewableItem models as section views in a RecyclerView. getItemViewType
 * maps each model class to a number, and createSection turns that number back into a view that is
 * both a View and a Bindable; onBindViewHolder then passes the item at that position to the view.
 * setItems places the currently selected tab's model right after the ViewableTabs entry, and
 * replaceTab later swaps that tab model in place, so the tab content row stays just below the tab
 * strip.
 */
package com.bradatra.android.mamo.ui.viewable.section.binding

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity
import com.bradatra.android.mamo.ui.viewable.models.AboutTabModel
import com.bradatra.android.mamo.ui.viewable.models.EpisodeTabModel
import com.bradatra.android.mamo.ui.viewable.models.TvScheduleTabModel
import com.bradatra.android.mamo.ui.viewable.models.ViewableActions
import com.bradatra.android.mamo.ui.viewable.models.ViewableAuthBlocker
import com.bradatra.android.mamo.ui.viewable.models.ViewableItem
import com.bradatra.android.mamo.ui.viewable.models.ViewablePurchaseBlocker
import com.bradatra.android.mamo.ui.viewable.models.ViewableSimpleMetadata
import com.bradatra.android.mamo.ui.viewable.models.ViewableTab
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs
import com.bradatra.android.mamo.ui.viewable.section.MetadataSection
import com.bradatra.android.mamo.ui.viewable.section.PurchaseBlockerSection
import com.bradatra.android.mamo.ui.viewable.section.TabsSection
import com.bradatra.android.mamo.ui.viewable.section.ViewableActionsSection
import com.bradatra.android.mamo.ui.viewable.section.ViewableAuthBlockerSection
import com.bradatra.android.mamo.ui.viewable.section.tab.AboutTabView
import com.bradatra.android.mamo.ui.viewable.section.tab.episode.EpisodeTabView
import com.bradatra.android.mamo.ui.viewable.section.tab.tvschedule.TvScheduleTabView

class ViewableSectionAdapter(
    private val activity: ViewableViewActivity
) : RecyclerView.Adapter<ViewableSectionAdapter.SectionViewHolder>() {

    private var items: MutableList<ViewableItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must stay in step with the cases in createSection. An item of any other class
     * throws here, before a view holder is ever created.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ViewableSimpleMetadata -> 0
            is ViewableActions -> 1
            is ViewableAuthBlocker -> 2
            is ViewablePurchaseBlocker -> 3
            is ViewableTabs -> 4
            is AboutTabModel -> 5
            is EpisodeTabModel -> 6
            is TvScheduleTabModel -> 7
            else -> throw IllegalStateException("Type not supported")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SectionViewHolder {
        return SectionViewHolder(createSection(parent, viewType))
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        holder.section.bind(items[position])
    }

    /**
     * Swaps the first item that is a ViewableTab and redraws only that row. If the list holds no
     * such item, the call does nothing.
     */
    fun replaceTab(tab: ViewableTab) {
        val index = items.indexOfFirst { it is ViewableTab }

        if (index != -1) {
            items[index] = tab
            notifyItemChanged(index)
        }
    }

    /**
     * Changes the caller's list in place. For example, with ViewableTabs at index 2 of a 4-item
     * list, the selected tab model is inserted at index 3 and the old index 3 moves to 4.
     * selectedIndex must be a valid index into tabs.tabs, or the lookup throws.
     */
    fun setItems(value: MutableList<ViewableItem>) {
        val tabsIndex = value.indexOfFirst { it is ViewableTabs }

        if (tabsIndex != -1) {
            val tabs = value[tabsIndex] as ViewableTabs

            // Add currently selected tab.
            if (tabsIndex == value.lastIndex) {
                value.add(tabs.tabs[tabs.selectedIndex])
            } else {
                value.add(tabsIndex + 1, tabs.tabs[tabs.selectedIndex])
            }
        }

        items = value
        notifyDataSetChanged()
    }

    /**
     * The unchecked cast holds because the view type was taken from the item's own class, so each
     * section only ever receives the model type it handles. TabsSection is the only section that
     * also gets this adapter.
     */
    private fun createSection(parent: ViewGroup, viewType: Int): Bindable<ViewableItem> {
        return when (viewType) {
            0 -> MetadataSection(activity)
            1 -> ViewableActionsSection(activity)
            2 -> ViewableAuthBlockerSection(activity)
            3 -> PurchaseBlockerSection(activity)
            4 -> TabsSection(activity, this)
            5 -> AboutTabView(activity)
            6 -> EpisodeTabView(activity)
            7 -> TvScheduleTabView(activity)
            else -> throw IllegalStateException("Type not supported")
        } as Bindable<ViewableItem>
    }

    /**
     * The section doubles as the item view, so every Bindable that createSection returns must be a
     * View subclass or this cast fails.
     */
    class SectionViewHolder(
        val section: Bindable<ViewableItem>
    ) : RecyclerView.ViewHolder(section as View)
}
