/*
 * Request body for posting Amazon receipts: an Amazon user id plus a list of receipt ids, each
 * wrapped in AmazonReceipt.
 */
package com.bradatra.api.service.iap.model;

import java.util.List;

public class AmazonReceiptBody {

  String amazonUserId;

  List<AmazonReceipt> receipts;

  public AmazonReceiptBody(String amazonUserId, List<AmazonReceipt> receipts) {
    this.amazonUserId = amazonUserId;
    this.receipts = receipts;
  }

  public static class AmazonReceipt {

    String amazonReceiptId;

    public AmazonReceipt(String amazonReceiptId) {
      this.amazonReceiptId = amazonReceiptId;

    }
  }
}
