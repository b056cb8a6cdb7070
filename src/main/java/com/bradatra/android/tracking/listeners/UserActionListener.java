/*
 * Callbacks for user actions: login and signup with a provider name, page views with a page name
 * and activity, and clicks with their details.
 */
package com.bradatra.android.tracking.listeners;

import android.app.Activity;

import com.bradatra.api.utils.Extra;

import java.util.List;

public interface UserActionListener {

    void onLogin(String provider);

    void onPageView(String pageName, Activity activity);

    void onClick(String pageName, String section, String element, String clickType, List<Extra> extras);

    void onSignup(String provider);
}
