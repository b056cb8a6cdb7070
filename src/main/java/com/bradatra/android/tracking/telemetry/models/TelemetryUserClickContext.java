/*
 * Mutable telemetry context for a user click. Each chained setter assigns one field and returns
 * the same instance, so the setters can be called in any order, and any field never set stays
 * null.
 */
package com.bradatra.android.tracking.telemetry.models;

import com.google.gson.annotations.SerializedName;
import com.bradatra.api.utils.Extra;

import java.util.List;

public class TelemetryUserClickContext extends TelemetryContextBase {
    /**
     * The field is written under the JSON key "click_type", while the other fields keep their Java
     * names.
     */
    @SerializedName("click_type")
    private String clickType;
    private String element;
    private String section;

    private List<Extra> extras;

    public TelemetryUserClickContext clickType(String clickType) {
        this.clickType = clickType;
        return this;
    }

    public TelemetryUserClickContext section(String section) {
        this.section = section;
        return this;
    }

    public TelemetryUserClickContext element(String element) {
        this.element = element;
        return this;
    }

    public TelemetryUserClickContext extras(List<Extra> extras) {
        this.extras = extras;
        return this;
    }
}
