/*
 * Carries the descriptive and state data for a VOD item: country, director and cast lists, year
 * and pg strings, watchlist and offline flags, a duration, a watch offset in seconds and a list of
 * PurchaseMetadata. Instances come from the full constructor, from the no-argument constructor
 * that defaults every field, or from the mask constructor. watchOffsetSec can be updated in place
 * through its setter. equals, hashCode and toString all cover the same ten fields, and PaperParcel
 * handles parceling through CREATOR and writeToParcel.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.payments.PurchaseMetadata;

import java.util.List;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

@PaperParcel
public final class VodMetadata implements PaperParcelable {

    public static final Creator<VodMetadata> CREATOR = PaperParcelVodMetadata.CREATOR;

    public static final VodMetadata.Companion Companion = new VodMetadata.Companion(null);
    private final List<String> countries;
    private final String productionYear;
    private final List<String> directors;
    private final List<String> cast;
    private final String pg;
    private final boolean inWatchlist;
    private final Integer duration;
    /**
     * Unlike the final fields, watchOffsetSec and purchaseMetadata can be reassigned, though only
     * watchOffsetSec has a setter in this class.
     */
    private Integer watchOffsetSec;
    private List<PurchaseMetadata> purchaseMetadata;
    private final boolean offlineAvailable;

    public VodMetadata() {
        // Mask 1023 is 0x3FF, which sets all ten default bits, so every list, string and Integer
        // becomes null and both booleans become false.
        this(null, null, null, null, null, false, null, null, null, false, 1023, null);
    }

    /**
     * Lists are stored by reference without copying, so later changes a caller makes to a passed
     * list show through the getters, equals and hashCode.
     */
    public VodMetadata(List<String> countries, String productionYear,
            List<String> directors, List<String> cast, String pg, boolean inWatchlist,
            Integer duration, Integer watchOffsetSec, List<PurchaseMetadata> purchaseMetadata,
            boolean offlineAvailable) {
        this.countries = countries;
        this.productionYear = productionYear;
        this.directors = directors;
        this.cast = cast;
        this.pg = pg;
        this.inWatchlist = inWatchlist;
        this.duration = duration;
        this.watchOffsetSec = watchOffsetSec;
        this.purchaseMetadata = purchaseMetadata;
        this.offlineAvailable = offlineAvailable;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public VodMetadata(List countries, String productionYear, List directors, List cast, String pg, boolean inWatchlist,
            Integer duration, Integer watchOffsetSec, List purchaseMetadata, boolean offlineAvailable, int mask, DefaultConstructorMarker marker) {
        // Every parameter has a bit, in order from 0x1 for countries to 0x200 for
        // offlineAvailable. A set bit gives null for reference fields and false for the two
        // booleans. For example, mask 0x82 clears productionYear and watchOffsetSec and keeps the
        // rest. The marker argument is not read.
        this((mask & 0x1) != 0 ? (List) null : countries, (mask & 0x2) != 0 ? (String) null : productionYear, (mask & 0x4) != 0 ? (List) null : directors, (mask & 0x8) != 0 ? (List) null : cast, (mask & 0x10) != 0 ? (String) null : pg, (mask & 0x20) != 0 ? false : inWatchlist, (mask & 0x40) != 0 ? (Integer) null : duration, (mask & 0x80) != 0 ? (Integer) null : watchOffsetSec, (mask & 0x100) != 0 ? (List) null : purchaseMetadata, (mask & 0x200) != 0 ? false : offlineAvailable);
    }

    public final List<String> getCountries() {
        return countries;
    }

    /**
     * Changing the offset changes equals and hashCode results, so an instance should not sit in a
     * hash-based collection while it is updated.
     */
    public final void setWatchOffsetSec(Integer watchOffsetSec) {
        this.watchOffsetSec = watchOffsetSec;
    }

    public final String getProductionYear() {
        return productionYear;
    }

    public final List<String> getDirectors() {
        return directors;
    }

    @Override
    public int describeContents() {
        return PaperParcelable.DefaultImpls.describeContents(this);
    }

    public final List<String> getCast() {
        return cast;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VodMetadata) {
                VodMetadata metadata = (VodMetadata) o;
                // The two booleans compare with == and the other eight fields through Intrinsics.areEqual. All ten
                // must match, the same fields hashCode folds.
                if (Intrinsics.areEqual(countries, metadata
                        .countries) && Intrinsics.areEqual((Object) productionYear, (Object) metadata
                        .productionYear) && Intrinsics.areEqual(directors, metadata
                        .directors) && Intrinsics.areEqual(cast, metadata
                        .cast) && Intrinsics.areEqual((Object) pg, (Object) metadata
                        .pg) && inWatchlist == metadata
                        .inWatchlist && Intrinsics.areEqual(duration, metadata
                        .duration) && Intrinsics.areEqual(watchOffsetSec, metadata
                        .watchOffsetSec) && Intrinsics.areEqual(purchaseMetadata, metadata
                        .purchaseMetadata) && offlineAvailable == metadata.offlineAvailable) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getPg() {
        return pg;
    }

    public final boolean getInWatchlist() {
        return inWatchlist;
    }

    public final Integer getDuration() {
        return duration;
    }

    public final Integer getWatchOffsetSec() {
        return watchOffsetSec;
    }

    @Override
    public int hashCode() {
        List countryList = countries;
        byte nullHash = 0;
        // Uses the same 31-based fold as equals' fields in order, with null giving 0, true giving
        // 1 and false giving 0, and a List hashing by its elements. For example, with only
        // inWatchlist true and every other field null or false, the steps run 31, 961, 29791,
        // 923521, and the final add of 0 leaves 923521.
        int result = (countryList != null ? countryList.hashCode() : nullHash) * 31;
        String text = productionYear;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        List directorList = directors;
        result = (result + (directorList != null ? directorList.hashCode() : nullHash)) * 31;
        List castList = cast;
        result = (result + (castList != null ? castList.hashCode() : nullHash)) * 31;
        text = pg;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        boolean watchlisted = inWatchlist;
        result = (result + (watchlisted ? 1 : nullHash)) * 31;
        Integer number = duration;
        result = (result + (number != null ? number.hashCode() : nullHash)) * 31;
        number = watchOffsetSec;
        result = (result + (number != null ? number.hashCode() : nullHash)) * 31;
        List purchases = purchaseMetadata;
        result = (result + (purchases != null ? purchases.hashCode() : nullHash)) * 31;
        boolean offline = offlineAvailable;
        return result + (offline ? 1 : nullHash);
    }

    public final List<PurchaseMetadata> getPurchaseMetadata() {
        return purchaseMetadata;
    }

    public final boolean getOfflineAvailable() {
        return offlineAvailable;
    }

    @Override
    public String toString() {
        // Lists print through their own toString and nulls print as null, so this output is only
        // for reading and is not parsed anywhere here.
        return "VodMetadata(countries=" + countries + ", productionYear=" + productionYear + ", directors=" + directors + ", cast=" + cast + ", pg=" + pg + ", inWatchlist=" + inWatchlist + ", duration=" + duration + ", watchOffsetSec=" + watchOffsetSec + ", purchaseMetadata=" + purchaseMetadata + ", offlineAvailable=" + offlineAvailable + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Rejects a null parcel with the parameter name before delegating to PaperParcelable's
        // default writer.
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
