/*
 * Picks the dark or light app style before the base onCreate runs, so every view inflated
 * afterwards uses it. It keeps its own view cache, separate from BaseActivity's, by overriding
 * both cache methods; calls through this class never touch the parent's map.
 */
package com.bradatra.android.mamo.common.base;

import android.os.Bundle;
import android.view.View;

import com.bradatra.android.mamo.common.R;
import com.bradatra.android.mamo.common.config.ThemeHelper;

import java.util.HashMap;

public class ThemedActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // applyTheme and setTheme have to run before super.onCreate, because a theme set after
        // content inflation would not restyle existing views.
        ThemeHelper.applyTheme(this);
        setTheme(ThemeHelper.isDarkTheme(this) ? R.style.BradatraTheme_Dark : R.style.BradatraTheme_Light);
        // The base onCreate still runs after the theme is set, so the user-session check from
        // BaseActivity still happens.
        super.onCreate(bundle);
    }
}
