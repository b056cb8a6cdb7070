/*
 * Identifies a download by a viewable id and an asset id and passes it between Android components
 * as a Parcelable. writeToParcel writes the two strings in field order, and DownloadActionCreator
 * reads them back in that same order, so the two sides must change together. equals and hashCode
 * use both ids.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link DownloadAction} carries the viewable and asset ids of a download.
 */

public final class DownloadAction implements ViewableAction {

  /**
   * Android finds the rebuild logic through this public static field name; it restores instances
   * written by writeToParcel.
   */
  public static final Parcelable.Creator CREATOR = new DownloadAction.DownloadActionCreator();

  @NonNull
  private final String viewableId;

  @NonNull
  private final String assetId;

  @NonNull
  public final String getViewableId() {
    return this.viewableId;
  }

  @NonNull
  public final String getAssetId() {
    return this.assetId;
  }

  /**
   * Both ids must be non-null: Intrinsics throws on a null argument before any field is set.
   */
  public DownloadAction(@NonNull String viewableId, @NonNull String assetId) {
    Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
    Intrinsics.checkParameterIsNotNull(assetId, "assetId");
    this.viewableId = viewableId;
    this.assetId = assetId;
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(@Nullable Object o) {
    if (this != o) {
      return o instanceof DownloadAction && Intrinsics.areEqual(this.viewableId, ((DownloadAction)o).viewableId) && Intrinsics.areEqual(this.assetId, ((DownloadAction)o).assetId);
    } else {
      return true;
    }
  }

  public int hashCode() {
    String viewableId = this.viewableId;
    // Combines the ids as 31 * hash(viewableId) + hash(assetId), so swapping the two values
    // usually gives a different hash.
    int result = (viewableId != null ? viewableId.hashCode() : 0) * 31;
    String assetId = this.assetId;
    return result + (assetId != null ? assetId.hashCode() : 0);
  }

  @NonNull
  public String toString() {
    return "DownloadAction(viewableId=" + this.viewableId + ", assetId=" + this.assetId + ")";
  }

  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.viewableId);
    parcel.writeString(this.assetId);
  }

  public static final class DownloadActionCreator implements Parcelable.Creator {
    @NonNull
    public final DownloadAction createFromParcel(@NonNull Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      // The first readString yields viewableId and the second assetId, because Java evaluates
      // arguments left to right; this matches the write order.
      return new DownloadAction(in.readString(), in.readString());
    }

    @NonNull
    public final DownloadAction[] newArray(int size) {
      return new DownloadAction[size];
    }

    public DownloadActionCreator() {
    }
  }
}
