/*
 * Holds one error reason string; the constants are reason codes that callers can compare against
 * reason.
 */
package com.bradatra.api.service.superscription.model;

import lombok.Data;

@Data
public class ErrorInfo {
  public static final String ERR_HAS_OTHER_PROVIDER_PACKS = "ERR_HAS_OTHER_PROVIDER_PACKS";
  public static final String REASON_MISMATCH_USER_ID = "ERR_MISMATCH_USER_ID";
  public static final String REASON_MISSING_USER_ID = "ERR_MISSING_USER_ID";

  String reason;
}
