/*
 * Lombok data holder for one pack; isFree is a boxed Boolean, so it can be null.
 */
package com.bradatra.api.service.superscription.model;

import java.util.List;

import lombok.Data;

@Data
public class Pack {
  String id;
  String name;
  String description;
  long price;
  String currency;
  List<PackChannel> channels;
  AdditionalData additionalData;
  Boolean isFree;
  String tagline;
}
