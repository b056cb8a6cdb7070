/*
 * Abstract base for the tabs collected in ViewableTabs. Each tab carries a highlighted flag and
 * reports the ROW layout, and parceling is routed through ViewableItemHelper.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.support.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link ViewableTab} is the base class for all the different types of tabs used in {@link ViewableTabs}.
 */

public abstract class ViewableTab implements ViewableItem {

  /**
   * The ViewableTabs constructor reads this flag to choose the initially selected tab.
   */
  private final boolean highlighted;
  private final transient ViewableItem.ViewableLayout layout;

  public int describeContents() {
    return ViewableItemHelper.describeContents(this);
  }

  public boolean isHighlighted() {
    return this.highlighted;
  }

  @NonNull
  public ViewableLayout getLayout() {
    return this.layout;
  }

  private ViewableTab(boolean highlighted) {
    this.highlighted = highlighted;
    this.layout = ViewableLayout.ROW;
  }

  public void writeToParcel(@NonNull Parcel dest, int flags) {
    Intrinsics.checkParameterIsNotNull(dest, "dest");
    ViewableItemHelper.writeToParcel(this, dest, flags);
  }

  /**
   * The only public constructor: subclasses pass a marker, which is ignored, to reach the private
   * constructor.
   */
  public ViewableTab(boolean highlighted, DefaultConstructorMarker marker) {
    this(highlighted);
  }
}
