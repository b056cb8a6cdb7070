/*
 * Builds the Gson used by CastManager's lazy property; invoke creates a new instance on each call,
 * so the Lazy wrapper is what makes it single.
 */
package com.bradatra.android.mamo.common.chromecast;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonFactory2 extends Lambda implements Function0 {
    /**
     * A shared stateless instance that is passed to LazyKt.lazy as the initializer.
     */
    public static final GsonFactory2 INSTANCE = new GsonFactory2();

    public final Gson create() {
        return new Gson();
    }

    GsonFactory2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.create();
    }
}
