/*
 * Starts the remote search as the switchMap step of SearchPresenter's stream.
 */
package com.bradatra.android.mamo.ui.search;

import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.model.ViewableConnection;

import rx.Observable;
import rx.functions.Func1;

final class SearchRequestFunction implements Func1 {

   final String query;

   SearchRequestFunction(String query) {
      this.query = query;
   }

   /**
    * Sends the query captured at construction to the shared QueryService, whatever value the
    * stream passes in.
    */
   public final Observable<ViewableConnection> searchRequest(String it) {
      return QueryService.getInstance().search(this.query);
   }

   @Override
   public Object call(Object value) {
      return this.searchRequest((String)value);
   }
}
