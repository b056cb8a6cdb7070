package com.bradatra.android.common.trace;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public final class FragmentExtensionsKt {
   /**
    * A null result from getActivity() counts as finishing, so this returns false.
    */
   public static final boolean isNotFinishing(Fragment $receiver) {
      FragmentActivity activity = $receiver.getActivity();
      boolean notFinishing;
      if(activity != null) {
         notFinishing = !activity.isFinishing();
      } else {
         notFinishing = false;
      }

      return notFinishing;
   }
}
