/*
 * Lombok data bean whose three fields get generated accessors, equals and hashCode. The status and
 * externalBilling values are kept as plain strings.
 */
package com.bradatra.api.service.superscription.model;

import java.util.List;

import lombok.Data;

/**
 * The user's subscription: its packs, its status and, when billed elsewhere, the billing page.
 */
@Data
public class SubscriptionResponse {
  List<Pack> packs;
  String status;
  String externalBilling;
}
