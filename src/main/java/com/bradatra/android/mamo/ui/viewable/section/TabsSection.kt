/*
 * Draws a row of radio-button tabs and rebuilds it from a ViewableTabs model on each bind. A click
 * hands the tab to the section adapter. A checked change restyles the button and writes its index
 * back into the model's selectedIndex.
 */
package com.bradatra.android.mamo.ui.viewable.section

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.R.id as ViewIds
import com.bradatra.android.mamo.common.config.DateTimeUtils
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.extensions.inflate3
import com.bradatra.android.mamo.common.localization.getString
import com.bradatra.android.mamo.ui.viewable.models.AboutTabModel
import com.bradatra.android.mamo.ui.viewable.models.EpisodeTabModel
import com.bradatra.android.mamo.ui.viewable.models.TvScheduleTabModel
import com.bradatra.android.mamo.ui.viewable.models.ViewableTab
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs
import com.bradatra.android.mamo.ui.viewable.section.binding.Bindable
import com.bradatra.android.mamo.ui.viewable.section.binding.ViewableSectionAdapter
import com.bradatra.android.mamo.ui.views.TabIndicatorDrawable

class TabsSection(
    context: Context,
    private val sectionAdapter: ViewableSectionAdapter
) : FrameLayout(context), Bindable<ViewableTabs> {

    init {
        // Sized as a full-width, wrap-content RecyclerView row.
        layoutParams = RecyclerView.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.viewable_tabs_section,
            this,
            true
        )
    }

    /**
     * Unknown tab types get an empty title. A schedule tab's title includes the broadcast date
     * formatted from its timeStampMillis.
     */
    private fun getTabTitle(tab: ViewableTab) = when (tab) {
        is AboutTabModel ->
            getString(context, R.string.details_page_about)
        is EpisodeTabModel ->
            getString(context, R.string.details_page_episodes)
        is TvScheduleTabModel -> {
            getString(
                context,
                R.string.viewable_tv_schedule_tab_title,
                DateTimeUtils.getBroadcastDateFormat(tab.timeStampMillis)
            )
        }
        else -> ""
    }

    /**
     * A checked tab uses the partner theme's accent colour for both indicator and text; an
     * unchecked tab uses the app background colour.
     */
    private fun styleTab(button: RadioButton, checked: Boolean) {
        val context = button.context
        val partnerTheme = ThemeHelper.getPartnerTheme(context)
        val color = if (checked) partnerTheme.themeAccentColor else partnerTheme.themeAppBackground
        button.background = TabIndicatorDrawable(context, color)
        button.setTextColor(color)
    }

    override fun bind(model: ViewableTabs) {
        val tabHeader = findViewById<RadioGroup>(ViewIds.tabHeader)
        // Clearing first keeps repeated binds from stacking duplicate buttons.
        tabHeader.removeAllViews()

        model.tabs.forEachIndexed { index, tab ->
            val button = tabHeader.inflate3(
                R.layout.view_tab_indicator
            ) as RadioButton
            // RadioGroup tracks the checked button by id, so each button needs a unique id for
            // single selection to work.
            button.id = View.generateViewId()
            button.text = getTabTitle(tab)
            button.isChecked = index == model.selectedIndex
            // Styled by hand here because the checked-change listener is not yet attached when
            // isChecked is set.
            styleTab(button, button.isChecked)
            button.setOnClickListener { sectionAdapter.replaceTab(tab) }
            button.setOnCheckedChangeListener { _, isChecked ->
                styleTab(button, isChecked)
                // Keeping the index in the model lets a later bind check the same tab again.
                if (isChecked) model.selectedIndex = index
            }

            tabHeader.addView(button)
        }
    }

}
