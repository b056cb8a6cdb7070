/*
 * Two lookup tables, indexed by a Kind's ordinal, give the case number a switch on Kind uses. The
 * first maps featured and downloads to 1 and 2, the second maps genre browse and collection links
 * to 1 and 2, and every other kind stays 0.
 */
package com.bradatra.android.mamo.ui.contentlist;

import com.bradatra.android.mamo.api.model.Kind;

public final class KindSwitchMap2 {

   public static final int[] $SwitchMap$com$bradatra$android$mamo$api$model$Kind = new int[Kind.values().length];
   public static final int[] $SwitchMap$com$bradatra$android$mamo$api$model$Kind$;

   // Maps Kind ordinals to the case labels used by the switch statements
   static {
      $SwitchMap$com$bradatra$android$mamo$api$model$Kind[Kind.CATEGORY_FEATURED.ordinal()] = 1;
      $SwitchMap$com$bradatra$android$mamo$api$model$Kind[Kind.CATEGORY_DOWNLOADS.ordinal()] = 2;
      // The second table is sized from Kind.values() too, so every ordinal is a valid index.
      $SwitchMap$com$bradatra$android$mamo$api$model$Kind$ = new int[Kind.values().length];
      $SwitchMap$com$bradatra$android$mamo$api$model$Kind$[Kind.CATEGORY_GENRE_BROWSE.ordinal()] = 1;
      $SwitchMap$com$bradatra$android$mamo$api$model$Kind$[Kind.CATEGORY_COLLECTION_LINKS.ordinal()] = 2;
   }
}
