/*
 * Supplies the fragments and tab titles for a ViewPager in the channel picker. getItem returns a
 * new ChannelPickerListFragment whatever the position. getPageTitle looks up the string resource
 * stored at that position in titles.
 */
package com.bradatra.android.mamo.ui.channelpicker.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.channelpicker.ChannelPickerListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelPagerAdapter extends FragmentPagerAdapter {
  private final int count;
  private final Context context;
  private final int[] titles;

  public ChannelPagerAdapter(FragmentManager fm, Context context) {
    super(fm);

    Intrinsics.checkParameterIsNotNull(fm, "fm");
    Intrinsics.checkParameterIsNotNull(context, "context");

    this.context = context;
    // getCount reports this value, so the pager asks only for position 0 and shows the first
    // title.
    this.count = 1;
    this.titles = new int[] {
        R.string.your_channels_tab_title,
        R.string.all_channels_tab_title
    };
  }

  @Override
  public Fragment getItem(int position) {
    return ChannelPickerListFragment.Companion.create();
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return StringResourcesKt.getString(context, titles[position], new Object[0]);
  }
}
