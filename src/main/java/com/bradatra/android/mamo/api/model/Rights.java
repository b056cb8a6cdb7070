/*
 * Holds playback permission flags, all true by default, and reports seeking as allowed only when
 * both rewind and fastForward are allowed.
 */
package com.bradatra.android.mamo.api.model;

public class Rights {
    boolean rewind = true;
    boolean fastForward = true;
    boolean pause = true;

    /**
     * Pause is ignored here; seeking needs both directions allowed.
     */
    public boolean hasSeekRights() {
        return rewind && fastForward;
    }

    public boolean isFastForward() {
        return fastForward;
    }

    public boolean isPause() {
        return pause;
    }

    public boolean isRewind() {
        return rewind;
    }

    public void setFastForward(boolean fastForward) {
        this.fastForward = fastForward;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void setRewind(boolean rewind) {
        this.rewind = rewind;
    }
}
