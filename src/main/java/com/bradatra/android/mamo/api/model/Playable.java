/*
 * Pairs an id with a PlayableKind. It overrides neither equals nor hashCode, so it compares by
 * object identity.
 */
package com.bradatra.android.mamo.api.model;

public class Playable {
    PlayableKind kind;
    String id;

    public String getId() {
        return id;
    }

    public PlayableKind getKind() {
        return kind;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(PlayableKind kind) {
        this.kind = kind;
    }
}
