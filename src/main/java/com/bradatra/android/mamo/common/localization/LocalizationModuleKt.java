package com.bradatra.android.mamo.common.localization;

import java.util.Collection;

public final class LocalizationModuleKt {
    // Registers the localization database as a single instance
    private static final c.f.a.a_2<org.koin.b.a.a_2> localizationModule = org.koin.b.c.a_2.a(null, false, false,
            (c.f.a.b_2<org.koin.b.a.a_2, c.t>) module -> {
                // The database is built on first request from the Koin Android context, using the
                // file localizations.db.
                c.f.a.b_2<org.koin.a.c.a_2, LocalizedStringDatabase> definition = parameters ->
                        (LocalizedStringDatabase) android.arch.b.b.d_2.a(org.koin.android.a.b.a_2.a(module),
                                LocalizedStringDatabase.class, "localizations.db").a().b();
                // Single kind means every lookup shares one database instance.
                org.koin.b.b.b_2 kind = org.koin.b.b.b_2.Single;
                org.koin.b.b.a_2 beanDefinition = new org.koin.b.b.a_2<>("", c.f.b.u.a(LocalizedStringDatabase.class), null, null, kind, false,
                        false, null, definition, 140, null);
                ((Collection) module.a()).add(beanDefinition);
                return c.t.a;
            }, 7, null);

    public static final c.f.a.a_2<org.koin.b.a.a_2> getLocalizationModule() {
        return localizationModule;
    }
}
