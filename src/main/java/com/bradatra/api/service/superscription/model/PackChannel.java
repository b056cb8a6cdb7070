/*
 * Lombok data holder for a channel; equals and hashCode compare only id.
 */
package com.bradatra.api.service.superscription.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = "id")
public class PackChannel {
  String id;
  String name;
  String logoLight;
  String logoDark;
  boolean subscribed;
}
