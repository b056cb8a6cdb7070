/*
 * Holds three image URLs, which Gson maps from the JSON keys default, three-four and sixteen-nine.
 */
package com.bradatra.api.service.browse.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class Images {

    @SerializedName(value = "default")
    String defaultUrl;

    @SerializedName(value = "three-four")
    String threeFour;

    @SerializedName(value = "sixteen-nine")
    String sixteenNine;

}
