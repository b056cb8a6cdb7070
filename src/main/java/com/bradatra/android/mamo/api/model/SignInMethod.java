package com.bradatra.android.mamo.api.model;

import android.os.Parcelable;

/**
 * Implementations are Parcelable, so each one must provide writeToParcel and a CREATOR.
 */
public interface SignInMethod extends Parcelable {
    String getHttpMethod();

    String getSubtitle();

    String getTitle();

    String getUrl();
}
