/*
 * An episode's values on top of VideoViewable's, with getters only; the fields are package-private
 * so Episode$$Parcelable can fill them. episodeNumber and seasonNumber are boxed and may be null,
 * which the parcel format keeps distinct from zero.
 */
package com.bradatra.android.mamo.api.model;

/**
 * One episode of a show. The show it belongs to comes along with it.
 */
public class Episode extends VideoViewable {
    Show show;
    Playable defaultPlayable;
    Integer episodeNumber;
    Integer seasonNumber;
    String shortDescription;
    String durationHuman;
    ProvidedBy providedBy;

    public Show getShow() {
        return show;
    }

    public Playable getDefaultPlayable() {
        return defaultPlayable;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDurationHuman() {
        return durationHuman;
    }

    public ProvidedBy getProvidedBy() {
        return providedBy;
    }
}
