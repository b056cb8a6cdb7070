/*
 * Holds the attributes of one media file entry: its value plus id, delivery, type, bitrate, size,
 * scaling flags and API framework, each with a Lombok getter and setter; Ad keeps a list of these
 * and one selected entry.
 */
package com.bradatra.android.ads.vast.model;

import java.math.BigInteger;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Representation of media file element.
 */
@ToString
public class MediaFile {
    @Getter
    @Setter
    private String value;

    @Getter
    @Setter
    private String id;

    @Getter
    @Setter
    private String delivery;

    @Getter
    @Setter
    private String type;

    /**
     * Wrapper types let an absent attribute stay null.
     */
    @Getter
    @Setter
    private BigInteger bitrate;

    @Getter
    @Setter
    private BigInteger width;

    @Getter
    @Setter
    private BigInteger height;

    @Getter
    @Setter
    private Boolean scalable;

    @Getter
    @Setter
    private Boolean maintainAspectRatio;

    @Getter
    @Setter
    private String apiFramework;
}
