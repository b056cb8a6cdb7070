/*
 * Holds the five text values of a purchase blocker (title, description, two info strings and a
 * small image url) and makes them parcelable through PaperParcel. Parceling goes through
 * PaperParcelable.DefaultImpls and the CREATOR of the generated
 * PaperParcelViewablePurchaseBlockerMetadata class. equals, hashCode and toString cover all five
 * fields in declaration order.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

/**
 * A {@link ViewablePurchaseBlockerMetadata} holds metadata of a purchase blocker.
 */
@PaperParcel
public final class ViewablePurchaseBlockerMetadata implements PaperParcelable {

  public static final Companion Companion = new Companion(null);
  /**
   * Taken from the generated PaperParcel class; Android looks up this field to rebuild instances.
   */
  public static final Parcelable.Creator<ViewablePurchaseBlockerMetadata> CREATOR = PaperParcelViewablePurchaseBlockerMetadata.CREATOR;

  @NonNull
  private final String title;

  @NonNull
  private final String description;

  @NonNull
  private final String infoFirst;

  @NonNull
  private final String infoSecond;

  @NonNull
  private final String smallImageUrl;

  public ViewablePurchaseBlockerMetadata(@NonNull String title,
                                         @NonNull String description,
                                         @NonNull String infoFirst,
                                         @NonNull String infoSecond,
                                         @NonNull String smallImageUrl) {
    // The arguments are stored exactly as given, with no null checks here.
    this.title = title;
    this.description = description;
    this.infoFirst = infoFirst;
    this.infoSecond = infoSecond;
    this.smallImageUrl = smallImageUrl;
  }

  @NonNull
  public String getTitle() {
    return title;
  }

  @NonNull
  public String getDescription() {
    return description;
  }

  @NonNull
  public String getInfoFirst() {
    return infoFirst;
  }

  @NonNull
  public String getInfoSecond() {
    return infoSecond;
  }

  @NonNull
  public String getSmallImageUrl() {
    return smallImageUrl;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ViewablePurchaseBlockerMetadata)) return false;

    ViewablePurchaseBlockerMetadata that = (ViewablePurchaseBlockerMetadata) obj;
    // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so a null
    // field still compares without throwing.
    return Intrinsics.areEqual(title, that.title) &&
        Intrinsics.areEqual(description, that.description) &&
        Intrinsics.areEqual(infoFirst, that.infoFirst) &&
        Intrinsics.areEqual(infoSecond, that.infoSecond) &&
        Intrinsics.areEqual(smallImageUrl, that.smallImageUrl);
  }

  @Override
  public int hashCode() {
    // Expands to 31^4·h(title) + 31^3·h(description) + 31^2·h(infoFirst) + 31·h(infoSecond) +
    // h(smallImageUrl) in wrapping int arithmetic, with h(null) = 0. Reordering these lines
    // changes the hash values.
    int result = title != null ? title.hashCode() : 0;
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (infoFirst != null ? infoFirst.hashCode() : 0);
    result = 31 * result + (infoSecond != null ? infoSecond.hashCode() : 0);
    result = 31 * result + (smallImageUrl != null ? smallImageUrl.hashCode() : 0);
    return result;
  }

  @Override
  public int describeContents() {
    return PaperParcelable.DefaultImpls.describeContents(this);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Rejects a null destination before delegating to the PaperParcel default implementation.
    Intrinsics.checkParameterIsNotNull(dest, "dest");
    PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
  }

  @Override
  public String toString() {
    return "ViewablePurchaseBlockerMetadata(title=" + title + ", description=" + description + ", " +
        "infoFirst=" + infoFirst + ", infoSecond=" + infoSecond + ", smallImageUrl=" + smallImageUrl + ")";
  }

  public static final class Companion {

    private Companion() {
    }

    /**
     * Public constructor used to create the static Companion; the marker is ignored.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }

}
