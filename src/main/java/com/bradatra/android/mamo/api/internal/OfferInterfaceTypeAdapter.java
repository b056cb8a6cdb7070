package com.bradatra.android.mamo.api.internal;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.google.a.q;
import com.bradatra.android.mamo.api.model.BuyType;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.api.model.RentType;

import java.lang.reflect.Type;

/**
 * Picks the concrete offer class by comparing the "__typename" value with the simple names of
 * RentType and BuyType. Renaming either class changes which values match.
 */
public class OfferInterfaceTypeAdapter implements k<OfferInterfaceType> {

    private static final String TYPE_NAME = "__typename";

    @Override
    public OfferInterfaceType deserialize(l json, Type typeOfT, j context) throws p {
        o jsonObject = json.k();
        q kind = (q) jsonObject.b(TYPE_NAME);

        // When the object has no "__typename", the result is null rather than any offer.
        if (kind == null) {
            return null;
        } else {
            String kindValue = kind.b();
            Class<? extends OfferInterfaceType> type;

            if (RentType.class.getSimpleName().equals(kindValue)) {
                type = RentType.class;
            } else if (BuyType.class.getSimpleName().equals(kindValue)) {
                type = BuyType.class;
            } else {
                // Any other typename falls back to the interface type itself.
                type = OfferInterfaceType.class;
            }

            return context.a(jsonObject, type);
        }
    }
}
