/*
 * An immutable description of a cast item: asset id, viewable id, title, synopsis, poster and
 * backdrop URLs, and a live flag. Only the asset id is required; the default-argument constructor
 * lets callers leave every other field at null or false. Equality and hashing cover all seven
 * fields in declaration order, so reordering the fields changes hash values.
 */
package com.bradatra.android.mamo.common.chromecast.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CastMetadata {

    private final String assetId;

    private final String backdropUrl;

    private final boolean isLive;

    private final String largePosterUrl;

    private final String synopsis;

    private final String title;

    private final String viewableId;


    public CastMetadata(String assetId, String viewableId, String title, String synopsis, String largePosterUrl, String backdropUrl, boolean isLive) {
        // Passing a null asset id throws here, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        this.assetId = assetId;
        this.viewableId = viewableId;
        this.title = title;
        this.synopsis = synopsis;
        this.largePosterUrl = largePosterUrl;
        this.backdropUrl = backdropUrl;
        this.isLive = isLive;
    }

    public final String getAssetId() {
        return assetId;
    }

    public final String getBackdropUrl() {
        return backdropUrl;
    }

    public final boolean isLive() {
        return isLive;
    }

    public final String getLargePosterUrl() {
        return largePosterUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getViewableId() {
        return viewableId;
    }

    // Fills in the Kotlin default arguments selected by mask.
    public CastMetadata(String assetId, String viewableId, String title, String synopsis, String largePosterUrl, String backdropUrl, boolean isLive, int mask, DefaultConstructorMarker marker) {
        // Bits 0x2 to 0x40 select defaults for viewableId through isLive in parameter order; no
        // bit is read for assetId, which always comes from the argument. For example, mask 0x44
        // keeps everything but title and isLive, which become null and false.
        this(assetId, (mask & 2) != 0 ? (String) null : viewableId, (mask & 4) != 0 ? (String) null : title,
                (mask & 8) != 0 ? (String) null : synopsis, (mask & 0x10) != 0 ? (String) null : largePosterUrl,
                (mask & 0x20) != 0 ? (String) null : backdropUrl, (mask & 0x40) != 0 ? false : isLive);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CastMetadata) {
                CastMetadata castMetadata = (CastMetadata) obj;
                // All six strings are compared null-safely, then the flag, and the first mismatch
                // ends the check.
                if (Intrinsics.areEqual((Object) assetId, (Object) castMetadata.assetId)
                        && Intrinsics.areEqual((Object) viewableId, (Object) castMetadata.viewableId)
                        && Intrinsics.areEqual((Object) title, (Object) castMetadata.title)
                        && Intrinsics.areEqual((Object) synopsis, (Object) castMetadata.synopsis)
                        && Intrinsics.areEqual((Object) largePosterUrl, (Object) castMetadata.largePosterUrl)
                        && Intrinsics.areEqual((Object) backdropUrl, (Object) castMetadata.backdropUrl)
                        && isLive == castMetadata.isLive) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each string is folded in as (hash + fieldHash) * 31 with null as 0, and isLive adds 1 or
        // 0 last. With all strings null and isLive true the result is 1; larger values wrap on int
        // overflow.
        int hashCode = (assetId != null ? assetId.hashCode() : 0) * 31;
        hashCode = (hashCode + (viewableId != null ? viewableId.hashCode() : 0)) * 31;
        hashCode = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        hashCode = (hashCode + (synopsis != null ? synopsis.hashCode() : 0)) * 31;
        hashCode = (hashCode + (largePosterUrl != null ? largePosterUrl.hashCode() : 0)) * 31;
        hashCode = (hashCode + (backdropUrl != null ? backdropUrl.hashCode() : 0)) * 31;
        return hashCode + (isLive ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CastMetadata(assetId=");
        stringBuilder.append(assetId);
        stringBuilder.append(", viewableId=");
        stringBuilder.append(viewableId);
        // The separator is appended from this local in three places and as part of literals
        // elsewhere; the output text is the same either way.
        String str = ", ";
        stringBuilder.append(str);
        stringBuilder.append("title=");
        stringBuilder.append(title);
        stringBuilder.append(str);
        stringBuilder.append("synopsis=");
        stringBuilder.append(synopsis);
        stringBuilder.append(", largePosterUrl=");
        stringBuilder.append(largePosterUrl);
        stringBuilder.append(str);
        stringBuilder.append("backdropUrl=");
        stringBuilder.append(backdropUrl);
        stringBuilder.append(", isLive=");
        stringBuilder.append(isLive);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
