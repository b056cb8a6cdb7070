// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastButtonFactory (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Sets up the cast (media route) button of a menu. The real button opens the route chooser, or the
 * route controller while casting; the stand-in's chooser has the CastContext's one device, so a click
 * connects it, and a click while casting stops casting. The button shows while a device is available.
 */
public final class CastButtonFactory {

  private CastButtonFactory() {}

  public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
    MenuItem item = menu.findItem(menuResourceId);
    if (item == null) {
      throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
    }
    final CastContext castContext;
    try {
      castContext = CastContext.getSharedInstance(context);
    } catch (RuntimeException e) {
      // without a CastContext the button has no routes to offer
      item.setVisible(false);
      return item;
    }
    castContext.addRouteButton(item);
    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem clicked) {
        SessionManager sessionManager = castContext.getSessionManager();
        if (sessionManager.getCurrentCastSession() != null) {
          sessionManager.endCurrentSession(true);
        } else if (castContext.getCastState() != CastState.NO_DEVICES_AVAILABLE) {
          sessionManager.connectDevice();
        }
        return true;
      }
    });
    return item;
  }
}
