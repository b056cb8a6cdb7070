/*
 * Resolves display text by label, preferring strings downloaded into the localization database and
 * falling back to the app's own string and plural resources. Each public method fetches the
 * database from Koin through a lazy holder created on that call, so the Koin module in
 * LocalizationModuleKt must be loaded first. updateLocalizations fills the table from a server
 * response, getString and getPluralString read it, and stored text is unescaped before any format
 * arguments are applied.
 */
package com.bradatra.android.mamo.common.localization;

import android.content.Context;
import android.content.res.Resources;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.bradatra.api.service.config.model.LocalizationResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class StringLocalizer implements org.koin.standalone.KoinComponent {
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(StringLocalizer.class), "database", "<v#0>")), (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(StringLocalizer.class), "database", "<v#1>")), (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(StringLocalizer.class), "database", "<v#2>"))};
    /**
     * The one shared instance; the constructor is private, so every caller goes through INSTANCE.
     */
    public static final StringLocalizer INSTANCE = new StringLocalizer();

    private StringLocalizer() {
    }

    // Looks up "<key>_one" or "<key>_other" by quantity, falling back to "<key>_other"
    private final String findPluralText(Context context, String key, int quantity) {
        // Only quantity 1 selects the "one" form; every other value, including 0 and negatives,
        // selects "other". For key "items" and quantity 3 the first lookup is "items_other".
        String name = quantity != 1 ? "other" : "one";
        String str = null;
        org.koin.core.scope.Scope scope = null;
        kotlin.jvm.functions.Function0<org.koin.core.parameter.ParameterList> parameters = org.koin.core.parameter.ParameterListKt.emptyParameterDefinition();
        kotlin.Lazy lazyDatabase = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) () -> org.koin.standalone.KoinComponentKt.getKoin(this).getInstanceRegistry().resolve(
                new org.koin.core.instance.InstanceRequest("", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalizedStringDatabase.class), scope, parameters)));
        KProperty databaseProperty = $$delegatedProperties[1];
        LocalizedStringDao localizedStringDao = ((LocalizedStringDatabase) lazyDatabase.getValue()).localizedStringDao();
        // Only the one and other forms are read here, whatever other quantity names
        // updateLocalizations stored.
        LocalizedString localizedString = localizedStringDao.findByLabel(key + "_" + name);
        if (localizedString != null) {
            String value = localizedString.getStringValue();
            if (value != null) {
                String text = StringResourcesKt.unescapeString(value);
                if (text != null) {
                    return text;
                }
            }
        }
        // Reached when the exact form has no row: for key "items" and quantity 1 with no
        // "items_one" row, "items_other" is used instead. The method returns null when neither row
        // exists.
        LocalizedString fallbackString = localizedStringDao.findByLabel(key + "_other");
        if (fallbackString != null) {
            String value = fallbackString.getStringValue();
            if (value != null) {
                str = StringResourcesKt.unescapeString(value);
            }
        }
        return str;
    }

    public final String getPluralString(Context context, String label, int quantity, Object... args) {
        String str;
        String findPluralText = findPluralText(context, label, quantity);
        if (findPluralText != null) {
            // Without arguments the text is returned untouched, so a literal percent sign in it
            // never reaches String.format.
            if (args.length == 0) {
                return findPluralText;
            }
            // Formats with the default locale, and a format specifier that does not fit its
            // argument makes String.format throw.
            str = String.format(findPluralText, Arrays.copyOf(args, args.length));
            return str;
        }
        Resources resources = context.getResources();
        // Falls back to an app plurals resource whose name equals the label; getIdentifier returns
        // 0 when there is none.
        int resId = resources.getIdentifier(label, "plurals", context.getPackageName());
        if (resId != 0) {
            // Here Android picks the quantity form by the current locale's plural rules, unlike
            // the database path, which knows only one and other.
            return args.length == 0 ? resources.getQuantityString(resId, quantity) : resources.getQuantityString(resId, quantity, Arrays.copyOf(args, args.length));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Couldn't find plural with label: {");
            stringBuilder.append(label);
            stringBuilder.append('}');
            str = stringBuilder.toString();
            // Neither source has the label, so the caller gets an exception naming it instead of
            // empty text.
            throw new IllegalStateException(str);
        }
    }

    public final String getString(Context context, String label, Object... args) {
        String str = null;
        org.koin.core.scope.Scope scope = null;
        kotlin.jvm.functions.Function0<org.koin.core.parameter.ParameterList> parameters = org.koin.core.parameter.ParameterListKt.emptyParameterDefinition();
        kotlin.Lazy lazyDatabase = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) () -> org.koin.standalone.KoinComponentKt.getKoin(this).getInstanceRegistry().resolve(
                new org.koin.core.instance.InstanceRequest("", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalizedStringDatabase.class), scope, parameters)));
        KProperty databaseProperty = $$delegatedProperties[0];
        // A stored row wins whenever it exists, even with empty text, since updateLocalizations
        // saves a missing text as an empty string.
        LocalizedString localizedString = ((LocalizedStringDatabase) lazyDatabase.getValue()).localizedStringDao().findByLabel(label);
        if (localizedString != null) {
            String value = localizedString.getStringValue();
            if (value != null) {
                str = StringResourcesKt.unescapeString(value);
            }
        }
        if (str != null) {
            // For stored text "%d items" and args {3} the result is "3 items"; with no args the
            // text is returned as stored after unescaping.
            return args.length == 0 ? str : String.format(str, Arrays.copyOf(args, args.length));
        } else {
            // Looks for an app string resource with the same name as the label, matching how the
            // id-based helpers in StringResourcesKt derive labels from resource entry names.
            int resId = context.getResources().getIdentifier(label, "string", context.getPackageName());
            if (resId != 0) {
                return args.length == 0 ? context.getString(resId) : context.getString(resId, Arrays.copyOf(args, args.length));
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Couldn't find string with label: {");
                stringBuilder.append(label);
                stringBuilder.append('}');
                str = stringBuilder.toString();
                throw new IllegalStateException(str);
            }
        }
    }

    public final void updateLocalizations(Context context, LocalizationResponse localizationResponse) {
        org.koin.core.scope.Scope scope = null;
        kotlin.jvm.functions.Function0<org.koin.core.parameter.ParameterList> parameters = org.koin.core.parameter.ParameterListKt.emptyParameterDefinition();
        kotlin.Lazy lazyDatabase = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) () -> org.koin.standalone.KoinComponentKt.getKoin(this).getInstanceRegistry().resolve(
                new org.koin.core.instance.InstanceRequest("", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalizedStringDatabase.class), scope, parameters)));
        KProperty databaseProperty = $$delegatedProperties[2];
        // Strings are mapped one to one: the server name becomes the label, and a null text
        // becomes an empty string.
        LocalizationResponse.PartnerResources partnerResources = localizationResponse.getResources();
        List<LocalizationResponse.LocalizedString> responseStrings = partnerResources.getString();
        Collection<LocalizedString> stringEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(responseStrings, 10));
        for (LocalizationResponse.LocalizedString responseString : responseStrings) {
            String name = responseString.getName();
            String text = responseString.getText();
            if (text == null) {
                text = "";
            }
            stringEntries.add(new LocalizedString(name, text));
        }
        List<LocalizedString> localizedStrings = CollectionsKt.toList(stringEntries);
        partnerResources = localizationResponse.getResources();
        List<LocalizationResponse.LocalizedPlural> plurals = partnerResources.getPlurals();
        Collection<LocalizedString> pluralEntries = new ArrayList<>();
        // Each plural expands to one row per item, so a plural named "days" with items "one" and
        // "other" yields the labels "days_one" and "days_other".
        for (LocalizationResponse.LocalizedPlural localizedPlural : plurals) {
            List<LocalizationResponse.PluralItem> items = localizedPlural.getItem();
            Collection<LocalizedString> itemEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (LocalizationResponse.PluralItem item : items) {
                // Plural entries are stored as "<name>_<quantity>"
                String label = localizedPlural.getName() + "_" + item.getQuantity();
                String text = item.getText();
                if (text == null) {
                    text = "";
                }
                itemEntries.add(new LocalizedString(label, text));
            }
            CollectionsKt.addAll(pluralEntries, itemEntries);
        }
        List<LocalizedString> pluralStrings = CollectionsKt.toList(pluralEntries);
        LocalizedStringDao localizedStringDao = ((LocalizedStringDatabase) lazyDatabase.getValue()).localizedStringDao();
        // Two separate inserts mean two transactions, so if the plural batch fails, the plain
        // strings already written stay. Rows whose labels are absent from the response are never
        // removed. A plain string whose name equals a plural label is replaced by the plural text,
        // which is written second.
        localizedStringDao.insertAll(localizedStrings);
        localizedStringDao.insertAll(pluralStrings);
    }
}
