/*
 * Writes an OfferInterfaceType to a Parcel and rebuilds it, using the same identity scheme as the
 * Movie converter. Each offer gets an identity int, and only on its first occurrence is it
 * followed by seven fields in a fixed order. Movie$$Parcelable calls the static read and write for
 * each offer with its own IdentityCollection. The CREATOR and writeToParcel use a fresh collection
 * when an offer is parcelled alone. read and write must list the fields in the same order.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferInterfaceType$$Parcelable
    implements Parcelable, ParcelWrapper<OfferInterfaceType>
{
    private OfferInterfaceType offerInterfaceType$$0;
    public static final android.os.Parcelable.Creator<OfferInterfaceType$$Parcelable> CREATOR = new android.os.Parcelable.Creator<OfferInterfaceType$$Parcelable>() {

        public OfferInterfaceType$$Parcelable createFromParcel(Parcel parcel)
        {
            return new OfferInterfaceType$$Parcelable(OfferInterfaceType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public OfferInterfaceType$$Parcelable[] newArray(int i)
        {
            return new OfferInterfaceType$$Parcelable[i];
        }

    }
;

    public OfferInterfaceType$$Parcelable(OfferInterfaceType offerinterfacetype)
    {
        offerInterfaceType$$0 = offerinterfacetype;
    }

    public static OfferInterfaceType read(Parcel parcel, IdentityCollection identityMap)
    {
        // A known key returns the earlier instance without reading any fields, matching write,
        // which emits only the int for a repeated offer.
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (OfferInterfaceType)identityMap.get(identity);
        } else
        {
            // Registering the offer before its fields are read keeps any back-reference to it
            // pointing at this same instance.
            int i = identityMap.reserve();
            OfferInterfaceType offerinterfacetype = new OfferInterfaceType();
            identityMap.put(i, offerinterfacetype);
            offerinterfacetype.buttonText = parcel.readString();
            offerinterfacetype.purchaseAvailableUntil = parcel.readString();
            offerinterfacetype.decorationText = parcel.readString();
            Integer integer;
            // priceInCents uses a presence marker: -1 for null, otherwise 1 followed by the
            // amount. So 499 is written as 1,499, and a price of 0 stays 0 rather than becoming
            // null.
            if(parcel.readInt() < 0)
                integer = null;
            else
                integer = Integer.valueOf(parcel.readInt());
            offerinterfacetype.priceInCents = integer;
            offerinterfacetype.typeName = parcel.readString();
            offerinterfacetype.currency = parcel.readString();
            offerinterfacetype.id = parcel.readString();
            identityMap.put(identity, offerinterfacetype);
            return offerinterfacetype;
        }
    }

    public static void write(OfferInterfaceType offerinterfacetype, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey returns -1 for an offer not yet written in this collection; any other value is
        // written on its own as a back-reference.
        int j = identityMap.getKey(offerinterfacetype);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identityMap.put(offerinterfacetype));
            parcel.writeString(offerinterfacetype.buttonText);
            parcel.writeString(offerinterfacetype.purchaseAvailableUntil);
            parcel.writeString(offerinterfacetype.decorationText);
            if(offerinterfacetype.priceInCents == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(offerinterfacetype.priceInCents.intValue());
            }
            parcel.writeString(offerinterfacetype.typeName);
            parcel.writeString(offerinterfacetype.currency);
            parcel.writeString(offerinterfacetype.id);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public OfferInterfaceType getParcel()
    {
        return offerInterfaceType$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh collection per call means identity sharing covers only this one parcel.
        write(offerInterfaceType$$0, parcel, i, new IdentityCollection());
    }

}
