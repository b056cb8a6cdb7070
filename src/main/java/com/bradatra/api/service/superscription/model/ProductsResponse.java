/*
 * Lombok data bean that holds a product list and a single currency string, both null until set.
 */
package com.bradatra.api.service.superscription.model;

import java.util.List;

import lombok.Data;

@Data
public class ProductsResponse {
  List<Product> products;
  String currency;
}
