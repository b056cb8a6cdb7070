/*
 * A read-only response model; @Getter exposes the token through getToken.
 */
package com.bradatra.api.service.entitlement.model;

import lombok.Getter;
import lombok.ToString;

/**
 * The entitlement token that the preflight check of an asset asks for.
 */
@Getter
@ToString
public class EntitlementResponse {
  String token;
}
