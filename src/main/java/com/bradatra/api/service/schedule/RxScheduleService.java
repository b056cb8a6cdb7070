/*
 * Fetches live broadcast schedules as a map from string key to LiveSchedule. Both overloads hit
 * the same path; the second adds an offset query parameter.
 */
package com.bradatra.api.service.schedule;

import com.bradatra.api.service.schedule.model.LiveSchedule;
import com.bradatra.api.service.schedule.model.ScheduleRequestData;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RxScheduleService {

    @GET("schedule/v1/broadcasts/live")
    Observable<Map<String, LiveSchedule>> fetchLiveSchedules(@Query("livestreams") ScheduleRequestData requestData);

    /**
     * offset is an int, so it is always sent, and 0 is sent as "offset=0".
     */
    @GET("schedule/v1/broadcasts/live")
    Observable<Map<String, LiveSchedule>> fetchLiveSchedules(@Query("livestreams") ScheduleRequestData requestData,
                                                          @Query("offset") int offset);

}
