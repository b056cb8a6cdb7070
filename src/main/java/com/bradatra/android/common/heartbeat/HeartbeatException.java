/*
 * Checked exception whose message is the server's user message for a rejected heartbeat.
 */
package com.bradatra.android.common.heartbeat;

public final class HeartbeatException extends Exception {
    HeartbeatException(String error) {
        super(error);
    }
}
