/*
 * Groups ViewableTab items into one ROW-layout item and tracks which tab is selected. The
 * constructor starts the selection at the first highlighted tab, and setSelectedIndex can move it
 * afterwards. Parceling goes through ViewableItemHelper to PaperParcel, with CREATOR taken from
 * the generated PaperParcelViewableTabs.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.List;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

/**
 * A {@link ViewableTabs} holds a list of {@link ViewableTab}s.
 */
@PaperParcel
public final class ViewableTabs implements ViewableItem, PaperParcelable {

  public static final Parcelable.Creator<ViewableTabs> CREATOR = PaperParcelViewableTabs.CREATOR;
  public static final ViewableTabs.Companion Companion = new ViewableTabs.Companion(null);

  @NonNull
  private final List<ViewableTab> tabs;

  @NonNull
  private transient final ViewableLayout layout;

  /**
   * Not part of equals, hashCode or toString, so two objects with equal tabs are equal whichever
   * tab is selected. setSelectedIndex stores any int as given.
   */
  private int selectedIndex;

  public ViewableTabs(@NonNull List<? extends ViewableTab> tabs) {
    Intrinsics.checkParameterIsNotNull(tabs, "tabs");
    // Keeps the caller's list reference rather than a copy, so later changes to that list show
    // through getTabs.
    this.tabs = (List<ViewableTab>) tabs;

    // Picks the first highlighted tab: for [plain, highlighted, highlighted] the loop stops at
    // index 1. With no highlighted tab, or an empty list, selectedIndex keeps its default of 0.
    int i = 0;
    for (Object next : this.tabs) {
      if (((ViewableTab) next).isHighlighted()) {
        selectedIndex = i;
        break;
      }
      i++;
    }

    selectedIndex = RangesKt.coerceAtLeast(selectedIndex, 0);
    layout = ViewableLayout.ROW;
  }

  public final int getSelectedIndex() {
    return selectedIndex;
  }

  public final void setSelectedIndex(int value) {
    selectedIndex = value;
  }

  @NonNull
  public final List<ViewableTab> getTabs() {
    return tabs;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ViewableTabs)) return false;
    ViewableTabs that = (ViewableTabs) obj;
    return Intrinsics.areEqual(tabs, that.tabs);
  }

  @Override
  public int hashCode() {
    int result = tabs != null ? tabs.hashCode() : 0;
    return result;
  }

  @NonNull
  @Override
  public ViewableLayout getLayout() {
    return layout;
  }

  @Override
  public int describeContents() {
    return ViewableItemHelper.describeContents(this);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Intrinsics.checkParameterIsNotNull(dest, "dest");
    ViewableItemHelper.writeToParcel(this, dest, flags);
  }

  @Override
  public String toString() {
    return "ViewableTabs(tabs=" + this.tabs + ")";
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }

}
