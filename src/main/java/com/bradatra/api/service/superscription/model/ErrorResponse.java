package com.bradatra.api.service.superscription.model;

import java.util.List;

import lombok.Data;

/**
 * Representation of an error response body.
 */
@Data
public class ErrorResponse {
  private String message;
  private int code;
  /**
   * Each entry's reason can be matched against the ErrorInfo constants.
   */
  private List<ErrorInfo> errors;
}
