/*
 * Logging helpers that work on any object, using its runtime simple class name as the tag and
 * routing to Logger. log and logDebug both go through debug, so their output is dropped unless
 * Logger debug output is enabled.
 */
package com.bradatra.android.common.trace;

import com.bradatra.android.common.rx.Logger;

public final class LogExtensionsKt {
   public static final void debug(Object $receiver, String message) {
      Logger.debug(($receiver.getClass()).getSimpleName(), message);
   }

   public static final void error(Object $receiver, String message) {
      Logger.error(($receiver.getClass()).getSimpleName(), message);
   }

   public static final void log(Object $receiver, String message) {
      debug($receiver, message);
   }

   public static final void logDebug(Object $receiver, String message) {
      debug($receiver, message);
   }

   public static final void logError(Object $receiver, String message) {
      error($receiver, message);
   }

   /**
    * Warnings go straight to Logger.warn and are logged whatever the debug setting.
    */
   public static final void logWarning(Object $receiver, String message) {
      Logger.warn(($receiver.getClass()).getSimpleName(), message);
   }
}
