/*
 * Carries a trailer url together with the title of its asset as a Parcelable. writeToParcel writes
 * trailerUrl and then assetTitle, and TrailerActionCreator reads them in that order, so the two
 * must stay in step. equals, hashCode and toString all use both fields.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link TrailerAction} holds the trailer url and the title of its asset.
 */
public final class TrailerAction implements ViewableAction {

  public static final Parcelable.Creator CREATOR = new TrailerAction.TrailerActionCreator();

  @NonNull
  private final String trailerUrl;

  @NonNull
  private final String assetTitle;

  @NonNull
  public final String getTrailerUrl() {
    return this.trailerUrl;
  }

  @NonNull
  public final String getAssetTitle() {
    return this.assetTitle;
  }

  public TrailerAction(@NonNull String trailerUrl, @NonNull String assetTitle) {
    // Both arguments are checked for null before any field is assigned, so a constructed instance
    // holds no null field.
    Intrinsics.checkParameterIsNotNull(trailerUrl, "trailerUrl");
    Intrinsics.checkParameterIsNotNull(assetTitle, "assetTitle");
    this.trailerUrl = trailerUrl;
    this.assetTitle = assetTitle;
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(@Nullable Object o) {
    if (this != o) {
      return o instanceof TrailerAction && Intrinsics.areEqual(this.trailerUrl, ((TrailerAction)o).trailerUrl) && Intrinsics.areEqual(this.assetTitle, ((TrailerAction)o).assetTitle);
    } else {
      return true;
    }
  }

  public int hashCode() {
    String trailerUrl = this.trailerUrl;
    // Computes hash = 31 * hash(trailerUrl) + hash(assetTitle); int overflow wraps rather than
    // failing.
    int result = (trailerUrl != null ? trailerUrl.hashCode() : 0) * 31;
    String assetTitle = this.assetTitle;
    return result + (assetTitle != null ? assetTitle.hashCode() : 0);
  }

  @NonNull
  public String toString() {
    return "TrailerAction(trailerUrl=" + this.trailerUrl + ", assetTitle=" + this.assetTitle + ")";
  }

  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.trailerUrl);
    parcel.writeString(this.assetTitle);
  }

  public static final class TrailerActionCreator implements Parcelable.Creator {
    @NonNull
    public final TrailerAction createFromParcel(@NonNull Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      // A null string read from the parcel makes the constructor throw rather than produce a
      // half-filled object.
      return new TrailerAction(in.readString(), in.readString());
    }

    @NonNull
    public final TrailerAction[] newArray(int size) {
      return new TrailerAction[size];
    }

    public TrailerActionCreator() {
    }
  }
}
