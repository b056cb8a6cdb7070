/*
 * PaperParcel TypeAdapter that stores a Broadcast in a Parcel by wrapping it with Parceler's
 * Parcels.wrap and writing the result as a nested Parcelable. readFromParcel reverses this.
 */
package com.bradatra.android.mamo.common;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Broadcast;

import org.parceler.Parcels;

import paperparcel.TypeAdapter;

public final class BroadcastParcelConverter implements TypeAdapter<Broadcast> {
    @Override
    public Broadcast readFromParcel(Parcel source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        // Must mirror writeToParcel; Broadcast's class loader resolves the nested Parcelable, and
        // a null result fails the check below.
        Object unwrapped = Parcels.unwrap(source.readParcelable(Broadcast.class.getClassLoader()));
        Intrinsics.checkExpressionValueIsNotNull(unwrapped, "Parcels.unwrap(source.re\u2026:class.java.classLoader))");
        return (Broadcast)unwrapped;
    }
    @Override
    public void writeToParcel(Broadcast value, Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        dest.writeParcelable(Parcels.wrap(value), flags);
    }
}
