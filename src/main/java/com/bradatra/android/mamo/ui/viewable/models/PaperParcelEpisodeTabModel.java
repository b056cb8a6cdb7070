/*
 * Writes an EpisodeTabModel to a parcel and rebuilds it, handling show id, season list, selected
 * season and preselected flag in that fixed order on both sides. Unlike the About tab, the seasons
 * and the selected season are not wrapped as nullable, which matches the constructor's non-null
 * requirement.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.Season;
import com.bradatra.android.mamo.common.SeasonParceler;

import java.util.List;

final class PaperParcelEpisodeTabModel {

  static final paperparcel.TypeAdapter<Season> seasonAdapter = new SeasonParceler();

  /**
   * The list's element adapter is seasonAdapter wrapped by nullSafeClone, while the selected
   * season uses seasonAdapter directly.
   */
  static final paperparcel.TypeAdapter<List<Season>> seasonListAdapter = new paperparcel.internal.ListAdapter<>(paperparcel.internal.Utils.nullSafeClone(seasonAdapter));

  static final Parcelable.Creator<EpisodeTabModel> CREATOR = new Parcelable.Creator() {
    public EpisodeTabModel readEpisodeTabModel(Parcel parcel) {
      String showId = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      List<Season> seasons = seasonListAdapter.readFromParcel(parcel);
      Season selectedSeason = seasonAdapter.readFromParcel(parcel);
      boolean preselected = parcel.readInt() == 1;

      // The full constructor checks for null again, so a parcel that yields a null show id, season
      // list or season fails here.
      return new EpisodeTabModel(showId, seasons, selectedSeason, preselected);
    }

    public EpisodeTabModel[] newEpisodeTabModelArray(int size) {
      return new EpisodeTabModel[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
      return this.readEpisodeTabModel(in);
    }

    @Override
    public Object[] newArray(int size) {
      return this.newEpisodeTabModelArray(size);
    }
  };

  private PaperParcelEpisodeTabModel() {
  }

  static void writeToParcel(EpisodeTabModel value, Parcel dest, int flags) {
    paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getShowId(), dest, flags);
    seasonListAdapter.writeToParcel(value.getSeasons(), dest, flags);
    seasonAdapter.writeToParcel(value.getSelectedSeason(), dest, flags);
    dest.writeInt(value.isHighlighted() ? 1 : 0);
  }
}
