/*
 * Abstract base for items shown with the ROW layout: it fixes the layout and routes
 * describeContents and writeToParcel through ViewableItemHelper.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.support.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link ViewableRow} is the base class for items laid out as a row.
 */

public abstract class ViewableRow implements ViewableItem {

  @NonNull
  private transient final ViewableLayout layout;

  public int describeContents() {
    return ViewableItemHelper.describeContents(this);
  }


  @NonNull
  public ViewableLayout getLayout() {
    return this.layout;
  }

  public void writeToParcel(@NonNull Parcel dest, int flags) {
    Intrinsics.checkParameterIsNotNull(dest, "dest");
    ViewableItemHelper.writeToParcel(this, dest, flags);
  }

  {
    // The instance initializer runs as part of every constructor of this class, so each subclass
    // instance reports ROW.
    this.layout = ViewableLayout.ROW;
  }
}
