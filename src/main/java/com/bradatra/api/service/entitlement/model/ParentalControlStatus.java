/*
 * A read-only model; for a boolean field, Lombok names the getter isActive.
 */
package com.bradatra.api.service.entitlement.model;

import lombok.Getter;
import lombok.ToString;

/**
 * Whether parental control is active for a user.
 */
@Getter
@ToString
public class ParentalControlStatus {
  boolean active;
}
