/*
 * Holds one viewer payload: identity strings, an authentication flag, a market, the user's
 * channels connection, and the view, search, viewable and collection results. Each field has a
 * plain getter and setter. Gson maps fields by their own names, except where @SerializedName gives
 * another JSON key.
 */
package com.bradatra.android.mamo.api.model;

import com.google.gson.annotations.SerializedName;

public class DataViewer {
    UserChannelsConnection channels;
    /**
     * Gson reads and writes this field under the JSON key view, not dataView; renaming the field
     * keeps the key, but changing the annotation does not.
     */
    @SerializedName("view")  DataView dataView;
    String id;
    /**
     * Boxed, so a response without this key leaves it null rather than false.
     */
    Boolean isAuthenticated;
    String bradatraId;
    Market market;
    /**
     * The key matches the field name, so the annotation only pins the key against renames of the
     * field.
     */
    @SerializedName("search")  ViewableConnection search;
    String userId;
    ViewableInterface viewable;
    /**
     * The JSON key is collection while the Java field is viewableCollection.
     */
    @SerializedName("collection")  ViewableCollection viewableCollection;

    public UserChannelsConnection getChannels() {
        return channels;
    }

    public DataView getDataView() {
        return dataView;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsAuthenticated() {
        return isAuthenticated;
    }

    public String getBradatraId() {
        return bradatraId;
    }

    public Market getMarket() {
        return market;
    }

    public ViewableConnection getSearch() {
        return search;
    }

    public String getUserId() {
        return userId;
    }

    public ViewableInterface getViewable() {
        return viewable;
    }

    public ViewableCollection getViewableCollection() {
        return viewableCollection;
    }

    public void setChannels(UserChannelsConnection channels) {
        this.channels = channels;
    }

    public void setDataView(DataView dataView) {
        this.dataView = dataView;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAuthenticated(Boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public void setBradatraId(String bradatraId) {
        this.bradatraId = bradatraId;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    public void setSearch(ViewableConnection search) {
        this.search = search;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewable(ViewableInterface viewable) {
        this.viewable = viewable;
    }

    public void setViewableCollection(ViewableCollection viewableCollection) {
        this.viewableCollection = viewableCollection;
    }

}
