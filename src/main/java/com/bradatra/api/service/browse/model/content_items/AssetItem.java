/*
 * Models a playable asset: it extends ContentItem with duration, expiry, genres, catch-up and
 * offline-availability data copied from a ContentResponse. Equality and hash stay based on
 * ContentItem's id, while toString lists only the fields declared here.
 */
package com.bradatra.api.service.browse.model.content_items;

import com.bradatra.api.service.browse.model.internal.response_models.ContentResponse;

import java.util.List;

import lombok.Getter;

@Getter
public class AssetItem extends ContentItem {

    String assetId;
    int duration;
    String durationHuman;
    List<String> genres;
    int expires;
    String expiresHuman;
    CatchUp catchUp;
    boolean offlineAvailable;

    public AssetItem() {
    }

    /**
     * The superclass copies the shared fields first, then the asset fields are copied. A null
     * response throws a NullPointerException at the first getter. The genres list and the CatchUp
     * reference are stored as returned, not copied here.
     */
    public AssetItem(final ContentResponse response) {
        super(response);
        assetId = response.getAssetId();
        duration = response.getDuration();
        durationHuman = response.getDurationHuman();
        genres = response.getGenres();
        expires = response.getExpires();
        expiresHuman = response.getExpiresHuman();
        catchUp = response.getCatchUp();
        offlineAvailable = response.isOfflineAvailable();
    }

    @Override
    protected boolean canEqual(final Object o) {
        // Lets ContentItem's equality check refuse a plain ContentItem, so a ContentItem and an
        // AssetItem with the same id are unequal in either direction.
        return o instanceof AssetItem;
    }

    // Equality adds no own fields; it is decided by the superclass (the content id).
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AssetItem)) {
            return false;
        }
        if (!((AssetItem) o).canEqual(this)) {
            return false;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // The offset differs from the superclass hash: with a ContentItem hash h, an AssetItem
        // with the same id hashes to 59 + h.
        return 59 + super.hashCode();
    }

    @Override
    public String toString() {
        // Inherited fields such as id and title are not included in this text.
        return "AssetItem(assetId=" + getAssetId() + ", duration=" + getDuration() + ", durationHuman="
                + getDurationHuman() + ", expires=" + getExpires() + ", expiresHuman=" + getExpiresHuman() + ", genres="
                + getGenres() + ", catchUp=" + getCatchUp() + ", offlineAvailable=" + isOfflineAvailable() + ")";
    }
}
