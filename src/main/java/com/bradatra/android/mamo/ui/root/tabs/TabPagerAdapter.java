/*
 * Feeds a view pager one page per TabItem, in list order. getItem looks up the item's factory
 * through ConfigExtensionsKt.toFragment and lets that factory build the fragment, while getCount
 * and getPageTitle read the same list. setPrimaryItem records the fragment the pager currently
 * shows. The list is stored as passed, so its order alone fixes which tab sits at which position.
 */
package com.bradatra.android.mamo.ui.root.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<TabItem> tabItems;
    /**
     * Null until the pager first calls setPrimaryItem, then the last primary page the pager
     * reported.
     */
    private Fragment currentFragment;

    public TabPagerAdapter(Context context, FragmentManager fm, List<TabItem> tabItems) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(tabItems, "tabItems");
        this.context = context;
        this.tabItems = tabItems;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie in 0..getCount()-1, or List.get throws IndexOutOfBoundsException.
        TabItem tabItem = tabItems.get(position);
        return ConfigExtensionsKt.toFragment(tabItem).createFragment(tabItem);
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    /**
     * The page to show for a pager position: the position itself when a page is there, else the first.
     */
    public int resolvePosition(int position) {
        // With three tabs, 2 stays 2, while 3 or -1 fall back to 0. With an empty list it still
        // returns 0, though no page exists there.
        return position >= 0 && position < getCount() ? position : 0;
    }

    private Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "any");
        // This is an identity comparison, so the field is only reassigned when the pager reports a
        // different fragment object.
        if (getCurrentFragment() != object) {
            currentFragment = (Fragment) object;
        }
        // The base adapter is called on every call, whether or not the tracked fragment changed.
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).getTitle();
    }
}
