/*
 * Carries any ViewableInterface implementation through a Parcel as Parceler's Parcelable wrapper.
 * The read side unwraps it and casts it back to the interface. The typed read and write keep one
 * layout, and the untyped paperparcel methods simply forward to them.
 */
package com.bradatra.android.mamo.common;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.ViewableInterface;

public final class ViewableInterfaceParceler implements paperparcel.TypeAdapter {
    public ViewableInterface read(Parcel source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        // The class loader is taken from Broadcast rather than from the interface. Unwrapping
        // therefore works only for wrapped classes that this loader can resolve, and the result is
        // then cast to ViewableInterface.
        Object unwrap = org.parceler.Parcels.unwrap(source.readParcelable(Broadcast.class.getClassLoader()));
        Intrinsics.checkExpressionValueIsNotNull(unwrap, "Parcels.unwrap(source.re…:class.java.classLoader))");
        return (ViewableInterface) unwrap;
    }

    public void write(ViewableInterface viewableInterface, Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(viewableInterface, "value");
        Intrinsics.checkParameterIsNotNull(parcel, "dest");
        parcel.writeParcelable(org.parceler.Parcels.wrap(viewableInterface), i);
    }

    @Override
    public void writeToParcel(Object o, Parcel parcel, int i) {
        write((ViewableInterface) o, parcel, i);
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        return read(parcel);
    }
}
