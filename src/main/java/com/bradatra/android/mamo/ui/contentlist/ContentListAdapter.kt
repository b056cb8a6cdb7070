/*
 * Builds a vertical list of content rows: each ViewableCollection is turned into a presenter
 * chosen by its kind, and that presenter's layout resource serves both as the view type and as the
 * key for picking the holder class. Binding is delegated to the presenter, with a callback that
 * re-notifies the row whenever it loads. The scroll state of each row's inner RecyclerView is
 * saved per row position in savedStates and restored on the next bind. updateCollections detaches
 * the old presenters and rebuilds the list, and release only detaches them.
 */
package com.bradatra.android.mamo.ui.contentlist

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.WeakHashMap
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.api.DataManager
import com.bradatra.android.mamo.api.model.Kind
import com.bradatra.android.mamo.api.model.ViewableCollection
import com.bradatra.android.mamo.databinding.BaseRowStartPageCardRecyclerBinding
import com.bradatra.android.mamo.databinding.FavouritesBaseBinding
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListContract
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListPresenter
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListRow
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder
import com.bradatra.android.mamo.ui.contentlist.continuewatching.ContinueWatchingRow
import com.bradatra.android.mamo.ui.contentlist.downloads.DownloadsRow
import com.bradatra.android.mamo.ui.contentlist.favourites.FavouriteChannelsRow
import com.bradatra.android.mamo.ui.contentlist.favourites.LiveChannelsRow
import com.bradatra.android.mamo.ui.contentlist.featured.FeatureRow
import com.bradatra.android.mamo.ui.contentlist.genres.GenreRow
import com.bradatra.android.mamo.ui.contentlist.genres2.GenreFeaturePresenter
import com.bradatra.android.mamo.ui.contentlist.genres2.GenreSectionPresenter
import com.bradatra.android.mamo.ui.contentlist.sixteennine.SixteenNineRow
import com.bradatra.android.mamo.ui.contentlist.startpage.StartPageFavouritePresenter
import com.bradatra.android.mamo.ui.contentlist.startpage.StartPageSeeAllPresenter
import com.bradatra.android.mamo.ui.contentlist.vod.VodRow
import com.bradatra.android.mamo.ui.contentlist.vod2.BookmarkCollectionAdapter

class ContentListAdapter(
        collections: List<ViewableCollection>,
        private val dataManager: DataManager
) : RecyclerView.Adapter<ModuleRowHolder>() {

    /**
     * One presenter per displayed row, so an index here equals the adapter position; collections
     * of unmapped kinds are skipped, so these indexes can differ from those of the input list.
     */
    private val items = ArrayList<ContentListPresenter<*>>()
    /**
     * Keyed by row position and never cleared, so after updateCollections a new row at the same
     * position inherits the previous row's scroll state.
     */
    private val savedStates: SparseArray<Parcelable?> = SparseArray()
    /**
     * Remembers the listener last added to each inner RecyclerView so it can be removed on rebind;
     * weak keys let discarded views drop out.
     */
    private val scrollListeners = WeakHashMap<RecyclerView, RecyclerView.OnScrollListener>()

    init {
        buildItems(collections)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Because the layout resource is the view type, onCreateViewHolder receives a layout id.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getLayoutRes()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, layoutId: Int): ModuleRowHolder {
        return createHolder(viewGroup, layoutId)
    }

    override fun onBindViewHolder(holder: ModuleRowHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Both load callbacks notify at the holder's current adapterPosition rather than the captured
     * position, so the row rebinds where it currently sits.
     */
    fun bindItem(holder: ModuleRowHolder, position: Int) {
        items[position].bindHolder(holder, object : ContentListContract.Callback2 {
            override fun onLoad(item: ContentListContract.View2) {
                notifyItemChanged(holder.adapterPosition)
            }

            override fun onLoadFinished(item: ContentListContract.View2, successfully: Boolean) {
                onLoad(item)
            }
        })

        // Runs after the presenter binds, so the restored layout state applies to the row's new
        // content.
        restoreScrollState(holder.getRecyclerView(), position)
    }

    /**
     * Each old presenter is detached before buildItems clears the list; notifyDataSetChanged then
     * rebinds every row.
     */
    fun updateCollections(collections: List<ViewableCollection>) {
        if (items.isNotEmpty()) {
            unbindAll()
        }
        buildItems(collections)
        notifyDataSetChanged()
    }

    /**
     * The casts throw ClassCastException if one of those layouts does not produce the expected
     * binding type; any other layout gets a plain ModuleRowHolder.
     */
    fun createHolder(parent: ViewGroup, layoutId: Int): ModuleRowHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)

        return when (layoutId) {
            R.layout.row_start_page_card, R.layout.row_start_page_item_live_channels -> StartPageFavouritePresenter.FavouriteViewHolder(binding.root)
            R.layout.row_start_page_card_see_all -> StartPageSeeAllPresenter.SeeAllViewHolder(binding.root)
            R.layout.row_start_page_item_refresh_section -> ContentListRow.RefreshSectionHolder((binding as BaseRowStartPageCardRecyclerBinding).root)
            R.layout.row_start_page_item_favourites -> FavouriteChannelsRow.FavouriteChannelsViewHolder((binding as FavouritesBaseBinding).root)
            else -> ModuleRowHolder(binding.root)
        }
    }

    /**
     * For COLLECTION_LINKS, 1 edge gives GenreFeaturePresenter, while 0 edges, 3 edges or null
     * viewables give GenreSectionPresenter.
     */
    private fun buildItems(collections: List<ViewableCollection>) {
        items.clear()

        for (collection in collections) {
            val item: ContentListPresenter<*>? = when (collection.kind) {
                Kind.CATEGORY_MOVIES_VOD, Kind.CATEGORY_POSTERS -> VodRow(collection, dataManager)
                Kind.CATEGORY_DOWNLOADS -> DownloadsRow(collection, dataManager)
                Kind.CATEGORY_BOOKMARKS -> BookmarkCollectionAdapter(collection, dataManager)
                Kind.CATEGORY_LIVE_CHANNELS -> LiveChannelsRow(collection, dataManager)
                Kind.CATEGORY_SIXTEEN_NINE -> SixteenNineRow(collection, dataManager)
                Kind.CATEGORY_FEATURED -> FeatureRow(collection, dataManager)
                Kind.CATEGORY_CONTINUE_WATCHING -> ContinueWatchingRow(collection, dataManager)
                Kind.CATEGORY_GENRE_BROWSE -> GenreRow(collection, dataManager)
                Kind.CATEGORY_FAVOURITE_CHANNELS -> FavouriteChannelsRow(collection, dataManager)
                // A single link gets its own layout
                Kind.CATEGORY_COLLECTION_LINKS -> {
                    val amountOfLinks = collection.viewables?.edges?.size ?: 0
                    if (amountOfLinks == 1) {
                        GenreFeaturePresenter(collection, dataManager)
                    } else {
                        GenreSectionPresenter(collection, dataManager)
                    }
                }
                else -> null
            }

            if (item != null) {
                items.add(item)
            }
        }
    }

    /**
     * Requires the inner RecyclerView to use a LinearLayoutManager, otherwise the cast throws.
     */
    private fun restoreScrollState(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Skipping the save while no item is visible keeps an empty layout from
                // overwriting a saved position.
                if (layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
                    savedStates.put(position, layoutManager.onSaveInstanceState())
                }
            }

        }
        // put returns the listener attached at the previous bind; removing it matters because, if
        // a holder is bound at 2 and then at 5, the old listener would otherwise keep writing
        // scroll state for 5 into slot 2.
        scrollListeners.put(recyclerView, listener)?.let { recyclerView.removeOnScrollListener(it) }
        recyclerView.addOnScrollListener(listener)

        // On the first bind at a position there is no saved state, so the layout is left as the
        // presenter set it.
        val state = savedStates.get(position)

        if (state != null) {
            layoutManager.onRestoreInstanceState(state)
        }
    }

    /**
     * Detaches the presenters but keeps them in items.
     */
    fun release() {
        unbindAll()
    }

    private fun unbindAll() {
        for (item in items) {
            item.detach()
        }
    }

    /**
     * Only FavouriteChannelsRow presenters get the rebind hook, and each hook notifies the index
     * that row had when this was called.
     */
    fun refreshFeaturedRows() {
        items.onEachIndexed { index, presenter ->
            if (presenter is FavouriteChannelsRow) {
                presenter.setRebindView { this.notifyItemChanged(index) }
            }
        }
    }

    /**
     * Same hook as refreshFeaturedRows, applied to every ContentListRow presenter.
     */
    fun refreshRefreshableRows() {
        items.onEachIndexed { index, presenter ->
            if (presenter is ContentListRow) {
                presenter.setRebindView { this.notifyItemChanged(index) }
            }
        }
    }

    /**
     * Order follows the rows, so collections of unmapped kinds are missing and the result can be
     * shorter than the list that was passed in.
     */
    fun getCollections(): List<ViewableCollection> {
        return items.map { it.currentCollection() }
    }
}
