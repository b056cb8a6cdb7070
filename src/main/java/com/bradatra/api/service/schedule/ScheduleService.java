package com.bradatra.api.service.schedule;

/**
 * Schedule calls as {@link com.bradatra.api.base.request.ApiRequest}s; the live schedule is read
 * through {@link RxScheduleService}.
 */
public interface ScheduleService {
}
