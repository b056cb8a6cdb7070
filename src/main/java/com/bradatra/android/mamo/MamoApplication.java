/*
 * Sets up the application process once in onCreate, in a fixed order. Crash reporting and logging
 * come first, then ApiEnvironment configuration. After those come vector drawable support and an
 * optional navigation hook. Next, Koin starts with the app and localization modules. Last, the
 * global StringProvider is pointed at the app's localized strings. Anything that resolves Koin
 * beans or StringProvider strings depends on onCreate having finished.
 */
package com.bradatra.android.mamo;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.android.ComponentCallbacksExtKt;

import com.crashlytics.android.Crashlytics;
import com.bradatra.android.common.rx.Logger;
import com.bradatra.android.common.rx.StringProvider;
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

        // The two literals always differ, so Crashlytics is started on every launch.
        if (!Intrinsics.areEqual((Object) "release", (Object) "debug")) {
            Fabric.with((Context) this, (Kit) new Crashlytics());
        }

        Logger.setDebugEnabled(false);
        // DataManagerHolder must be initialized (configure does it) before the modules below are
        // registered, because AppModule's DataManager definition reads its instance from the holder.
        ApiEnvironment.INSTANCE.configure((Context) this);

        // Below API 21, AppCompat must be told to inflate vector drawables from resources.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        // The hook is optional; a null value means nothing needs the application context at this
        // point.
        Function1<Context, Unit> onContextAttached = NavigationTabsProvider.INSTANCE.getOnContextAttached();
        if (onContextAttached != null) {
            onContextAttached.invoke(this);
        }

        // Koin receives both module functions here and is the first code to invoke AppModule's
        // definition.
        ComponentCallbacksExtKt.startKoin(this, (Context) this,
                (java.util.List) CollectionsKt.listOf(new Function0[]{AppModule.getDefinition(), LocalizationModuleKt.getLocalizationModule()}));

        StringProvider.Companion.setProvider(new StringProvider() {
            @Override
            public String getString(Context context, int id) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                // The passed context is null-checked but then ignored: lookups always go through
                // the application, so every caller gets the same localized string for an id.
                return StringResourcesKt.getString(MamoApplication.this, id, new Object[0]);
            }
        });
    }

}
