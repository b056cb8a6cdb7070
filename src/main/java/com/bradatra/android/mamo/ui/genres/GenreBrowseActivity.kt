/*
 * Shows a genre collection as a scrolling list of titles and opens a title's detail screen when
 * one is tapped. The activity is the passive view: onCreate builds a GenreBrowsePresenter for the
 * collection id from the launch intent. onResume then calls presenter.onStart, which shows cached
 * items or fetches them, and onPause calls onStop to cancel any fetch in flight. The presenter
 * pushes progress, errors and the sorted item list back through the view methods, and each list
 * gets a new adapter. The companion builds launch intents and routes a tapped link either here or
 * to the content list screen.
 */
package com.bradatra.android.mamo.ui.genres

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.api.model.CollectionLink
import com.bradatra.android.mamo.api.model.ViewLink
import com.bradatra.android.mamo.api.model.ViewableInterface
import com.bradatra.android.mamo.common.BaseCastActivity
import com.bradatra.android.mamo.common.analytics2.GenreBrowseTracker
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt.getDataManager
import com.bradatra.android.mamo.common.extensions.getLocale
import com.bradatra.android.mamo.ui.contentlist.ContentListActivity
import com.bradatra.android.mamo.ui.genres.smoothscroll.SmoothScrollGridAutofitLayoutManager
import com.bradatra.android.mamo.ui.genres.smoothscroll.SmoothScrollLinearLayoutManager
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity
import kotlinx.android.synthetic.main.activity_genre_browse.*
import java.util.Locale

class GenreBrowseActivity : BaseCastActivity(), GenreBrowseContract.GenreBrowseView {

    /**
     * Read on first use, which is the presenter construction in onCreate; a launch without the id
     * extra fails there with IllegalStateException instead of loading an empty collection.
     */
    private val collectionId by lazy {
        intent.getStringExtra(INTENT_EXTRA_COLLECTION_ID) ?: throw IllegalStateException("Need to pass collection id")
    }

    private lateinit var presenter: GenreBrowseContract.GenreBrowsePresenter
    /**
     * Scroll position captured in onSaveInstanceState and reapplied whenever showViewables
     * installs a new adapter, so returning to this same instance keeps the list where it was.
     */
    private var layoutManagerState: Parcelable? = null

    fun setPresenter(presenter: GenreBrowseContract.GenreBrowsePresenter) {
        this.presenter = presenter
    }

    fun showTitle(title: String) {
        genreBrowseTitleTv.text = title
    }

    override fun getLocale(): Locale = resources.getLocale()

    override fun showProgress() {
        genreBrowseRequestView.showLoading()
    }

    override fun hideProgress() {
        genreBrowseRequestView.showContent()
    }

    override fun showError(error: Throwable) {
        genreBrowseRequestView.showErrorFor(error)
    }

    override fun showViewables(viewables: List<ViewableInterface>) {
        val oldRecyclerView = genreBrowseRecyclerView
        // A fresh adapter is built for every list; it receives the current layout manager and
        // routes item taps to showViewable.
        genreBrowseRecyclerView.adapter = GenreBrowseAdapter(viewables, oldRecyclerView.layoutManager, { showViewable(it) })
        layoutManagerState?.let { layoutManagerState ->
            genreBrowseRecyclerView.layoutManager.onRestoreInstanceState(layoutManagerState)
        }
    }

    private fun showViewable(vi: ViewableInterface) {
        // The tap is recorded against both the item and its collection before the detail screen
        // opens.
        GenreBrowseTracker.INSTANCE.trackGenreAssetClicked(vi.bradatraId, collectionId)
        startActivity(ViewableViewActivity.intentBuilder.newIntent(this, vi.bradatraId, null, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_genre_browse)
        setSupportActionBar(rootToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        showTitle(intent.getStringExtra(INTENT_EXTRA_TITLE))
        setPresenter(GenreBrowsePresenter(this, collectionId, getDataManager(this)))
        // Reads back any item list the presenter stored before a configuration change, so the
        // following onStart shows it without a new request.
        savedInstanceState?.let { savedInstanceState ->
            presenter.saveState(savedInstanceState)
        }
        // Retry starts a full reload; the request view switches between loading, error and the
        // recycler view as content.
        genreBrowseRequestView.setOnRetryClickListener { presenter.loadGenres() }
        genreBrowseRequestView.setContentLayout(genreBrowseRecyclerView)
        // Inset the fast scroller's bar from the top and bottom edges
        genreBrowseRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs on every layout pass of the recycler view and sets the same padding
                // dimension as both the top and bottom margin of the scroller.
                val scrollbarLayoutParams = findViewById<View>(R.id.fastscroller).layoutParams as ViewGroup.MarginLayoutParams;
                val scrollbarPadding = resources.getDimensionPixelSize(R.dimen.fastscroll_scrollbar_padding)
                scrollbarLayoutParams.topMargin = scrollbarPadding
                scrollbarLayoutParams.bottomMargin = scrollbarPadding
            }
        })
        // Tablets get a grid sized from the preferred item width, and other devices get a
        // single-column list; both are smooth-scrolling variants.
        genreBrowseRecyclerView.layoutManager = when (resources.getBoolean(R.bool.isTablet)) {
            true -> {
                val desiredItemWidth = resources.getDimensionPixelSize(R.dimen.genre_browse_item_preferred_width)
                SmoothScrollGridAutofitLayoutManager(this, desiredItemWidth)
            }
            else -> {
                SmoothScrollLinearLayoutManager(this)
            }
        }
    }

    /**
     * Cancels the presenter's request before pausing, so a result from a fetch started in onResume
     * is not delivered while paused.
     */
    override fun onPause() {
        presenter.onStop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking fires on each resume, not only when the activity is first created.
        ScreenNavigator(this).openGenreBrowse()
        presenter.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The item list goes into the bundle only when the activity is being recreated for a
        // configuration change; other saves keep just the scroll position, in the field.
        if (isChangingConfigurations) {
            presenter.restoreState(outState)
        }
        layoutManagerState = genreBrowseRecyclerView.layoutManager.onSaveInstanceState()
        super.onSaveInstanceState(outState)
    }

    companion object {
        private val INTENT_EXTRA_COLLECTION_ID = "extra.collection.id"
        private val INTENT_EXTRA_TITLE = "extra.viewable.title"

        fun newIntent(context: Context, collectionId: String, title: String): Intent {
            return Intent(context, GenreBrowseActivity::class.java).apply {
                putExtra(INTENT_EXTRA_COLLECTION_ID, collectionId)
                putExtra(INTENT_EXTRA_TITLE, title)
            }
        }

        fun start(context: Context, viewable: ViewableInterface) {
            // A CollectionLink opens another genre browse screen for that collection, a ViewLink
            // opens the content list, and any other viewable type starts nothing.
            val intent = when (viewable) {
                is CollectionLink -> {
                    newIntent(context, viewable.bradatraId, viewable.title)
                }
                is ViewLink -> {
                    ContentListActivity.factory.createIntent(context, viewable.bradatraId, viewable.title)
                }
                else -> null
            }
            intent?.let {
                context.startActivity(it)
            }
        }
    }
}
