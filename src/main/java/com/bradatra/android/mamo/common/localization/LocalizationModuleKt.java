/*
 * Supplies the Koin module that builds the app's single LocalizedStringDatabase, which
 * StringLocalizer later resolves by type, so the module must be loaded into Koin before any string
 * lookup runs.
 */
package com.bradatra.android.mamo.common.localization;

import java.util.Collection;

public final class LocalizationModuleKt {
    // Registers the localization database as a single instance
    private static final kotlin.jvm.functions.Function0<org.koin.dsl.context.ModuleDefinition> localizationModule = org.koin.dsl.module.ModuleKt.module("", false, false,
            (kotlin.jvm.functions.Function1<org.koin.dsl.context.ModuleDefinition, kotlin.Unit>) module -> {
                // Koin calls this factory to create the instance, opening a Room database file
                // named localizations.db with the Android context held by the module.
                kotlin.jvm.functions.Function1<org.koin.core.parameter.ParameterList, LocalizedStringDatabase> definition = parameters ->
                        (LocalizedStringDatabase) android.arch.persistence.room.Room.databaseBuilder(org.koin.android.ext.koin.ModuleDefinitionExtKt.androidContext(module),
                                LocalizedStringDatabase.class, "localizations.db").allowMainThreadQueries().build();
                org.koin.dsl.definition.Kind kind = org.koin.dsl.definition.Kind.Single;
                org.koin.dsl.definition.BeanDefinition beanDefinition = new org.koin.dsl.definition.BeanDefinition<>("", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalizedStringDatabase.class), new java.util.ArrayList<>(), org.koin.dsl.path.Path.Companion.root(), kind, false,
                        false, new java.util.HashMap<>(), definition);
                ((Collection) module.getDefinitions()).add(beanDefinition);
                return kotlin.Unit.INSTANCE;
            });

    public static final kotlin.jvm.functions.Function0<org.koin.dsl.context.ModuleDefinition> getLocalizationModule() {
        // Exposes the stored module lambda so it can be registered with Koin.
        return localizationModule;
    }
}
