/*
 * Orders items by a string taken from each item through a selector. Both strings are first
 * stripped of non-alphanumeric characters and then compared with a locale-aware Collator, except
 * that values starting with a digit are placed last.
 */
package com.bradatra.android.mamo.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import java.text.Collator;
import java.util.Comparator;

public final class LocalizedSortComparator<T> implements Comparator<T> {
    private final kotlin.jvm.functions.Function1<T, String> selector;
    private final Collator collator;

    public LocalizedSortComparator(kotlin.jvm.functions.Function1<? super T, String> selector, Collator collator) {
        Intrinsics.checkParameterIsNotNull(selector, "selector");
        Intrinsics.checkParameterIsNotNull(collator, "collator");

        this.selector = (kotlin.jvm.functions.Function1<T, String>) selector;
        this.collator = collator;
    }

    // Values starting with a digit are sorted after the others
    @Override
    public int compare(T o1, T o2) {
        final String firstValue = CommonUtilsKt.stripNonAlphanumeric(this.selector.invoke(o1));
        final String secondValue = CommonUtilsKt.stripNonAlphanumeric(this.selector.invoke(o2));

        // Returns 1 when only the first value starts with a digit. An empty value counts as not
        // starting with a digit, so "99" compared with "Alien" or with "" gives 1.
        if (!firstValue.isEmpty() && Character.isDigit(StringsKt.first((CharSequence) firstValue)) && (secondValue.isEmpty() || !Character.isDigit(StringsKt.first((CharSequence) secondValue)))) {
            return 1;
        }
        // The mirror case returns -1. When both values start with a digit, or neither does, the
        // collator decides, so "10" against "9" follows collation order rather than numeric value.
        return (firstValue.isEmpty() || !Character.isDigit(StringsKt.first((CharSequence) firstValue))) && !secondValue.isEmpty() && Character.isDigit(StringsKt.first((CharSequence) secondValue)) ? -1 : this.collator.compare(firstValue, secondValue);
    }
}
