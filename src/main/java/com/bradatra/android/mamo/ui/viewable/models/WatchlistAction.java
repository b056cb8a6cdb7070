/*
 * Pairs a viewable id with a mutable watchlist flag and moves both through a Parcel. writeToParcel
 * writes the id and then the flag as an int, and WatchlistActionCreator reads them back in that
 * order.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a viewable id and whether that viewable is in the watchlist.
 */

public final class WatchlistAction implements ViewableAction {

  public static final Parcelable.Creator CREATOR = new WatchlistAction.WatchlistActionCreator();

  @NonNull
  private final String viewableId;

  /**
   * Not final: setInWatchlist changes it in place, and because equals and hashCode read it, the
   * instance's equality and hash change with it.
   */
  private boolean isInWatchlist;

  public final boolean isInWatchlist() {
    return this.isInWatchlist;
  }

  @NonNull
  public final String getViewableId() {
    return this.viewableId;
  }

  public final void setInWatchlist(boolean inWatchlist) {
    this.isInWatchlist = inWatchlist;
  }

  public WatchlistAction(@NonNull String viewableId, boolean isInWatchlist) {
    Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
    this.viewableId = viewableId;
    this.isInWatchlist = isInWatchlist;
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(@Nullable Object o) {
    if (this != o) {
      return o instanceof WatchlistAction && Intrinsics.areEqual(this.viewableId, ((WatchlistAction)o).viewableId) && this.isInWatchlist == ((WatchlistAction)o).isInWatchlist;
    } else {
      return true;
    }
  }

  public int hashCode() {
    String viewableId = this.viewableId;
    int result = (viewableId != null ? viewableId.hashCode() : 0) * 31;
    // For an id whose String hash is h, the result is 31h + 1 when the viewable is in the
    // watchlist and 31h otherwise.
    return result + (this.isInWatchlist ? 1 : 0);
  }

  @NonNull
  public String toString() {
    return "WatchlistAction(viewableId=" + this.viewableId + ", isInWatchlist=" + this.isInWatchlist + ")";
  }

  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.viewableId);
    // The flag is written as the int 1 for true and 0 for false.
    parcel.writeInt(this.isInWatchlist ? 1 : 0);
  }

  public static final class WatchlistActionCreator implements Parcelable.Creator {
    @NonNull
    public final WatchlistAction createFromParcel(@NonNull Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      // Any non-zero int reads as true, so both 1 and 5 restore isInWatchlist = true; a null id
      // makes the constructor throw.
      return new WatchlistAction(in.readString(), in.readInt() != 0);
    }

    @NonNull
    public final WatchlistAction[] newArray(int size) {
      return new WatchlistAction[size];
    }

    public WatchlistActionCreator() {
    }
  }

}
