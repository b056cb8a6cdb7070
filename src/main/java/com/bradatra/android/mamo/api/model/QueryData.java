/*
 * Gson target for the data object of a query response, mapping its viewer key to dataViewer and
 * its buyOffer key to buyOffer; either field stays null when its key is absent.
 */
package com.bradatra.android.mamo.api.model;

import com.google.gson.annotations.SerializedName;

public class QueryData {

    @SerializedName("viewer")
    DataViewer dataViewer;

    @SerializedName("buyOffer")
    BuyOffer buyOffer;

    public QueryData() {
    }

    public DataViewer getDataViewer() {
        return dataViewer;
    }

    public void setDataViewer(DataViewer dataViewer) {
        this.dataViewer = dataViewer;
    }

    public BuyOffer getBuyOffer() {
        return buyOffer;
    }

    public void setBuyOffer(BuyOffer buyOffer) {
        this.buyOffer = buyOffer;
    }
}
