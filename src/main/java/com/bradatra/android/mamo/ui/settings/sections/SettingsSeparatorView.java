/*
 * Draws a separator between settings sections by inflating its layout into this frame at
 * construction; _$_clearFindViewByIdCache empties the view map when one exists.
 */
package com.bradatra.android.mamo.ui.settings.sections;

import android.content.Context;
import android.widget.FrameLayout;

import com.bradatra.aliceoid.R;

import java.util.HashMap;

public final class SettingsSeparatorView extends FrameLayout {
    private HashMap viewCache;

    public SettingsSeparatorView(Context context) {
        super(context);

        inflate(context, R.layout.view_settings_separator, this);
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
