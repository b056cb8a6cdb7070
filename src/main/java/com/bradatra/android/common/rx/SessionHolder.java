/*
 * Keeps the last session set in this process and pushes its token, or null, to BradatraSdk at the
 * moment it is set.
 */
package com.bradatra.android.common.rx;

import com.bradatra.api.service.signin.model.BradatraSession;

/**
 * The signed-in session of this process. Setting it sets the SDK's authorization token; null
 * signs out, so later requests go without one.
 */
public final class SessionHolder {
    /**
     * Written only by setSession; nothing in this class reads it back.
     */
    private static BradatraSession session;

    private SessionHolder() {
    }

    public static void setSession(BradatraSession session) {
        SessionHolder.session = session;
        BradatraSdk.setAuthorizationToken(session != null ? session.getToken() : null);
    }
}
