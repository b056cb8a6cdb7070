/*
 * Writes a ViewableActions to a parcel as its action list and rebuilds it by reading that list
 * back. Each ViewableAction is written as a Parcelable through the library's parcelable adapter,
 * and the list adapter wraps that element adapter. The list itself is written without a null
 * wrapper.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class PaperParcelViewableActions {

  static final paperparcel.TypeAdapter<ViewableAction> actionAdapter = new paperparcel.internal.ParcelableAdapter<>(null);

  static final paperparcel.TypeAdapter<List<ViewableAction>> actionListAdapter = new paperparcel.internal.ListAdapter<>(actionAdapter);

  static final Parcelable.Creator<ViewableActions> CREATOR = new Parcelable.Creator() {
    public ViewableActions readViewableActions(Parcel parcel) {
      List<ViewableAction> actions = actionListAdapter.readFromParcel(parcel);

      return new ViewableActions(actions);
    }

    public ViewableActions[] newViewableActionsArray(int size) {
      return new ViewableActions[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
      return this.readViewableActions(in);
    }

    @Override
    public Object[] newArray(int size) {
      return this.newViewableActionsArray(size);
    }
  };

  private PaperParcelViewableActions() {
  }

  static void writeToParcel(ViewableActions value, Parcel dest, int flags) {
    // The action list is the only value written, so the reader must take exactly this one list and
    // nothing more.
    actionListAdapter.writeToParcel(value.getActions(), dest, flags);
  }
}
