/*
 * Holds the single long value that the server time call returns.
 */
package com.bradatra.api.service.time.model;

import lombok.Data;

@Data
public class Time {

    private long nowUnixtime;

}
