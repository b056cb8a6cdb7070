package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class PaperParcelViewableActions {

  /**
   * This adapter handles single actions and is wrapped by the list adapter below.
   */
  static final paperparcel.a_2<ViewableAction> actionAdapter = new paperparcel.a.c_2<>(null);

  static final paperparcel.a_2<List<ViewableAction>> actionListAdapter = new paperparcel.a.b_2<>(actionAdapter);

  /**
   * Reading and writing both go through actionListAdapter, so the list is the only field in the
   * parcel.
   */
  static final Parcelable.Creator<ViewableActions> CREATOR = new Parcelable.Creator() {
    public ViewableActions readViewableActions(Parcel parcel) {
      List<ViewableAction> actions = actionListAdapter.b(parcel);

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
    actionListAdapter.a(value.getActions(), dest, flags);
  }
}
