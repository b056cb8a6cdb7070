/*
 * Request body carrying the PIN sent with an entitlement fetch; null pins are rejected.
 */
package com.bradatra.api.service.entitlement.model;

import lombok.Data;
import lombok.NonNull;

@Data
public class EntitlementPinBody {

  @NonNull
  private String pinCode;

  public EntitlementPinBody(@NonNull final String pinCode) {
    this.pinCode = pinCode;
  }
}
