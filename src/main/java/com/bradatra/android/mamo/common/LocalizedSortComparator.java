package com.bradatra.android.mamo.common;

import c.f.b.j;
import c.k.g;

import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import java.text.Collator;
import java.util.Comparator;

public final class LocalizedSortComparator<T> implements Comparator<T> {
    private final c.f.a.b_2<T, String> selector;
    private final Collator collator;

    public LocalizedSortComparator(c.f.a.b_2<? super T, String> selector, Collator collator) {
        j.b(selector, "selector");
        j.b(collator, "collator");

        this.selector = (c.f.a.b_2<T, String>) selector;
        this.collator = collator;
    }

    // Values starting with a digit are sorted after the others
    @Override
    public int compare(T o1, T o2) {
        // Both values are stripped the same way before the digit test, so the test and the
        // collator see the same text.
        final String firstValue = CommonUtilsKt.stripNonAlphanumeric(this.selector.a(o1));
        final String secondValue = CommonUtilsKt.stripNonAlphanumeric(this.selector.a(o2));

        if (Character.isDigit(g.d((CharSequence) firstValue)) && !Character.isDigit(g.d((CharSequence) secondValue))) {
            return 1;
        }
        // Within each group, digit-led or not, the collator's locale rules decide the order.
        return !Character.isDigit(g.d((CharSequence) firstValue)) && Character.isDigit(g.d((CharSequence) secondValue)) ? -1 : this.collator.compare(firstValue, secondValue);
    }
}
