/*
 * Orders PurchaseMetadata by ascending getPriceInCents; T is cast, so elements of any other type
 * throw ClassCastException.
 */
package com.bradatra.android.mamo.ui.viewable.section;

import com.bradatra.android.mamo.payments.PurchaseMetadata;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PurchaseMetadataComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T a, T b) {
    return ComparisonsKt.compareValues(Integer.valueOf(((PurchaseMetadata) a).getPriceInCents()),
        Integer.valueOf(((PurchaseMetadata) b).getPriceInCents()));
  }
}
