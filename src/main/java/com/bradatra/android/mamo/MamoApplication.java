package com.bradatra.android.mamo;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;

import b.a.a.a.i;

import c.a.l;
import c.f.b.j;
import c.t;

import com.crashlytics.android.Crashlytics;
import com.bradatra.android.common.rx.Logger;
import com.bradatra.android.common.rx.StringProvider;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.common.localization.LocalizationModuleKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.utils.ApiEnvironment;

/**
 * Application class with custom initializations.
 */

public final class MamoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first so that the Crashlytics kit is passed in before any other setup in onCreate.
        // The branch depends only on two fixed string literals.
        if (!j.a((Object) "release", (Object) "debug")) {
            b.a.a.a.c_2.a((Context) this, (i) new Crashlytics());
        }

        Logger.setDebugEnabled(false);
        // DataManagerHolder must be initialized before the modules below are registered, because
        // AppModule's DataManager definition reads its instance from the holder.
        ApiEnvironment.INSTANCE.configure((Context) this);
        DataManagerHolder.INSTANCE.initialize(this);

        // Vector drawables loaded from resources need this switch on devices below API 21. Newer
        // devices support them natively.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        c.f.a.b_2<Context, t> onContextAttached = NavigationTabsProvider.INSTANCE.getOnContextAttached();
        // The hook is optional. When no callback is set, this step is skipped.
        if (onContextAttached != null) {
            onContextAttached.a(this);
        }

        // AppModule and the localization module are passed together in one list.
        org.koin.android.a.a.a_2.a(this, (Context) this,
                l.b(new c.f.a.a_2[]{AppModule.getDefinition(), LocalizationModuleKt.getLocalizationModule()}), null,
                false, null, 28, null);

        // The context argument is checked but not used. Strings always resolve against the
        // application context, not the caller's.
        StringProvider.Companion.setProvider(new StringProvider() {
            @Override
            public String getString(Context context, int id) {
                j.b(context, "context");
                return StringResourcesKt.getString(MamoApplication.this, id, new Object[0]);
            }
        });
    }

}
