/*
 * Immutable holder of two path strings and a video representation index, passed between Android
 * components as a Parcelable. writeToParcel writes the two strings, then the int. The Parcel
 * constructor reads them back in that order, so the two must change together. equals and hashCode
 * use all three fields, and toString prints them.
 */
package com.bradatra.android.player2.offline;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineMedia implements Parcelable {
    /**
     * Android's unparcelling entry point; createFromParcel hands the Parcel to the Parcel
     * constructor.
     */
    public static final Creator<OfflineMedia> CREATOR =
            new Creator<OfflineMedia>() {
                @Override
                public OfflineMedia createFromParcel(final Parcel source) {
                    Intrinsics.checkParameterIsNotNull(source, "source");
                    return new OfflineMedia(source);
                }

                @Override
                public OfflineMedia[] newArray(final int size) {
                    return new OfflineMedia[size];
                }
            };

    /**
     * Has no members; its only public constructor is the marker one used here.
     */
    public static final Companion Companion = new Companion(null);

    private final String mediaPath;
    private final String licensePath;
    private final int videoRepresentationIndex;

    public OfflineMedia(final Parcel source) {
        // Java evaluates arguments left to right, so the reads run mediaPath, licensePath, then
        // the int, matching writeToParcel.
        this(readString(source), readString(source), source.readInt());
    }

    public OfflineMedia(final String mediaPath,
                        final String licensePath,
                        final int videoRepresentationIndex) {
        // Both paths must be non-null; a null here throws IllegalArgumentException-style errors
        // from Kotlin's check.
        Intrinsics.checkParameterIsNotNull(mediaPath, "mediaPath");
        Intrinsics.checkParameterIsNotNull(licensePath, "licensePath");
        this.mediaPath = mediaPath;
        this.licensePath = licensePath;
        this.videoRepresentationIndex = videoRepresentationIndex;
    }

    private static String readString(final Parcel source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        String readString = source.readString();
        Intrinsics.areEqual((Object) readString,
                "source.readString()");
        // A null from readString() is returned as is; the three-argument constructor then throws
        // on it.
        return readString;
    }

    public final String getMediaPath() {
        return mediaPath;
    }

    public final String getLicensePath() {
        return licensePath;
    }

    public final int getVideoRepresentationIndex() {
        return videoRepresentationIndex;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        // The same reference is equal at once; otherwise other must be an OfflineMedia with equal
        // paths and the same index.
        if (this != other) {
            if (other instanceof OfflineMedia) {
                final OfflineMedia that = (OfflineMedia) other;
                if (!(Intrinsics.areEqual((Object) this.mediaPath, (Object) that.mediaPath) && Intrinsics.areEqual((Object) this.licensePath, (Object) that.licensePath) && this.videoRepresentationIndex == that.videoRepresentationIndex)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.mediaPath;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.licensePath;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // Example: path hashes a and b with index 3 give (a×31 + b)×31 + 3, with int overflow
        // wrapping; fields that equals treats as equal hash the same.
        return ((hashCode + i) * 31) + this.videoRepresentationIndex;
    }

    @Override
    public String toString() {
        return "OfflineMedia(mediaPath=" + this.mediaPath + ", licensePath=" + this.licensePath + ", videoRepresentationIndex=" + this.videoRepresentationIndex + ")";
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        // flags is ignored; the fields are written as they are, in the order the Parcel
        // constructor reads them.
        dest.writeString(this.mediaPath);
        dest.writeString(this.licensePath);
        dest.writeInt(this.videoRepresentationIndex);
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
