/*
 * Gson fills viewableCollections from the JSON key "collections"; when that key is absent the list
 * stays null.
 */
package com.bradatra.android.mamo.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the app (the start page) as its list of collections.
 */
public class DataView {
    @SerializedName("collections") List<ViewableCollection> viewableCollections;

    public List<ViewableCollection> getViewableCollections() {
        return viewableCollections;
    }
}
