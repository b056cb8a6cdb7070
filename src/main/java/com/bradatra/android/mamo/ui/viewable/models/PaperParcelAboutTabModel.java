package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.ProvidedBy;
import com.bradatra.android.mamo.common.ProvidedByParceler;

import java.util.List;

/**
 * Parcel support for AboutTabModel, used through its CREATOR and writeToParcel.
 */
final class PaperParcelAboutTabModel {

  static final paperparcel.a_2<List<String>> stringListAdapter = new paperparcel.a.b_2<>(paperparcel.a.d_2.x);

  static final paperparcel.a_2<ProvidedBy> providedByAdapter = new ProvidedByParceler();

  static final Parcelable.Creator<AboutTabModel> CREATOR = new Parcelable.Creator() {
    // Fields are read in exactly the order writeToParcel writes them, and reordering either side
    // shifts every later field.
    public AboutTabModel readAboutTabModel(Parcel parcel) {
      String description = paperparcel.a.d_2.x.b(parcel);
      List countries = paperparcel.a.e_2.a(parcel, stringListAdapter);
      String productionYear = paperparcel.a.d_2.x.b(parcel);
      List directors = paperparcel.a.e_2.a(parcel, stringListAdapter);
      List cast = paperparcel.a.e_2.a(parcel, stringListAdapter);
      String pg = paperparcel.a.d_2.x.b(parcel);
      ProvidedBy providedBy = paperparcel.a.e_2.a(parcel, providedByAdapter);
      // Only the int 1 reads as true, and any other value gives false.
      boolean preselected = parcel.readInt() == 1;

      return new AboutTabModel(description, countries, productionYear, directors, cast, pg,
          providedBy, preselected);
    }

    public AboutTabModel[] newAboutTabModelArray(int size) {
      return new AboutTabModel[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
      return this.readAboutTabModel(in);
    }

    @Override
    public Object[] newArray(int size) {
      return this.newAboutTabModelArray(size);
    }
  };

  private PaperParcelAboutTabModel() {
  }

  /**
   * The write order is description, countries, productionYear, directors, cast, pg, providedBy,
   * then preselected. All three lists share one string-list adapter.
   */
  static void writeToParcel(AboutTabModel value, Parcel dest, int flags) {
    paperparcel.a.d_2.x.a(value.getDescription(), dest, flags);
    paperparcel.a.e_2.a(value.getCountries(), dest, flags, stringListAdapter);
    paperparcel.a.d_2.x.a(value.getProductionYear(), dest, flags);
    paperparcel.a.e_2.a(value.getDirectors(), dest, flags, stringListAdapter);
    paperparcel.a.e_2.a(value.getCast(), dest, flags, stringListAdapter);
    paperparcel.a.d_2.x.a(value.getPg(), dest, flags);
    paperparcel.a.e_2.a(value.getProvidedBy(), dest, flags, providedByAdapter);
    dest.writeInt(value.isHighlighted() ? 1 : 0);
  }
}
