/*
 * Declares the two sides of the watchlist button's presenter and view pair. The presenter follows
 * the host lifecycle, and the view switches between offering add and offering remove. The
 * DefaultImpls holders give Java callers the defaults: an empty start, and $default helpers that
 * fill in the animate flag.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions.watchlist;

import com.bradatra.android.mamo.common.presenter.LifecycleListener;

public interface WatchlistActionContract {

  interface WatchlistPresenter extends LifecycleListener {

    final class DefaultImpls {
      public static void start(WatchlistPresenter $receiver) {
      }
    }
  }

  interface WatchlistView {

    void showAddToWatchlistAvailable(boolean animate);

    void showRemoveFromWatchlistAvailable(boolean animate);

    final class DefaultImpls {
      // Bit 0 of the mask selects the default value (true) for animate
      public static void showAddToWatchlistAvailable$default(WatchlistView $receiver, boolean animate, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, and these helpers reject
        // that by throwing.
        if (marker != null) {
          throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAddToWatchlistAvailable");
        }
        // Example: mask 1 with animate false calls with true, while mask 0 passes false through.
        $receiver.showAddToWatchlistAvailable((mask & 1) != 0 ? true : animate);
      }

      public static void showRemoveFromWatchlistAvailable$default(WatchlistView $receiver, boolean animate, int mask, Object marker) {
        if (marker != null) {
          throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showRemoveFromWatchlistAvailable");
        }
        $receiver.showRemoveFromWatchlistAvailable((mask & 1) != 0 ? true : animate);
      }
    }
  }
}
