/*
 * Holds the About tab's content (description, countries, production year, directors, cast, pg and
 * provider) plus whether the tab starts selected, and makes it parcelable. All content fields are
 * optional and fixed once built. The Parcelable CREATOR and the write routine live in
 * PaperParcelAboutTabModel, which reads and writes the fields in constructor order. Callers that
 * want only some fields use the mask constructor, which fills the rest with null or false. equals,
 * hashCode and toString cover all eight values.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ProvidedBy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
public final class AboutTabModel extends ViewableTab {

  /**
   * Android finds the creator through this static field; it delegates to
   * PaperParcelAboutTabModel.CREATOR.
   */
  public static final Parcelable.Creator<AboutTabModel> CREATOR = PaperParcelAboutTabModel.CREATOR;

  @NotNull public static final Companion Companion = new Companion(null);

  private final String description;

  private final List<String> countries;

  private final String productionYear;

  private final List<String> directors;

  private final List<String> cast;

  private final String pg;

  private final ProvidedBy providedBy;

  /**
   * Also passed to the superclass constructor; isHighlighted reads this copy.
   */
  private final boolean preselected;

  public AboutTabModel() {
    // Mask 255 sets all eight bits, so every field is null and the tab is not preselected.
    this(null, null, null, null, null, null, null, false, 255, null);
  }

  public AboutTabModel(String description, List<String> countries, String productionYear,
      List<String> directors, List<String> cast, String pg, ProvidedBy providedBy,
      boolean preselected) {
    super(preselected, null);
    this.description = description;
    this.countries = countries;
    this.productionYear = productionYear;
    this.directors = directors;
    this.cast = cast;
    this.pg = pg;
    this.providedBy = providedBy;
    this.preselected = preselected;
  }

  // Each set bit in mask replaces the matching argument with its default value
  public AboutTabModel(String description,
      List countries, String productionYear, List directors,
      List cast, String pg,
      ProvidedBy providedBy, boolean preselected, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    // Bit values follow argument order: 1 description, 2 countries, 4 productionYear, 8 directors,
    // 16 cast, 32 pg, 64 providedBy, 128 preselected. For example, mask 254 keeps only the
    // description.
    this((mask & 1) != 0 ? (String) null : description, (mask & 2) != 0 ? (List) null : countries,
        (mask & 4) != 0 ? (String) null : productionYear, (mask & 8) != 0 ? (List) null : directors,
        (mask & 16) != 0 ? (List) null : cast, (mask & 32) != 0 ? (String) null : pg,
        (mask & 64) != 0 ? (ProvidedBy) null : providedBy,
        (mask & 128) != 0 ? false : preselected);
  }

  @Nullable
  public final String getDescription() {
    return this.description;
  }

  @Nullable
  public final List<String> getCountries() {
    return this.countries;
  }

  @Nullable
  public final String getProductionYear() {
    return this.productionYear;
  }

  @Nullable
  public final List<String> getDirectors() {
    return this.directors;
  }

  @Nullable
  public final List<String> getCast() {
    return this.cast;
  }

  @Nullable
  public final String getPg() {
    return this.pg;
  }

  @Nullable
  public final ProvidedBy getProvidedBy() {
    return this.providedBy;
  }

  /**
   * Returns the preselected flag stored at construction, which never changes afterwards.
   */
  @Override
  public boolean isHighlighted() {
    return this.preselected;
  }

  @Override
  public boolean equals(Object obj) {
    // Compares all seven content fields by value, including lists by their equals, and then the
    // preselected flag.
    return this == obj || obj instanceof AboutTabModel && Intrinsics.areEqual((Object) description, (Object) ((AboutTabModel) obj).description) && Intrinsics
        .areEqual(countries, ((AboutTabModel) obj).countries) && Intrinsics.areEqual((Object) productionYear, (Object) ((AboutTabModel) obj).productionYear) && Intrinsics.areEqual(
        directors, ((AboutTabModel) obj).directors) && Intrinsics.areEqual(cast, ((AboutTabModel) obj).cast) && Intrinsics.areEqual((Object) pg, (Object) ((AboutTabModel) obj).pg) && Intrinsics.areEqual(providedBy, ((AboutTabModel) obj).providedBy) && isHighlighted() == ((AboutTabModel) obj).isHighlighted();
  }

  @Override
  public int hashCode() {
    // Folds the eight values with the usual 31 multiplier, counting null as 0 and the flag as 1 or
    // 0, so equal models hash alike.
    return (((((((description != null ? description.hashCode() : 0) * 31 + (countries != null
        ? countries.hashCode()
        : 0)) * 31 + (productionYear != null ? productionYear.hashCode() : 0))
        * 31 + (directors != null ? directors.hashCode() : 0)) * 31 + (cast != null ? cast.hashCode()
        : 0)) * 31 + (pg != null ? pg.hashCode() : 0)) * 31 + (providedBy != null ? providedBy
        .hashCode() : 0)) * 31 + (isHighlighted() ? 1 : 0);
  }

  @NotNull
  @Override
  public String toString() {
    return "AboutTabModel(" + "description=" + description + ", " + "countries=" + countries + ", " + "productionYear=" + productionYear + ", " + "directors=" + directors + ", " + "cast=" + cast + ", " + "pg=" + pg + ", " + "providedBy=" + providedBy + ", " + "preselected=" + isHighlighted() + ')';
  }

  /**
   * Has no members; the public constructor that takes a marker only calls the private one, which
   * lets the static Companion field be created.
   */
  public final static class Companion {

    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
