/*
 * Shows a channel's TV schedule as a list inside a view that is itself a RecyclerView item, with a
 * toggle that hides or restores the broadcasts before the selected one. bind installs the schedule
 * adapter and wires the toggle. updateToggleState reads that adapter back from the list, so bind
 * must run before any toggle state is applied. The expanded or collapsed flag lives on the model,
 * so a rebind keeps the user's choice.
 */
package com.bradatra.android.mamo.ui.viewable.section.tab.tvschedule

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.api.model.Broadcast
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.common.localization.getString as getLocalizedString
import com.bradatra.android.mamo.ui.viewable.models.TvScheduleTabModel
import com.bradatra.android.mamo.ui.viewable.section.binding.Bindable

class TvScheduleTabView constructor(context : Context) : FrameLayout(context),
        Bindable<TvScheduleTabModel> {

    init {
        // RecyclerView.LayoutParams are used because this view is placed in a RecyclerView: full
        // width, with height following the inflated schedule.
        val lp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = lp
        val inflater = LayoutInflater.from(context)
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.viewable_tab_tv_schedule, this, true)
    }

    override fun bind(model: TvScheduleTabModel) {
        // Each bind builds a fresh layout manager and adapter, so a reused item view never keeps
        // the previous model's list.
        val lm = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        val rv = findViewById<RecyclerView>(ViewIds.id.tvScheduleRv)
        rv.adapter = TvScheduleAdapter(model)
        findViewById<RecyclerView>(ViewIds.id.tvScheduleRv).layoutManager = lm
        findViewById<RecyclerView>(ViewIds.id.tvScheduleRv).isNestedScrollingEnabled = false

        val currentDate = model.selectedBroadcast
        // The toggle appears only when there are earlier broadcasts to hide. With broadcasts [A,
        // B, C], selecting B (index 1) shows it and selecting A (index 0) hides it. A selection
        // absent from the list gives -1 and also shows it.
        if (currentDate != null && model.channel.broadcasts.indexOf(currentDate) != 0) {
            val view = findViewById<TextView>(ViewIds.id.viewableViewToggleMoreTv)
            view.setVisible(true)
            view.setOnClickListener {
                // The flag is flipped on the model rather than locally, so the state survives
                // rebinding.
                model.isShowingEntireDay = model.isShowingEntireDay.not()
                updateToggleState(currentDate, model.isShowingEntireDay)
            }
            // Applied once right away so the first layout already matches the stored flag.
            updateToggleState(currentDate, model.isShowingEntireDay)
        } else {
            val view = findViewById<TextView>(ViewIds.id.viewableViewToggleMoreTv)
            view.setVisible(false)
        }
    }

    private fun updateToggleState(currentBroadcast: Broadcast, showingEntireDay: Boolean) {
        val view = findViewById<TextView>(ViewIds.id.viewableViewToggleMoreTv)
        view.text = view.context.getLocalizedString(if (showingEntireDay) {
            R.string.viewable_tv_schedule_show_less
        } else {
            R.string.viewable_tv_schedule_show_more
        })
        // This cast holds only because bind installed a TvScheduleAdapter before the toggle could
        // call this.
        val scheduleAdapter = findViewById<RecyclerView>(ViewIds.id.tvScheduleRv).adapter as TvScheduleAdapter
        if (showingEntireDay) {
            scheduleAdapter.restorePastBroadcasts()
        } else {
            scheduleAdapter.removeBroadcastsBefore(currentBroadcast)
        }
    }
}
