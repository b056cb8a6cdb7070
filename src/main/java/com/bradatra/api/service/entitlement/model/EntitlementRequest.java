/*
 * Lombok @AllArgsConstructor gives a constructor that takes assetId as its only argument.
 */
package com.bradatra.api.service.entitlement.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Body of the legacy entitlement call.
 */
@Getter
@AllArgsConstructor
public class EntitlementRequest {
  String assetId;
}
