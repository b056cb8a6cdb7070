/*
 * Wraps a single url to be shared and writes it to or reads it from a Parcel as one string. The
 * nested Companion builds share urls from a base url and ids. Each factory passes the base through
 * CommonUtilsKt.stripTrailingSlash, appends a watch path, ends with the same fixed UTM query and
 * wraps the result.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

/**
 * {@link ShareAction} holds the url to share.
 */
public final class ShareAction implements ViewableAction {

  public static final Parcelable.Creator CREATOR = new ShareAction.ShareActionCreator();
  /**
   * Single shared instance that holds the url factories; the null marker only selects the public
   * constructor.
   */
  public static final Companion Companion = new Companion(null);

  @NonNull
  private final String url;

  @NonNull
  public final String getUrl() {
    return this.url;
  }

  public ShareAction(@NonNull String url) {
    // A null url throws here, so an instance is only created with a url.
    Intrinsics.checkParameterIsNotNull(url, "url");
    this.url = url;
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(@Nullable Object o) {
    if (this != o) {
      return o instanceof ShareAction && Intrinsics.areEqual(this.url, ((ShareAction)o).url);
    } else {
      return true;
    }
  }

  public int hashCode() {
    String url = this.url;
    return url != null ? url.hashCode() : 0;
  }

  @NonNull
  public String toString() {
    return "ShareAction(url=" + this.url + ")";
  }

  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.url);
  }

  public static final class ShareActionCreator implements Parcelable.Creator {
    @NonNull
    public final ShareAction createFromParcel(@NonNull Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      return new ShareAction(in.readString());
    }

    @NonNull
    public final ShareAction[] newArray(int size) {
      return new ShareAction[size];
    }

    public ShareActionCreator() {
    }
  }

  public static final class Companion {
    @NonNull
    public final ShareAction createVodUrl(@NonNull String url ,@NonNull String viewableId) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
      // If the helper returns B, then for viewableId 42 the result is
      // B/watch/vod/42?UTM_campaign=user_share&UTM_medium=android.
      return new ShareAction(CommonUtilsKt.stripTrailingSlash(url) + "/watch/vod/" + viewableId + "?UTM_campaign=user_share&UTM_medium=android");
    }

    @NonNull
    public final ShareAction createPlayableUrl(@NonNull String url, @NonNull String viewableId, @NonNull String playableId) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
      Intrinsics.checkParameterIsNotNull(playableId, "playableId");
      // Adds the playable id as one more path segment: for viewableId 42 and playableId 7 the
      // result is B/watch/vod/42/7 followed by the same UTM query.
      return new ShareAction(CommonUtilsKt.stripTrailingSlash(url) + "/watch/vod/" + viewableId + "/" + playableId + "?UTM_campaign=user_share&UTM_medium=android");
    }

    @NonNull
    public final ShareAction createVodWatchUrl(@NonNull String url ,@NonNull String viewableId ) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
      // Builds the same /watch/vod/<viewableId> form and query as createVodUrl.
      return new ShareAction(CommonUtilsKt.stripTrailingSlash(url) + "/watch/vod/" + viewableId + "?UTM_campaign=user_share&UTM_medium=android");
    }
    @NonNull
    public final ShareAction createPlayUrl(@NonNull String url, @NonNull String viewableId) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
      // Uses the /watch/play/ path instead, giving B/watch/play/42 plus the UTM query for
      // viewableId 42.
      return new ShareAction(CommonUtilsKt.stripTrailingSlash(url) + "/watch/play/" + viewableId + "?UTM_campaign=user_share&UTM_medium=android");
    }

    private Companion() {
    }

    /**
     * Public entry point that ignores its marker and delegates to the private constructor.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
