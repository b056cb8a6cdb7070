/*
 * Contract for tab factories: each one builds the fragment for a TabItem and says whether its tab
 * can be selected. The nested helper answers false for any factory it is given.
 */
package com.bradatra.android.mamo.ui.root;

import android.support.v4.app.Fragment;

import com.bradatra.android.mamo.api.model.TabItem;

public interface TabFactory {

    boolean isSelectable();

    Fragment createFragment(TabItem tabItem);

    // Default implementation of isSelectable.
    final class TabFactoryDefaults {

        public static boolean isSelectable(TabFactory factory) {
            return false;
        }
    }
}
