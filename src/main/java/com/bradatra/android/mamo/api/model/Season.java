/*
 * Plain holder for a nullable season number and its episode list, with getters and setters; it
 * defines no equality or copying.
 */
package com.bradatra.android.mamo.api.model;

import java.util.List;

public class Season {
    Integer seasonNumber;
    List<Episode> episodes;

    public Season() {
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }
}
