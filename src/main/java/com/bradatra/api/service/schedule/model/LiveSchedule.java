/*
 * Lombok model of one livestream's schedule. Each Broadcast holds an id, title, description,
 * images, and its start and end as longs.
 */
package com.bradatra.api.service.schedule.model;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * The broadcasts of one livestream, from now on, keyed by livestream id in the response.
 */
@Getter
@ToString
public class LiveSchedule {

    List<Broadcast> broadcasts;

    @Getter
    @ToString
    public static class Broadcast {
        String id;
        String title;
        String description;
        long start;
        long end;
        List<Image> images;
    }
}
