/*
 * Image metadata decoded from JSON, with read-only Lombok getters.
 */
package com.bradatra.api.service.schedule.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class Image {

    String type;
    /**
     * The JSON key "default" is a Java keyword, so it is mapped onto defaultImage.
     */
    @SerializedName("default")
    boolean defaultImage;
    String filename;
    boolean embeddedText;

}
