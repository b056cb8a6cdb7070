/*
 * Holds the localization payload that the config service's localization calls return, as a tree
 * Gson fills from JSON. The root holds one PartnerResources, which holds a list of named strings
 * and a list of named plurals, and each plural holds quantity-tagged items. Fields are
 * package-private and read through getters. Each toString calls its children's toString, so
 * printing the root prints the whole tree.
 */
package com.bradatra.api.service.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class LocalizationResponse {

  /**
   * Stays null after the no-arg constructor until a setter or Gson assigns it, so callers of
   * getResources should expect null when the JSON has no "resources" key.
   */
  PartnerResources resources;

  public LocalizationResponse() {
  }

  public LocalizationResponse(final PartnerResources resources) {
    this.resources = resources;
  }

  public PartnerResources getResources() {
    return resources;
  }

  public void setResources(final PartnerResources resources) {
    this.resources = resources;
  }

  @Override
  public String toString() {
    return "LocalizationResponse(" +
        "resources=" + getResources() +
        ")";
  }

  public final static class PartnerResources {

    /**
     * Both lists start empty, so the getters return an empty list instead of null when the JSON
     * omits a key and the object was built through its default constructor.
     */
    List<LocalizedString> string = new ArrayList<>();
    List<LocalizedPlural> plurals = new ArrayList<>();

    public List<LocalizedPlural> getPlurals() {
      return plurals;
    }

    public List<LocalizedString> getString() {
      return string;
    }

    public void setPlurals(final List<LocalizedPlural> plurals) {
      this.plurals = plurals;
    }

    public void setString(final List<LocalizedString> string) {
      this.string = string;
    }

    @Override
    public String toString() {
      return "LocalizationResponse.PartnerResources(" +
          "string=" + getString() +
          ", plurals=" + getPlurals() +
          ")";
    }
  }

  public final static class LocalizedPlural {

    @SerializedName("@name")
    String name;
    /**
     * Has no initializer, unlike the lists in PartnerResources, so getItem returns null when the
     * JSON has no "item" key.
     */
    List<PluralItem> item;

    public List<PluralItem> getItem() {
      return item;
    }

    public String getName() {
      return name;
    }

    public void setItem(final List<PluralItem> item) {
      this.item = item;
    }

    public void setName(final String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return "LocalizationResponse.LocalizedPlural(" +
          "name=" + getName() +
          ", item=" + getItem() +
          ")";
    }
  }

  public final static class LocalizedString {

    @SerializedName("@name")
    String name;
    /**
     * Read from the JSON key "#text".
     */
    @SerializedName("#text")
    String text;

    public String getName() {
      return name;
    }

    public String getText() {
      return text;
    }

    public void setName(final String name) {
      this.name = name;
    }

    public void setText(final String text) {
      this.text = text;
    }

    @Override
    public String toString() {
      return "LocalizationResponse.LocalizedString(" +
          "name=" + getName() +
          ", text=" + getText() +
          ")";
    }
  }

  public final static class PluralItem {

    @SerializedName("@quantity")
    String quantity;
    @SerializedName("#text")
    String text;

    public String getQuantity() {
      return quantity;
    }

    public String getText() {
      return text;
    }

    public void setQuantity(final String quantity) {
      this.quantity = quantity;
    }

    public void setText(final String text) {
      this.text = text;
    }

    @Override
    public String toString() {
      return "LocalizationResponse.PluralItem(" +
          "quantity=" + getQuantity() +
          ", text=" + getText() +
          ")";
    }
  }
}
