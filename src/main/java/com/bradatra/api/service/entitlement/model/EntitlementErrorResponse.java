/*
 * Lombok model of the entitlement error body: a code and message at the top level, plus a list of
 * reasons.
 */
package com.bradatra.api.service.entitlement.model;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * Error body of the entitlement call, e.g. 403 with the reason PINCODE_NOT_SUBMITTED.
 */
@Getter
@ToString
public class EntitlementErrorResponse {
  int code;
  String message;
  List<Error> errors;

  @Getter
  @ToString
  public static class Error {
    /**
     * reason is a plain String, so new reasons need no change here.
     */
    String reason;
  }
}
