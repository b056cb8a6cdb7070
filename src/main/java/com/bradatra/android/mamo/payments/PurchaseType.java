/*
 * Kind of an offer: bought, rented, or neither BuyType nor RentType.
 */
package com.bradatra.android.mamo.payments;

public enum PurchaseType {
    BUY,
    RENT,
    UNKNOWN;

    private PurchaseType() {
    }
}
