package com.bradatra.android.common.trace;

import android.support.v4.app.j;
import android.support.v4.app.k;

public final class FragmentExtensionsKt {
   /**
    * A null result from p() counts as finishing, so this returns false.
    */
   public static final boolean isNotFinishing(j $receiver) {
      k activity = $receiver.p();
      boolean notFinishing;
      if(activity != null) {
         notFinishing = !activity.isFinishing();
      } else {
         notFinishing = false;
      }

      return notFinishing;
   }
}
