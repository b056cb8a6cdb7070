/*
 * Runs a per-screen setup step each time the fragment becomes active. onStart and a true
 * user-visible hint both set isActivityReady and call dispatchActivity, while onPause and a false
 * hint clear the flag so the next activation runs the step again. When no activity is attached
 * yet, the step is deferred as an ActivityReadyCallback, which onAttach invokes once getActivity
 * returns one. configureForActivity picks a ScreenNavigator screen from the fragment's runtime
 * subclass. findViewCached memoizes view lookups, and onDestroyView empties that cache so views of
 * a destroyed layout are not returned.
 */
package com.bradatra.android.mamo.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.ui.contentlist.ContentListFragment;
import com.bradatra.android.mamo.ui.epg.EpgFragment;
import com.bradatra.android.mamo.ui.iap.SettingsFragment;
import com.bradatra.android.mamo.ui.search.SearchFragment;

import java.util.HashMap;

public class ActivityAwareFragment extends Fragment {
  private Function1<? super Activity, Unit> activityCallback;
  private boolean isActivityReady;
  private HashMap<Integer, View> findViewCache;

  private void dispatchActivity() {
    FragmentActivity fragmentActivity = getActivity();
    if (fragmentActivity != null) {
      FragmentActivity it = fragmentActivity;
      configureForActivity(it);
    } else {
      // Deferred path: onAttach later runs this callback, which calls configureForActivity with
      // the activity attached by then.
      activityCallback = new ActivityReadyCallback(this);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (isAdded()) {
      // The flag keeps onStart and setUserVisibleHint from both dispatching during one activation.
      if (!isActivityReady) {
        isActivityReady = true;
        dispatchActivity();
      }
    }
  }

  public void _$_clearFindViewByIdCache() {
    if (findViewCache != null) {
      findViewCache.clear();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    FragmentActivity fragmentActivity = getActivity();
    if (fragmentActivity != null) {
      Function1<? super Activity, Unit> function = activityCallback;
      if (function != null) {
        FragmentActivity it = fragmentActivity;
        function.invoke(it);
      }
    }
  }

  public void configureForActivity(Activity activity) {
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    ActivityAwareFragment it = this;
    // Only the first matching type acts. A ContentListFragment opens My Movies when
    // shouldHandleOffline is true and the start page otherwise, and other subclasses open nothing.
    if (it instanceof ContentListFragment) {
      if (((ContentListFragment)it).shouldHandleOffline()) {
        (new ScreenNavigator(activity)).openMyMovies();
      } else {
        (new ScreenNavigator(activity)).openStartPage();
      }
    } else if (it instanceof EpgFragment) {
      (new ScreenNavigator(activity)).openEpg();
    } else if (it instanceof SettingsFragment) {
      (new ScreenNavigator(activity)).openSettings();
    } else if (it instanceof SearchFragment) {
      (new ScreenNavigator(activity)).openSearch();
    }
  }

  public View findViewCached(int id) {
    if (findViewCache == null) {
      findViewCache = new HashMap<>();
    }
    // A cached null counts as a miss, so an id that was not found is looked up again. With no root
    // view yet, null is returned without caching.
    View view = findViewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      findViewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!isVisibleToUser) {
      isActivityReady = false;
    } else if (!isActivityReady) {
      isActivityReady = true;
      dispatchActivity();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  @Override
  public void onPause() {
    isActivityReady = false;
    super.onPause();
  }
}
