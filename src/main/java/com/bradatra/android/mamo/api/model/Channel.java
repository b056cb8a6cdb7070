/*
 * Holds one channel's data on top of the inherited ViewableInterface fields: offers, genres,
 * schedule, two broadcast lists, a single broadcastById, an inMyList flag, its ChannelPlayable, a
 * ProvidedBy and two logo strings. Every getter returns the stored reference and every setter
 * assigns its argument directly, so callers share the same list objects rather than copies.
 */
package com.bradatra.android.mamo.api.model;

import java.util.List;

public class Channel extends ViewableInterface {
    List<OfferInterfaceType> offers;
    List<String> genres;
    /**
     * A list of lists in which the outer list and any inner list may be null; the parcel wrapper
     * preserves each null separately.
     */
    List<List<Broadcast>> schedule;
    List<Broadcast> broadcasts;
    List<Broadcast> broadcastsFromLive;
    Broadcast broadcastById;
    /**
     * Boxed, so it has three states (true, false and null), and the parcel format keeps all three.
     */
    Boolean inMyList;
    ChannelPlayable playable;
    ProvidedBy providedBy;
    String logoDark;
    String logoLight;

    public Broadcast getBroadcastById() {
        return broadcastById;
    }

    public List<Broadcast> getBroadcasts() {
        return broadcasts;
    }

    public List<Broadcast> getBroadcastsFromLive() {
        return broadcastsFromLive;
    }

    public List<String> getGenres() {
        return genres;
    }

    public Boolean getInMyList() {
        return inMyList;
    }

    public String getLogoDark() {
        return logoDark;
    }

    public String getLogoLight() {
        return logoLight;
    }

    public List<OfferInterfaceType> getOffers() {
        return offers;
    }

    public ChannelPlayable getPlayable() {
        return playable;
    }

    public ProvidedBy getProvidedBy() {
        return providedBy;
    }

    public List<List<Broadcast>> getSchedule() {
        return schedule;
    }

    public void setBroadcastById(Broadcast broadcastById) {
        this.broadcastById = broadcastById;
    }

    public void setBroadcasts(List<Broadcast> broadcasts) {
        this.broadcasts = broadcasts;
    }

    public void setBroadcastsFromLive(List<Broadcast> broadcastsFromLive) {
        this.broadcastsFromLive = broadcastsFromLive;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setInMyList(Boolean inMyList) {
        this.inMyList = inMyList;
    }

    public void setLogoDark(String logoDark) {
        this.logoDark = logoDark;
    }

    public void setLogoLight(String logoLight) {
        this.logoLight = logoLight;
    }

    public void setOffers(List<OfferInterfaceType> offers) {
        this.offers = offers;
    }

    public void setPlayable(ChannelPlayable playable) {
        this.playable = playable;
    }

    public void setProvidedBy(ProvidedBy providedBy) {
        this.providedBy = providedBy;
    }

    public void setSchedule(List<List<Broadcast>> schedule) {
        this.schedule = schedule;
    }

}
