package com.bradatra.android.mamo.ui.player.presenter;

/**
 * call hands its argument straight to function and returns the result unchanged.
 */
final class FuncAdapter implements f.c.d_2 {
    private final c.f.a.b_2 function;

    FuncAdapter(c.f.a.b_2 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object obj) {
        return this.function.a(obj);
    }
}
