package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.b.a_2;
import org.b.d_2;
import org.b.e_2;

/**
 * Parcel wrapper for ViewableCollection. Read and write must keep the order image, bradatraId,
 * viewables, kind, description, id, title.
 */
public class ViewableCollection$$Parcelable
    implements Parcelable, d_2<ViewableCollection>
{


    public static final Parcelable.Creator<ViewableCollection$$Parcelable> CREATOR = new Parcelable.Creator<ViewableCollection$$Parcelable>() {


        @Override
        public ViewableCollection$$Parcelable createFromParcel(Parcel parcel) {
            return new ViewableCollection$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public ViewableCollection$$Parcelable[] newArray(int size) {
            return new ViewableCollection$$Parcelable[ size ];
        }
    };
    private ViewableCollection viewableCollection;

    public ViewableCollection$$Parcelable(ViewableCollection viewableCollection) {
        this.viewableCollection = viewableCollection;
    }

    /**
     * The identity int comes first, before any field is read.
     */
    public static ViewableCollection read(Parcel parcel, a_2 identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.a(identity)) {
            if (identityCollection.b(identity)) {
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ViewableCollection)identityCollection.c(identity);
        }
        int key = identityCollection.a();
        ViewableCollection viewableCollection = new ViewableCollection();
        identityCollection.a(key, viewableCollection);
        viewableCollection.image = parcel.readString();
        viewableCollection.bradatraId = parcel.readString();
        // The nested connection is read inline at this point with the same identity collection, so
        // its position in the stream must match write.
        viewableCollection.viewables = ViewableConnection$$Parcelable.read(parcel, identityCollection);
        String kindName = parcel.readString();
        // Kind travels by its constant name. A name not in Kind makes valueOf throw
        // IllegalArgumentException, so renaming a constant stops such parcels from reading back.
        viewableCollection.kind = (kindName == null) ? null: Enum.valueOf(Kind.class, kindName);
        viewableCollection.description = parcel.readString();
        viewableCollection.id = parcel.readString();
        viewableCollection.title = parcel.readString();
        identityCollection.a(identity, viewableCollection);
        return viewableCollection;
    }

    /**
     * When identity is -1, the fields follow in read's order. Any other value is written alone.
     */
    public static void write(ViewableCollection viewableCollection, Parcel parcel, int flags, a_2 identityCollection) {
        int identity = identityCollection.b(viewableCollection);
        if (identity == -1) {
            parcel.writeInt(identityCollection.a(viewableCollection));
            parcel.writeString(viewableCollection.image);
            parcel.writeString(viewableCollection.bradatraId);
            // The connection is written inline here and shares this identity collection with the
            // enclosing write.
            ViewableConnection$$Parcelable.write(viewableCollection.viewables, parcel, flags, identityCollection);
            // The raw field is written so a null kind is not turned into UNKNOWN
            Kind kind = viewableCollection.kind;
            parcel.writeString((kind == null) ? null: kind.name());
            parcel.writeString(viewableCollection.description);
            parcel.writeString(viewableCollection.id);
            parcel.writeString(viewableCollection.title);
        } else {
            parcel.writeInt(identity);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ViewableCollection getParcel() {
        return viewableCollection;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(viewableCollection, parcel, flags, new a_2());
    }

}
