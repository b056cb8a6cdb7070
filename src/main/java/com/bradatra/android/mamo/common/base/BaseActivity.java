/*
 * Adds a lazily created map that caches findViewById results by id. When the activity is created
 * it also ensures a user session, unless a subclass returns false from shouldInjectDependencies.
 */
package com.bradatra.android.mamo.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;

    /**
     * Must be called when the layout is replaced; otherwise the cache keeps handing back views
     * from the old layout.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null lookup is stored but reads back as null, so ids with no view are searched again
        // on every call.
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Subclasses that override this to return false skip the session check.
        if (shouldInjectDependencies()) {
            CommonUtilsKt.ensureUserSession(this);
        }
    }

    public boolean shouldInjectDependencies() {
        return true;
    }
}
