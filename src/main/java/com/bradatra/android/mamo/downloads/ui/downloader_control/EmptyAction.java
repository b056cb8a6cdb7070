/*
 * A singleton Function0 that does nothing and returns Unit.INSTANCE; DownloaderControlView passes
 * it as the cancel action of its retry dialog.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_control;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void perform() {
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
