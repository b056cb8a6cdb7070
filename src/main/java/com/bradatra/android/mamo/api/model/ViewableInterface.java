/*
 * Plain data model for a viewable item with seven string fields, filled from JSON by Gson, with
 * Lombok getters, setters and field-based equals and hashCode.
 */
package com.bradatra.android.mamo.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class ViewableInterface {

    /**
     * The JSON key "__typename" maps onto this field.
     */
    @SerializedName("__typename")
    String typeName;

    String id;

    String title;

    String description;

    String image;

    String poster;

    String bradatraId;

    /**
     * The Lombok equals calls canEqual, so it is false for any object that is not a
     * ViewableInterface.
     */
    protected boolean canEqual(Object object) {
        return object instanceof ViewableInterface;
    }
}
