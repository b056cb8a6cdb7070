/*
 * Writes an AboutTabModel to a parcel field by field and rebuilds it from one. writeToParcel and
 * the CREATOR's reader handle the same eight values in the same order: description, countries,
 * productionYear, directors, cast, pg, providedBy, preselected. Adding or moving a field means
 * changing both places identically; otherwise every later field is read from the wrong position.
 * Strings go through the library string adapter, while the nullable lists and the provider go
 * through nullable wrappers around shared static adapters.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.ProvidedBy;
import com.bradatra.android.mamo.common.ProvidedByParceler;

import java.util.List;

final class PaperParcelAboutTabModel {

  /**
   * Shared by the three string-list fields.
   */
  static final paperparcel.TypeAdapter<List<String>> stringListAdapter = new paperparcel.internal.ListAdapter<>(paperparcel.internal.StaticAdapters.STRING_ADAPTER);

  /**
   * ProvidedBy values are written and read by ProvidedByParceler.
   */
  static final paperparcel.TypeAdapter<ProvidedBy> providedByAdapter = new ProvidedByParceler();

  static final Parcelable.Creator<AboutTabModel> CREATOR = new Parcelable.Creator() {
    public AboutTabModel readAboutTabModel(Parcel parcel) {
      String description = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // readNullable pairs with writeNullable on the write side, so a list that was null comes
      // back as null.
      List countries = paperparcel.internal.Utils.readNullable(parcel, stringListAdapter);
      String productionYear = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      List directors = paperparcel.internal.Utils.readNullable(parcel, stringListAdapter);
      List cast = paperparcel.internal.Utils.readNullable(parcel, stringListAdapter);
      String pg = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      ProvidedBy providedBy = paperparcel.internal.Utils.readNullable(parcel, providedByAdapter);
      // Any stored value other than 1 reads as false; the writer only stores 1 or 0.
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

  static void writeToParcel(AboutTabModel value, Parcel dest, int flags) {
    paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDescription(), dest, flags);
    paperparcel.internal.Utils.writeNullable(value.getCountries(), dest, flags, stringListAdapter);
    paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProductionYear(), dest, flags);
    paperparcel.internal.Utils.writeNullable(value.getDirectors(), dest, flags, stringListAdapter);
    paperparcel.internal.Utils.writeNullable(value.getCast(), dest, flags, stringListAdapter);
    paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPg(), dest, flags);
    paperparcel.internal.Utils.writeNullable(value.getProvidedBy(), dest, flags, providedByAdapter);
    // Written last, matching the last value the reader takes.
    dest.writeInt(value.isHighlighted() ? 1 : 0);
  }
}
