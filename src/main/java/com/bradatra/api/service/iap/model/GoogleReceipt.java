/*
 * @AllArgsConstructor takes productId, then purchaseToken, in field order; there are no setters.
 */
package com.bradatra.api.service.iap.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One Google Play purchase: its product and token.
 */
@Getter
@AllArgsConstructor
public class GoogleReceipt {
  String productId;
  String purchaseToken;
}
