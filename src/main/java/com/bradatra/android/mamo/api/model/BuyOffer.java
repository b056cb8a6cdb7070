/*
 * Holds one redirectUrl string, readable through a getter only.
 */
package com.bradatra.android.mamo.api.model;

public class BuyOffer {

    String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

}
