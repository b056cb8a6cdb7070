package com.bradatra.android.mamo.api.model;

/**
 * An offer to buy, as told apart from RentType by its __typename. It adds nothing to the base offer.
 */
public class BuyType extends OfferInterfaceType {
}
