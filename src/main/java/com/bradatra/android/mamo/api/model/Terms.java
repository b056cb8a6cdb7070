/*
 * Three immutable strings for a terms notice: a label, a URL and the text shown for that URL, all
 * fixed at construction.
 */
package com.bradatra.android.mamo.api.model;

public final class Terms {

    private final String url;
    private final String urlLabel;
    private final String label;

    public Terms(String url, String urlLabel, String label) {
        this.url = url;
        this.urlLabel = urlLabel;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlLabel() {
        return urlLabel;
    }
}
