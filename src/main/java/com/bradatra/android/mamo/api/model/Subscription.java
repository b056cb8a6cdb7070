/*
 * An immutable holder for one URL, set once in the constructor.
 */
package com.bradatra.android.mamo.api.model;

public final class Subscription {
    private final String url;

    public Subscription(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }
}
