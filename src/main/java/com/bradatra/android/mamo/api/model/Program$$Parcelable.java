/*
 * Wraps a Program so Android can pass it in a Parcel, flattening its fields into a fixed sequence
 * of ints and strings and rebuilding them in the same order. CREATOR and writeToParcel each start
 * a fresh IdentityCollection. The static read and write share that map with the nested offer
 * readers and writers, so an object met twice in one pass is written in full once and afterwards
 * only by its id. Any change to the field order in write must be mirrored in read, since the
 * parcel carries no field names.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.converters.PlayableListParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Program$$Parcelable
implements Parcelable, ParcelWrapper<Program> {

  /**
   * The wrapped Program; getParcel hands it back as is and writeToParcel serializes it.
   */
  private Program program$$0;

  public static final Creator<Program$$Parcelable> CREATOR = new Creator<Program$$Parcelable>() {

    @Override
    public Program$$Parcelable createFromParcel(Parcel parcel) {
      // Each unparcel starts its own identity map, so instance ids only resolve within the record
      // being read.
      return new Program$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Program$$Parcelable[] newArray(int size) {
      return new Program$$Parcelable[size];
    }
  };

  public Program$$Parcelable(Program program) {
    program$$0 = program;
  }

  @Override
  public Program getParcel() {
    return program$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(program$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Reads one Program record written by write. The leading int is the instance id, and if this map
   * has already finished building that id, the cached object is returned without reading any field
   * data.
   */
  public static Program read(Parcel parcel, IdentityCollection identityMap) {
    int back$$0 = parcel.readInt();
    Program back$$1;
    if (identityMap.containsKey(back$$0)) {
      if (identityMap.isReserved(back$$0)) {
        throw
          new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        back$$1 = (Program)identityMap.get(back$$0);
      }
    } else {

      // Reserves a slot and stores the bare instance in it before any field is read, so nested
      // records that refer back to this Program by id get this same object.
      int composite = identityMap.reserve();
      Program product = (new Program());
      identityMap.put(composite, product);
      List<OfferInterfaceType> back$$4;
      // A count of -1 means the list was null, and 0 yields an empty list rather than null. For
      // example, 2 is followed by two offer records, each read by OfferInterfaceType$$Parcelable
      // with the shared map.
      int back$$2 = parcel.readInt();
      if (back$$2 < 0) {
        back$$4 = null;
      } else {
        back$$4 = new ArrayList<OfferInterfaceType>(back$$2);
        for (int back$$3 = 0; back$$3 < back$$2; back$$3++) {
          OfferInterfaceType back$$5;
          back$$5 = (OfferInterfaceType$$Parcelable.read(parcel, identityMap));
          back$$4 .add(back$$5);
        }
      }
      product.offers  = back$$4;
      Boolean back$$6;
      // -1 marks a null Boolean; otherwise a second int follows, and only 1 reads as true.
      int back$$7 = parcel.readInt();
      if (back$$7 < 0) {
        back$$6 = null;
      } else {
        back$$6 = parcel.readInt() == 1;
      }
      product.inMyList  = back$$6;
      product.headerImage  = parcel.readString();
      List<String> back$$11;
      int back$$8 = parcel.readInt();
      if (back$$8 < 0) {
        back$$11 = null;
      } else {
        back$$11 = new ArrayList<String>(back$$8);
        for (int back$$9 = 0; back$$9 < back$$8; back$$9++) {
          String back$$10;
          back$$10 = ((String)parcel.readString());
          back$$11 .add(back$$10);
        }
      }
      product.genres  = back$$11;
      // Playables go through a custom converter that consumes its own section of the parcel, so it
      // must stay at the same position as the matching toParcel call in write.
      product.playables  = (List<Playable>)new PlayableListParcelConverter().fromParcel(parcel);
      product.image  = parcel.readString();
      product.bradatraId  = parcel.readString();
      product.typeName  = parcel.readString();
      product.description  = parcel.readString();
      product.id  = parcel.readString();
      product.title  = parcel.readString();
      product.poster  = parcel.readString();
      back$$1 = product;
      // Registers the finished object under the id taken from the parcel, which later references
      // to it carry.
      identityMap.put(back$$0, back$$1);
    }
    return back$$1;
  }

  public static void write(Program program$$1, Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$1) {
    int back$$12;
    // getKey returns -1 for an object not yet written in this pass; otherwise only its id is
    // written, and the reader returns its cached instance.
    back$$12 = identityMap$$1.getKey(program$$1);
    if (back$$12 != (-1)) {
      parcel$$1.writeInt(back$$12);
    } else {

      // put assigns the id that leads the record; the fields follow in exactly the order read
      // expects.
      parcel$$1.writeInt(identityMap$$1 .put(program$$1));
      if (program$$1.offers  == null) {
        parcel$$1.writeInt((-1));
      } else {
        parcel$$1 .writeInt(program$$1 .offers .size());
        for (OfferInterfaceType offerInterfaceType$$0: program$$1 .offers ) {
          OfferInterfaceType$$Parcelable.write(offerInterfaceType$$0, parcel$$1, flags$$1, identityMap$$1);
        }
      }
      // A nullable Boolean takes two ints when set and one when null: true gives 1,1, false gives
      // 1,0, and null a single -1.
      if (program$$1.inMyList  == null) {
        parcel$$1.writeInt((-1));
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(program$$1.inMyList  ? 1 : 0);
      }
      parcel$$1.writeString(program$$1.headerImage );
      if (program$$1.genres  == null) {
        parcel$$1.writeInt((-1));
      } else {
        parcel$$1 .writeInt(program$$1 .genres .size());
        for (String string$$0: program$$1 .genres ) {
          parcel$$1.writeString(string$$0 );
        }
      }
      new PlayableListParcelConverter().toParcel(program$$1.playables , parcel$$1);
      parcel$$1.writeString(program$$1.image );
      parcel$$1.writeString(program$$1.bradatraId );
      parcel$$1.writeString(program$$1.typeName );
      parcel$$1.writeString(program$$1.description );
      parcel$$1.writeString(program$$1.id );
      parcel$$1.writeString(program$$1.title );
      parcel$$1.writeString(program$$1.poster );
    }
  }
}
