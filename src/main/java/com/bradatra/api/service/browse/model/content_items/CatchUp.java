/*
 * Holds a channel's name, logos and aired timestamp, read through Lombok getters.
 */
package com.bradatra.api.service.browse.model.content_items;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class CatchUp {

    String channelId;
    String channelName;
    String channelLogo;
    String channelLogoDark;
    long channelAiredTimestamp;

}
