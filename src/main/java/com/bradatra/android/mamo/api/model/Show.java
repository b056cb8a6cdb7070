/*
 * A show's detail data on top of the ViewableInterface fields, with generated accessors and
 * superclass-aware equality; Show$$Parcelable reads these package-private fields directly.
 */
package com.bradatra.android.mamo.api.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class Show extends ViewableInterface {
    List<String> genres;
    List<Season> seasons;
    String productionYear;
    String headerImage;
    List<String> countries;
    List<String> directors;
    List<String> cast;
    String pg;
    String trailer;
    /**
     * A boxed Boolean, so "unknown" (null) stays apart from false.
     */
    Boolean inMyList;
    List<OfferInterfaceType> offers;
    ProvidedBy providedBy;

    public Show() {
    }
}
