package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.Season;
import com.bradatra.android.mamo.common.SeasonParceler;

import java.util.List;

final class PaperParcelEpisodeTabModel {

  static final paperparcel.a_2<Season> seasonAdapter = new SeasonParceler();

  static final paperparcel.a_2<List<Season>> seasonListAdapter = new paperparcel.a.b_2<>(paperparcel.a.e_2.a(seasonAdapter));

  static final Parcelable.Creator<EpisodeTabModel> CREATOR = new Parcelable.Creator() {
    // This must mirror writeToParcel: showId, seasons, selectedSeason, then preselected.
    public EpisodeTabModel readEpisodeTabModel(Parcel parcel) {
      String showId = paperparcel.a.d_2.x.b(parcel);
      List<Season> seasons = seasonListAdapter.b(parcel);
      // selectedSeason is read on its own, not as an index into the seasons list.
      Season selectedSeason = seasonAdapter.b(parcel);
      boolean preselected = parcel.readInt() == 1;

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

  /**
   * The selected season is written again after the full list, so one Season appears twice in the
   * parcel.
   */
  static void writeToParcel(EpisodeTabModel value, Parcel dest, int flags) {
    paperparcel.a.d_2.x.a(value.getShowId(), dest, flags);
    seasonListAdapter.a(value.getSeasons(), dest, flags);
    seasonAdapter.a(value.getSelectedSeason(), dest, flags);
    dest.writeInt(value.isHighlighted() ? 1 : 0);
  }
}
