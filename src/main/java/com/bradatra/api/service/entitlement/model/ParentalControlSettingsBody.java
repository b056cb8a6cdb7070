package com.bradatra.api.service.entitlement.model;

import lombok.Data;
import lombok.NonNull;

/**
 * Parental control settings for creation of a Parental control status.
 */
@Data
public class ParentalControlSettingsBody {
  boolean active;

  /**
   * The current pin. Lombok rejects null here both in the constructor and in the setter.
   */
  @NonNull
  String oldCode;

  public ParentalControlSettingsBody(final boolean active, @NonNull final String oldCode) {
    this.active = active;
    this.oldCode = oldCode;
  }
}
