/*
 * Six content kinds: MOVIE, PROGRAM, SHOW, EPISODE, VIEW_LINK and CHANNEL.
 */
package com.bradatra.android.mamo.api.model;

public enum DataType {
    MOVIE, PROGRAM, SHOW, EPISODE, VIEW_LINK, CHANNEL
}
