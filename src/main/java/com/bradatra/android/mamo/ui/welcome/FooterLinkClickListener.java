/*
 * Opens a fixed URL as a web page through Navigator when the clicked view is tapped.
 * WelcomeActivity attaches it to the terms button only when the footer link and its URL are both
 * non-null.
 */
package com.bradatra.android.mamo.ui.welcome;

import android.view.View;

import com.bradatra.android.mamo.api.model.Welcome;
import com.bradatra.android.mamo.extensions.Navigator;

final class FooterLinkClickListener implements View.OnClickListener {
      final String url;
      final Welcome welcome;
      final WelcomeActivity activity;

      FooterLinkClickListener(String url, Welcome welcome, WelcomeActivity
            activity) {
          this.url = url;
          this.welcome = welcome;
          this.activity = activity;
      }

      @Override public final void onClick(View v) {
          Navigator.openWebPage(activity, url);
      }
}
