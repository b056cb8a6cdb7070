/*
 * PaperParcel TypeAdapter for Channel: writing nests a Parceler wrapper as a Parcelable, and
 * reading unwraps it back into the Channel.
 */
package com.bradatra.android.mamo.common;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Channel;

import org.parceler.Parcels;

import paperparcel.TypeAdapter;

public final class ChannelParcelConverter implements TypeAdapter<Channel> {
    @Override
    public Channel readFromParcel(Parcel source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        // Reads exactly what writeToParcel wrote, using Channel's class loader; a null unwrapped
        // value throws at the next check.
        Object unwrapped = Parcels.unwrap(source.readParcelable(Channel.class.getClassLoader()));
        Intrinsics.checkExpressionValueIsNotNull(unwrapped, "Parcels.unwrap(source.re\u2026:class.java.classLoader))");
        return (Channel)unwrapped;
    }

    @Override
    public void writeToParcel(Channel value, Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        dest.writeParcelable(Parcels.wrap(value), flags);
    }
}
