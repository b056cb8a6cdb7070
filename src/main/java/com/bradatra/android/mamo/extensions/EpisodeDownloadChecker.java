/*
 * Stateless static helpers over the API model types. They read the first playable of a viewable to
 * find its kind or whether it can be played offline, build display strings for shows and name
 * lists, and pick one subscription from a product list. firstSubscription uses productHierarchy as
 * its sort key. Nothing is shared between calls, so the helpers can be called in any order.
 */
package com.bradatra.android.mamo.extensions;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.PlayableKind;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.VodPlayable;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.api.service.superscription.model.AdditionalData;
import com.bradatra.api.service.superscription.model.Product;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class EpisodeDownloadChecker {
    public static final int productHierarchy(Product product) {
        Intrinsics.checkParameterIsNotNull(product, "receiver$0");

        final AdditionalData additionalData = product.getAdditionalData();

        // A product without additional data ranks as hierarchy 0.
        final int hierarchy = additionalData != null ? additionalData.getHierarchy() : 0;

        return hierarchy;
    }

    public static final PlayableKind primaryPlayableKind(VideoViewable videoViewable) {
        Intrinsics.checkParameterIsNotNull(videoViewable, "receiver$0");

        final List<Playable> playables = videoViewable.getPlayables();
        Intrinsics.checkExpressionValueIsNotNull(playables, "playables");
        // Only the first playable counts as primary. An empty list gives null and so UNKNOWN, and
        // so does a primary playable whose kind is null.
        final Playable primaryPlayable = CollectionsKt.firstOrNull(playables);

        PlayableKind kind;
        if (primaryPlayable != null && (kind = primaryPlayable.getKind()) != null) {
            return kind;
        }
        return PlayableKind.UNKNOWN;
    }

    public static final String showSubtitle(Show show, Context context) {
        Intrinsics.checkParameterIsNotNull(show, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");

        // With no production year, the subtitle is the seasons label alone, which may be null.
        // Otherwise the year is appended: label L and year "2019" give "L | 2019", or just "2019"
        // when the label is null.
        if(show.getProductionYear() == null){
            return ViewableExtensionsKt.seasonsLabel(show, context);
        }
        else{
            String season = ViewableExtensionsKt.seasonsLabel(show, context);
            String options;

            if(season != null){
                options = season + " | " + show.getProductionYear();
            }
            else{
                options = show.getProductionYear();
            }

            return options;
        }
    }

    public static final String joinNames(List<String> words) {
        if (words != null) {
            // Joins with ", " and no prefix or postfix. A limit of -1 means no truncation, so the
            // "..." marker never appears. A null list gives null and an empty list gives "".
            return CollectionsKt.joinToString((Iterable) words, (CharSequence) ", ", "", "", -1, "...", null);
        }
        return null;
    }

    public static final boolean isEpisodeOfflineAvailable(Episode episode) {
        Intrinsics.checkParameterIsNotNull(episode, "receiver$0");

        final List<Playable> playables = episode.getPlayables();
        Intrinsics.checkExpressionValueIsNotNull(playables, "this.playables");
        Playable primaryPlayable = CollectionsKt.firstOrNull(playables);

        // A missing first playable, or one that is not a VodPlayable, counts as not available
        // offline.
        if (!(primaryPlayable instanceof VodPlayable)) {
            primaryPlayable = null;
        }
        final VodPlayable vodPlayable = (VodPlayable) primaryPlayable;
        return (vodPlayable != null && vodPlayable.isOfflineAvailable());
    }

    /**
     * Same rule as for episodes, applied to the playables of a movie.
     */
    public static final boolean isMovieOfflineAvailable(Movie movie) {
        Intrinsics.checkParameterIsNotNull(movie, "receiver$0");

        final List<Playable> playables = movie.getPlayables();
        Intrinsics.checkExpressionValueIsNotNull(playables, "this.playables");
        Playable primaryPlayable = CollectionsKt.firstOrNull(playables);

        if (!(primaryPlayable instanceof VodPlayable)) {
            primaryPlayable = null;
        }
        final VodPlayable vodPlayable = (VodPlayable) primaryPlayable;
        return (vodPlayable != null && vodPlayable.isOfflineAvailable());
    }

    public static final Product firstSubscription(final List<? extends Product> products) {
        Intrinsics.checkParameterIsNotNull(products, "receiver$0");

        // Subscribed paid products that are not cancelled before purchase
        final List<Product> filteredProducts = new ArrayList<>();
        for (Product product : products) {
            if (product.isSubscribed() && !product.isFree()) {
                AdditionalData additionalData = product.getAdditionalData();
                // Precondition: every subscribed paid product must carry additional data, or this
                // check throws. productHierarchy, by contrast, accepts null additional data.
                Intrinsics.checkExpressionValueIsNotNull(additionalData, "it.additionalData");
                if (!additionalData.isCancelBeforePurchase()) {
                    filteredProducts.add(product);
                }
            }
        }

        // sortedWith is stable and ascending, so the product with the lowest hierarchy wins and
        // ties keep their input order. For example, hierarchies 3, 1, 1 pick the first product
        // with 1. The result is null when no product passes the filter.
        final Product subscription = (Product) CollectionsKt.firstOrNull(CollectionsKt.sortedWith((Iterable) filteredProducts, (Comparator) new Comparator<Product>() {
            @Override
            public final int compare(Product first, Product second) {
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) Integer.valueOf(productHierarchy(first)),
                        (Comparable) Integer.valueOf(productHierarchy(second)));
            }
        }));

        return subscription;
    }
}
