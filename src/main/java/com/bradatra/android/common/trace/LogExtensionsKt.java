package com.bradatra.android.common.trace;

import com.bradatra.android.common.rx.Logger;

public final class LogExtensionsKt {
   /**
    * Tag is the receiver's simple class name; a null receiver throws NullPointerException.
    */
   public static final void debug(Object $receiver, String message) {
      Logger.debug(($receiver.getClass()).getSimpleName(), message);
   }

   public static final void error(Object $receiver, String message) {
      Logger.error(($receiver.getClass()).getSimpleName(), message);
   }
}
