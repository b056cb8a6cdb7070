package com.bradatra.android.mamo.api.data;

import com.bradatra.android.mamo.api.model.PartnerConfig;

import rx.Observable;

/**
 * The Pioneer data service.
 */
public interface PioneerService {

    /**
     * Requests the partner configuration.
     */
    Observable<PartnerConfig> getPartnerConfig();

    /**
     * Performs a Pioneer request.
     *
     * @param type The class type to deserialize response data to.
     */
    <T> Observable<T> pioneerRequest(
            String host,
            String query,
            String url,
            String contentType,
            String requestMethod,
            Class<T> type);

}
