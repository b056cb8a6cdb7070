package com.bradatra.android.mamo.api.internal;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.o;
import com.google.a.p;
import com.google.a.q;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.CollectionLink;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Program;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.ViewLink;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.lang.reflect.Type;

/**
 * Picks the concrete viewable class by comparing the "__typename" value with each candidate's
 * simple class name. Renaming one of these classes changes which typenames match. A new viewable
 * class needs its own branch here as well.
 */
public class ViewableInterfaceAdapter implements k<ViewableInterface> {

    private static final String TYPE_NAME = "__typename";

    @Override
    public ViewableInterface deserialize(l json, Type typeOfT, j context) throws p {
        o jsonObject = json.k();
        q kind = (q) jsonObject.b(TYPE_NAME);

        // When the object has no "__typename", the result is null rather than a viewable.
        if (kind == null) {
            return null;
        } else {
            String kindValue = kind.b();

            // The names are distinct, so the order of the checks does not matter. A typename that
            // matches none leaves type null when it reaches context.a.
            Class<? extends ViewableInterface> type = null;

            if (ViewLink.class.getSimpleName().equals(kindValue)) {
                type = ViewLink.class;

            } else if (CollectionLink.class.getSimpleName().equals(kindValue)) {
                type = CollectionLink.class;

            } else if (Program.class.getSimpleName().equals(kindValue)) {
                type = Program.class;

            } else if (Movie.class.getSimpleName().equals(kindValue)) {
                type = Movie.class;

            } else if (Channel.class.getSimpleName().equals(kindValue)) {
                type = Channel.class;

            } else if (Show.class.getSimpleName().equals(kindValue)) {
                type = Show.class;

            } else if (Episode.class.getSimpleName().equals(kindValue)) {
                type = Episode.class;

            }

            return context.a(jsonObject, type);
        }
    }
}
