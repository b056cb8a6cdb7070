/*
 * Runs the search screen: it sends a query to the remote search, keeps the latest results and
 * narrows them by an optional type filter before handing them to the view. searchQuery, typeFilter
 * and viewables are the shared state. searchWithOptions fills them from the network, search
 * re-filters the stored results, and selectFilter restores them from a SearchState produced by
 * currentFilter. Each new request first cancels the stored subscription through onStop.
 */
package com.bradatra.android.mamo.ui.search;

import com.bradatra.android.mamo.api.model.ViewableInterface;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SearchPresenter implements SearchContract.SearchPresenter {
   private String searchQuery;
   private final SearchContract.SearchFilterSource storage;
   private Subscription subscription;
   private String typeFilter;
   private List<? extends ViewableInterface> viewables;
   private final SearchContract.SearchView view;

   public SearchPresenter(SearchContract.SearchView view, SearchContract.SearchFilterSource storage) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(storage, "storage");
      this.storage = storage;
      this.view = view;
      // Starts empty, so a first searchWithOptions call with an empty query and no force does
      // nothing past the save check.
      this.searchQuery = "";
      this.viewables = (List)(new ArrayList());
   }

   /**
    * A null list is ignored. With a type filter set, only items whose type name equals it are
    * kept; for type names [A, B, A] and filter B, one item remains. An empty outcome shows the
    * query instead of results.
    */
   private final void presentViewables(List<? extends ViewableInterface> list, boolean isFilterChange) {
      if(list != null) {
         if(this.typeFilter != null) {
            Iterable items = (Iterable)list;
            Collection matching = (Collection)(new ArrayList());
            Iterator iterator = items.iterator();

            while(true) {
               while(iterator.hasNext()) {
                  Object item = iterator.next();
                  if(Intrinsics.areEqual((Object)((ViewableInterface)item).getTypeName(), (Object)this.typeFilter)) {
                     matching.add(item);
                  }
               }
               list = (List)matching;
               break;
            }
         }

         if(list.isEmpty()) {
            this.view.showQuery(this.searchQuery);
         } else {
            this.view.showResults(list, isFilterChange);
         }
      }

   }

   /**
    * Collects the distinct type names of the stored results. With one kind or none there is
    * nothing to choose, so hideResults is called; otherwise the names and the current filter go to
    * setFilters.
    */
   private final void showFilterOptions() {
      Iterable items = (Iterable)this.viewables;
      Collection typeNames = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10)));
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         ViewableInterface item = (ViewableInterface)iterator.next();
         typeNames.add(item.getTypeName());
      }

      List distinctTypes = CollectionsKt.distinct((Iterable)((List)typeNames));
      if(distinctTypes.size() <= 1) {
         this.view.hideResults();
      } else {
         this.view.setFilters(distinctTypes, this.typeFilter);
      }

   }

   /**
    * Drops the type filter and shows the saved filters from storage in place of results.
    */
   private final void resetResults() {
      this.typeFilter = null;
      this.view.hideProgress();
      this.view.showFilters(this.storage.getFilters());
   }

   public final SearchContract.SearchView getView() {
      return this.view;
   }

   @Override
   public void onStart() {
   }

   @Override
   public void selectFilter(SearchState state) {
      boolean hasViewables = false;
      if(state != null) {
         this.searchQuery = state.getQuery();
         this.typeFilter = state.getFilter();
         this.viewables = state.getViewables();
         if(!this.viewables.isEmpty()) {
            hasViewables = true;
         }

         if(hasViewables) {
            this.presentViewables(this.viewables, false);
            this.showFilterOptions();
            return;
         }
      }

      this.resetResults();
   }

   @Override
   public void search(String filter) {
      // Re-filters the results already held, without a new request; true tells the view this is a
      // filter change.
      this.typeFilter = filter;
      this.presentViewables(this.viewables, true);
   }

   @Override
   public void searchWithOptions(String query, boolean skipSave, boolean forceSearch) {
      Intrinsics.checkParameterIsNotNull(query, "query");
      boolean isEmpty = true;
      CharSequence queryText = (CharSequence)query;
      int notEmpty = queryText.length();
      if(notEmpty > 0) {
         notEmpty = 1;
      } else {
         notEmpty = 0;
      }

      // A non-empty query goes to storage through clearQuery unless skipSave is set, even when the
      // search below is skipped.
      if(notEmpty != 0 && !skipSave) {
         this.clearQuery(query);
      }

      // A request runs only for a changed query or when forced, as refresh does. Sending "abc"
      // again after "abc" does nothing here.
      if(!Intrinsics.areEqual((Object)this.searchQuery, (Object)query) || forceSearch) {
         this.searchQuery = query;
         this.onStop();
         if(queryText.length() != 0) {
            isEmpty = false;
         }

         // An emptied query clears the held results instead of searching.
         if(isEmpty) {
            this.viewables = CollectionsKt.emptyList();
            this.resetResults();
         } else {
            // The network work runs on the io scheduler, each connection is reduced to its nodes,
            // and results arrive on the main thread. Progress shows on subscribe and hides on
            // completion, on error or on cancel.
            this.subscription = Observable.just(query).subscribeOn(Schedulers.io()).debounce(400L, TimeUnit.MILLISECONDS).switchMap((Func1)(new SearchRequestFunction(query))).map((Func1)ConnectionToViewablesFunction.INSTANCE).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((Action0)(new Action0() {
               @Override
               public final void call() {
                  SearchPresenter.this.getView().showProgress();
               }
            })).doOnTerminate((Action0)(new Action0() {
               @Override
               public final void call() {
                  SearchPresenter.this.getView().hideProgress();
               }
            })).doOnUnsubscribe((Action0)(new Action0() {
               @Override
               public final void call() {
                  SearchPresenter.this.getView().hideProgress();
               }
            })).subscribe((Action1)(new Action1() {
               public final void accept(List results) {
                  Intrinsics.checkExpressionValueIsNotNull(results, "it");
                  // Results are stored before they are presented, so a later filter change or
                  // currentFilter sees them.
                  SearchPresenter.this.viewables = results;
                  SearchPresenter.this.presentViewables(results, false);
                  SearchPresenter.this.showFilterOptions();
               }

               @Override
               public void call(Object value) {
                  accept((List)value);
               }
            }), (Action1)(new Action1() {
               // Errors go to the view, and the stored results stay as they were.
               public final void accept(Throwable error) {
                  SearchContract.SearchView searchView = SearchPresenter.this.getView();
                  Intrinsics.checkExpressionValueIsNotNull(error, "it");
                  searchView.showError(error);
               }

               @Override
               public void call(Object value) {
                  accept((Throwable)value);
               }
            }));
         }
      }

   }

   @Override
   public void onStop() {
      Subscription current = this.subscription;
      if(current != null) {
         current.unsubscribe();
      }

   }

   @Override
   public void clearQuery(String query) {
      Intrinsics.checkParameterIsNotNull(query, "query");
      this.storage.addFilter(query);
   }

   @Override
   public SearchState currentFilter() {
      return new SearchState(this.searchQuery, this.typeFilter, this.viewables);
   }

   @Override
   public void refresh() {
      this.searchWithOptions(this.searchQuery, false, true);
   }

   @Override
   public void clearFilters() {
      this.storage.clearFilters();
      this.resetResults();
   }
}
