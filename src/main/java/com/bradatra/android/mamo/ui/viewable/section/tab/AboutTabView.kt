/*
 * Renders the about tab: a description plus rows of extra info (provider, directors, cast,
 * countries, rating) added under extraInfoLayout. bind clears that container first, so binding
 * again replaces the rows instead of stacking them. Every row comes from inflateInfoRow with its
 * header set. addInfoRow fills in plain text, while addInfoSection switches to clickable name
 * chips when the partner config has keyword search. Tapping a chip records tracking events and
 * opens SearchActivity for that name.
 */
package com.bradatra.android.mamo.ui.viewable.section.tab

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.R.id as ViewIds
import com.bradatra.android.mamo.common.analytics2.SearchTracker
import com.bradatra.android.mamo.common.analytics2.ViewableViewTracker
import com.bradatra.android.mamo.common.config.partnerConfig
import com.bradatra.android.mamo.common.extensions.setTextOrHide
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.common.localization.getPluralString
import com.bradatra.android.mamo.common.localization.getString
import com.bradatra.android.mamo.common.navigation.hasKeywordSearch
import com.bradatra.android.mamo.databinding.EmptyBaseBinding2
import com.bradatra.android.mamo.databinding.ExtraInfoBaseBinding
import com.bradatra.android.mamo.extensions.joinNames
import com.bradatra.android.mamo.ui.search.SearchActivity
import com.bradatra.android.mamo.ui.viewable.models.AboutTabModel
import com.bradatra.android.mamo.ui.viewable.section.binding.Bindable

class AboutTabView(context: Context) : FrameLayout(context), Bindable<AboutTabModel> {

    /**
     * Attaches the tab layout to this FrameLayout, so the findViewById calls below search inside
     * it.
     */
    init {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.viewable_tab_about,
            this, true
        )
    }

    /**
     * With attachToParent set to true, the row is already added to container when this returns;
     * callers only adjust its child views.
     */
    private fun inflateInfoRow(header: String, container: ViewGroup): View {
        val binding: ExtraInfoBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.viewable_view_about_tab_extra_info,
                container, true)
        val root = binding.root

        root.findViewById<TextView>(ViewIds.extraInfoHeaderTv).let {
            it.text = header
        }

        return root
    }

    /**
     * Sets the value text and visibility and hides the chip holder, so the row shows plain text
     * instead of chips.
     */
    private fun addInfoRow(header: String, container: ViewGroup, value: String): View {
        return inflateInfoRow(header, container).apply {
            findViewById<TextView>(ViewIds.extraInfoValueTv).let {
                it.text = value
            }

            findViewById<TextView>(ViewIds.extraInfoValueTv).let {
                it.visibility = VISIBLE
            }

            findViewById<FlexboxLayout>(ViewIds.extraInfoHolder).let {
                it.visibility = GONE
            }
        }
    }

    /**
     * Without keyword search the names become a single text row. A null result from joinNames
     * turns into "" through orEmpty, so the row still appears with an empty value.
     */
    private fun addInfoSection(
        header: String,
        container: ViewGroup,
        values: List<String>,
        type: String
    ): View {

        return if (hasKeywordSearch(partnerConfig(context))) {
            addChipInfoSection(header, container, values, type)
        } else {
            addInfoRow(header, container, values.joinNames().orEmpty())
        }
    }

    /**
     * Empty names are skipped and give no chip. Each chip is inflated with attachToParent false
     * and then added to the flex layout by hand.
     */
    private fun addCastChips(
        headerView: TextView,
        layout: FlexboxLayout,
        values: List<String>,
        type: String
    ) {
        layout.visibility = VISIBLE

        values.filter { it.isNotEmpty() }
                .forEach { name ->
                    val clickableCastBinding: EmptyBaseBinding2 = DataBindingUtil.inflate(
                            LayoutInflater.from(layout.context), R.layout.view_clickable_cast, layout, false)

                    (clickableCastBinding.root as TextView).apply {
                        text = name

                        setOnClickListener {
                            // Both tracking calls receive the header text, such as the cast
                            // heading, not the tapped name; only the search intent uses the name.
                            SearchTracker.INSTANCE.trackSearchStarted(headerView.text.toString())
                            ViewableViewTracker.INSTANCE.trackCastButton(type, headerView.text.toString())
                            context.startActivity(SearchActivity.createIntent(context, name))
                        }
                    }.also {
                        layout.addView(it)
                    }
                }
    }

    /**
     * Builds the same header row as addInfoRow, but shows the name chips in the holder and hides
     * the plain value text.
     */
    private fun addChipInfoSection(
        header: String,
        container: ViewGroup,
        values: List<String>,
        type: String
    ): View = inflateInfoRow(header, container).apply {
        findViewById<TextView>(ViewIds.extraInfoHeaderTv).let { headerView ->
            findViewById<FlexboxLayout>(ViewIds.extraInfoHolder).let { layout ->
                addCastChips(headerView, layout, values, type)
            }
        }

        findViewById<TextView>(ViewIds.extraInfoValueTv).let {
            it.setVisible(false)
        }
    }


    /**
     * Rows are added in a fixed order: provider, directors, cast, countries, rating. Any row whose
     * header string lookup returns null is skipped.
     */
    override fun bind(model: AboutTabModel) {
        findViewById<LinearLayout>(ViewIds.extraInfoLayout).removeAllViews()
        findViewById<TextView>(ViewIds.descriptionTv).let { textView ->
            textView.setTextOrHide(model.description)
        }
        // Shown only when both providedBy and its brand are non-null.
        model.providedBy?.brand?.let { brand ->
            getString(context, R.string.details_provided_by)?.let { header ->
                findViewById<LinearLayout>(ViewIds.extraInfoLayout).let { container ->
                    addInfoRow(header, container, brand)
                }
            }
        }
        // Empty lists are skipped, so no header is shown without names. The list size picks the
        // plural form of the header.
        model.directors?.takeIf { it.isNotEmpty() }?.let { directors ->
            getPluralString(context, R.plurals.details_header_directors, directors.size)?.let { dirHeader ->
                findViewById<LinearLayout>(ViewIds.extraInfoLayout).let { container ->
                    addInfoSection(dirHeader, container, directors, "director")
                }
            }
        }
        model.cast?.takeIf { it.isNotEmpty() }?.let { cast ->
            getPluralString(context, R.plurals.details_header_cast, cast.size)?.let { actorHeader ->
                findViewById<LinearLayout>(ViewIds.extraInfoLayout).let { container ->
                    addInfoSection(actorHeader, container, cast, "actor")
                }
            }
        }
        // Unlike directors and cast, an empty but non-null countries list still adds a row, with a
        // plural header for zero and an empty value.
        model.countries?.let { countries ->
            getPluralString(context, R.plurals.details_header_countries, countries.size)?.let { countriesHeader ->
                findViewById<LinearLayout>(ViewIds.extraInfoLayout).let { container ->
                    addInfoRow(countriesHeader, container, countries.joinNames().orEmpty())
                }
            }
        }
        model.pg?.let { rating ->
            getString(context, R.string.details_header_rating)?.let { ratingHeader ->
                findViewById<LinearLayout>(ViewIds.extraInfoLayout).let { container ->
                    addInfoRow(ratingHeader, container, rating)
                }
            }
        }
    }
}
