/*
 * Holds the episode tab for a show: the show id, its seasons, the currently selected season, and
 * whether the tab starts selected; PaperParcelEpisodeTabModel makes it parcelable. showId, seasons
 * and the initial season are required. selectedSeason is the one field that can be replaced later,
 * through setSelectedSeason. The mask constructor can default the selection to the first season
 * and the preselected flag to false.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Season;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
public final class EpisodeTabModel extends ViewableTab {

  public static final Parcelable.Creator<EpisodeTabModel> CREATOR = PaperParcelEpisodeTabModel.CREATOR;

  @NotNull public static final Companion Companion = new Companion(null);

  private final String showId;

  private final List<Season> seasons;

  /**
   * Mutable so the chosen season can change after construction; the constructor and setter both
   * reject null.
   */
  private Season selectedSeason;

  private final boolean preselected;

  public EpisodeTabModel(@NotNull String showId, @NotNull List<? extends Season> seasons,
      @NotNull Season selectedSeason, boolean preselected) {
    super(preselected, null);
    Intrinsics.checkParameterIsNotNull(showId, "showId");
    Intrinsics.checkParameterIsNotNull(seasons, "seasons");
    Intrinsics.checkParameterIsNotNull(selectedSeason, "selectedSeason");
    this.showId = showId;
    // The cast only narrows the wildcard type; the list the caller passed is the one stored.
    this.seasons = (List<Season>) seasons;
    this.selectedSeason = selectedSeason;
    this.preselected = preselected;
  }

  // Each set bit in mask replaces the matching argument with its default value
  public EpisodeTabModel(String showId, List seasons, Season selectedSeason, boolean preselected, int mask,
      kotlin.jvm.internal.DefaultConstructorMarker marker) {
    // Only bits 4 and 8 are read. With bit 4 the selection becomes seasons.get(0), which throws
    // IndexOutOfBoundsException on an empty list; bit 8 forces preselected to false. showId and
    // seasons are always used as given.
    this(showId, seasons, (mask & 4) != 0 ? (Season) seasons.get(0) : selectedSeason, (mask & 8) != 0 ? false : preselected);
  }

  @NotNull
  public final String getShowId() {
    return this.showId;
  }

  @NotNull
  public final List<Season> getSeasons() {
    return this.seasons;
  }

  @NotNull
  public final Season getSelectedSeason() {
    return this.selectedSeason;
  }

  /**
   * selectedSeason takes part in equals and hashCode, so changing it changes where the model
   * belongs in hashed collections.
   */
  public final void setSelectedSeason(@NotNull Season selectedSeason) {
    Intrinsics.checkParameterIsNotNull(selectedSeason, "<set-?>");
    this.selectedSeason = selectedSeason;
  }

  @Override
  public boolean isHighlighted() {
    return this.preselected;
  }

  @Override
  public boolean equals(Object obj) {
    return this == obj || obj instanceof EpisodeTabModel && Intrinsics.areEqual((Object) showId, (Object) ((EpisodeTabModel) obj).showId) && Intrinsics
        .areEqual(seasons, ((EpisodeTabModel) obj).seasons) && Intrinsics.areEqual(selectedSeason, ((EpisodeTabModel) obj).selectedSeason) && isHighlighted() == ((EpisodeTabModel) obj).isHighlighted();
  }

  @Override
  public int hashCode() {
    return (((showId != null ? showId.hashCode() : 0)
        * 31 + (seasons != null ? seasons.hashCode() : 0)) * 31 + (selectedSeason != null
        ? selectedSeason.hashCode()
        : 0)) * 31 + (isHighlighted() ? 1 : 0);
  }

  @NotNull
  @Override
  public String toString() {
    return "EpisodeTabModel(" + "showId=" + showId + "," + " seasons=" + seasons + ", " + "selectedSeason=" + selectedSeason + ", " + "preselected=" + isHighlighted() + ')';
  }

  public final static class Companion {

    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
