/*
 * Holds two strings, a client mutation id and a viewable id, exposed only through getters; nothing
 * here assigns them.
 */
package com.bradatra.android.mamo.api.model;

public class MyListPayload {

    String clientMutationId;
    String viewableId;

    public String getClientMutationId() {
        return clientMutationId;
    }

    public String getViewableId() {
        return viewableId;
    }
}
