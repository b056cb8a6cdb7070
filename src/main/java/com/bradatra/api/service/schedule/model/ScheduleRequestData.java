/*
 * Wraps the list of livestream ids for a schedule request.
 */
package com.bradatra.api.service.schedule.model;

import java.util.List;

import lombok.Getter;

/**
 * The livestreams whose schedules are asked for. Sent as a query parameter, so its text form is
 * the comma-separated livestream ids.
 */
@Getter
public class ScheduleRequestData {

    List<String> livestreams;

    public ScheduleRequestData(List<String> livestreams) {
        this.livestreams = livestreams;
    }

    @Override
    public String toString() {
        // TextUtils.join puts a comma between the ids, so ["a", "b"] becomes "a,b" and a single id
        // comes out unchanged.
        return android.text.TextUtils.join(",", livestreams);
    }
}
