package com.bradatra.android.mamo.ui.search;

import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.model.ViewableConnection;

final class SearchRequestFunction implements f.c.d_2 {

   final String query;

   SearchRequestFunction(String query) {
      this.query = query;
   }

   /**
    * The incoming value is ignored; the query captured at construction is the one sent.
    */
   public final f.e_2<ViewableConnection> searchRequest(String it) {
      return QueryService.getInstance().search(this.query);
   }

   @Override
   public Object call(Object value) {
      return this.searchRequest((String)value);
   }
}
