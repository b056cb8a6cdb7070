/*
 * Plain data holder for a pack's extra display settings; Lombok generates accessors, equals and
 * hashCode.
 */
package com.bradatra.api.service.superscription.model;

import lombok.Data;

@Data
public class AdditionalData {
  boolean cancelBeforePurchase;
  String color;
  int hierarchy;
}
