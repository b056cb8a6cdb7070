/*
 * Supplies, as a Kotlin no-argument function, the localized clipped-title string, loaded with no
 * format arguments. EpgView reads it once through a lazy delegate and puts it before the titles of
 * blocks that start left of the visible broadcast area.
 */
package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.common.localization.StringResourcesKt;

final class ClippedTitlePrefixProvider extends Lambda implements Function0 {

    final Context context;

    ClippedTitlePrefixProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final String compute() {
        return StringResourcesKt.getString(this.context, com.bradatra.aliceoid.R.string.epg_clipped_title_prefix_and_postfix, new Object[0]);
    }

    @Override
    public Object invoke() {
        return this.compute();
    }
}
