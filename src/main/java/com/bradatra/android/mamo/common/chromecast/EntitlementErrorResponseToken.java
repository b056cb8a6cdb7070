package com.bradatra.android.mamo.common.chromecast;

import com.google.gson.reflect.TypeToken;
import com.bradatra.api.service.entitlement.model.EntitlementErrorResponse;

/**
 * Subclassing captures the EntitlementErrorResponse type for Gson at runtime.
 */
public final class EntitlementErrorResponseToken extends TypeToken<EntitlementErrorResponse> {
}
