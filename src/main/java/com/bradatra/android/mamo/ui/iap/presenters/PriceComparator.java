/*
 * Sorts items, cast to Product, in ascending order of the integer productHierarchy gives, so lower
 * levels come first; ProductsPresenter uses it to pick the lowest-level downgrade target.
 */
package com.bradatra.android.mamo.ui.iap.presenters;

import kotlin.comparisons.ComparisonsKt;

import com.bradatra.android.mamo.extensions.EpisodeDownloadChecker;
import com.bradatra.api.service.superscription.model.Product;

import java.util.Comparator;

// Orders products by their hierarchy level.
public final class PriceComparator<T>
    implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        Product firstProduct = (Product)first;
        Comparable firstHierarchy = (Comparable) Integer.valueOf(EpisodeDownloadChecker.productHierarchy(firstProduct));
        Product secondProduct = (Product)second;
        Comparable secondHierarchy = (Comparable) Integer.valueOf(EpisodeDownloadChecker.productHierarchy(secondProduct));
        // For example, levels 2 and 5 give a negative result, so the level-2 product sorts first;
        // equal levels give 0.
        return ComparisonsKt.compareValues(firstHierarchy, secondHierarchy);
    }
}
