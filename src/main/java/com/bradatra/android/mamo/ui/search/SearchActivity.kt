/*
 * Shows search results for a query passed in the launch intent, which callers build with
 * createIntent. onCreate hands the query to the SearchFragment declared in the layout, so the
 * layout must contain that fragment. Pressing Up clears the task and restarts the partner's root
 * activity instead of returning to the previous screen. Each resume reports the search screen to
 * ScreenNavigator.
 */
package com.bradatra.android.mamo.ui.search

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.common.BaseCastActivity
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt.activityClass
import com.bradatra.aliceoid.R

class SearchActivity : BaseCastActivity() {

    private fun openRootActivity() {
        // The root activity class comes from the partner config. CLEAR_TASK combined with NEW_TASK
        // drops every activity in the current task, so the root activity starts alone and Back
        // will not return here.
        val intent = Intent(this, activityClass(ThemeHelper.getPartnerConfig(this))).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_search)

        // A launch without the extra throws, so any intent for this activity should come from
        // createIntent.
        val query = intent.getStringExtra(KEY_SEARCH_QUERY)
            ?: throw IllegalStateException("No search query provided for search activity")

        // The cast throws if the container holds no fragment or a fragment of another type.
        val fragment = supportFragmentManager.findFragmentById(ViewIds.searchFragment) as SearchFragment
        fragment.setQuery(query)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            openRootActivity()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen from another activity reports
        // it again.
        ScreenNavigator(this).openSearch()
    }

    companion object {

        private const val KEY_SEARCH_QUERY = "key.search.query"

        fun createIntent(context: Context, query: String) =
            Intent(context, SearchActivity::class.java).apply {
                putExtra(KEY_SEARCH_QUERY, query)
            }

    }
}
