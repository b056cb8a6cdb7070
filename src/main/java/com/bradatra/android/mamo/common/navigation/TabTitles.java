/*
 * Declares the normal and alternate tab titles that TabProvider chooses between.
 */
package com.bradatra.android.mamo.common.navigation;

public interface TabTitles {
    String getTabTitle();

    String getAlternateTabTitle();
}
