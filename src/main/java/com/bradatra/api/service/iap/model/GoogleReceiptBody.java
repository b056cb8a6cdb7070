package com.bradatra.api.service.iap.model;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * Object representing a list of {@link
 * com.android.vending.billing.IInAppBillingService} receipts.
 */
@Getter
@ToString
public class GoogleReceiptBody {
  /**
   * Stored as given, not copied. The Lombok getter returns this same list.
   */
  List<GoogleReceipt> receipts;

  public GoogleReceiptBody(List<GoogleReceipt> receipts) {
    this.receipts = receipts;
  }
}
