/*
 * Holds a video item's playables, genres, header image, my-list flag and offers on top of
 * ViewableInterface. Lombok supplies getters, setters, and equality that also calls the superclass
 * equality.
 */
package com.bradatra.android.mamo.api.model;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class VideoViewable extends ViewableInterface {

    /**
     * playables starts as an empty list, while the other fields stay null until set.
     */
    List<Playable> playables = new ArrayList<>();
    List<String> genres;
    String headerImage;
    Boolean inMyList;
    List<OfferInterfaceType> offers;
}
