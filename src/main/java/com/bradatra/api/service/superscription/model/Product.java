/*
 * Plain data for one product. Lombok's @Data generates a getter and a setter for every
 * package-private field, and equals, hashCode and toString over all of them, including the nested
 * downgradeTarget.
 */
package com.bradatra.api.service.superscription.model;

import java.util.List;

import lombok.Data;

/**
 * A subscription product that a user can buy through a third party. Its channels and selling
 * points are shown on the product tiles; subscribed is set by the app from the user's packs.
 */
@Data
public class Product {
  String productId;
  String name;
  String description;
  long price;
  List<PackChannel> channels;
  List<PackChannel> topChannels;
  List<String> usps;
  AdditionalData additionalData;
  boolean free;
  boolean subscribed;
  /**
   * The lower product that a subscriber of this one would move to.
   */
  Product downgradeTarget;
}
