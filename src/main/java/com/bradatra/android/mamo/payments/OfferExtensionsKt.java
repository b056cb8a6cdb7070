/*
 * Turns API offers into purchase metadata and picks offers out of viewable content.
 * toPurchaseMetadata copies the offer's fields, formats its price through formatPrice with a space
 * separator, and maps the offer's concrete type to a purchase type. cheapestOffer relies on
 * getOffers to pull the offer list from the three viewable kinds that carry one.
 */
package com.bradatra.android.mamo.payments;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.BuyType;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.api.model.RentType;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;

public final class OfferExtensionsKt {
    public static final PurchaseMetadata toPurchaseMetadata(OfferInterfaceType receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Object companion = PurchaseMetadata.Companion;
        String id = receiver$0.getId();
        Intrinsics.checkExpressionValueIsNotNull((Object) id, "id");
        Integer priceInCentsValue = receiver$0.getPriceInCents();
        Intrinsics.checkExpressionValueIsNotNull(priceInCentsValue, "priceInCents");
        int priceInCents = priceInCentsValue;
        String decorationText = receiver$0.getDecorationText();
        Intrinsics.checkExpressionValueIsNotNull((Object) decorationText, "decorationText");
        String buttonText = receiver$0.getButtonText();
        Intrinsics.checkExpressionValueIsNotNull((Object) buttonText, "buttonText");
        String formattedPrice = formatPrice(receiver$0, " ");
        PurchaseType type;
        // BuyType is tested before RentType, so an offer implementing both becomes BUY; any other
        // offer class becomes UNKNOWN.
        if (receiver$0 instanceof BuyType) {
            type = PurchaseType.BUY;
        } else if (receiver$0 instanceof RentType) {
            type = PurchaseType.RENT;
        } else {
            type = PurchaseType.UNKNOWN;
        }
        return new PurchaseMetadata(id, type, priceInCents, decorationText, buttonText,
                formattedPrice);
    }

    public static final String formatPrice(OfferInterfaceType receiver$0,
            String separator) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(separator, "separator");
        // Currency.getInstance expects an ISO 4217 code and throws IllegalArgumentException for
        // anything else.
        Currency currency = Currency.getInstance(receiver$0.getCurrency());
        Intrinsics.checkExpressionValueIsNotNull(currency, "Currency.getInstance(currency)");
        String priceText = currency.getSymbol() + separator + "%.2f";
        // Cents become units by dividing by 100f, and %.2f rounds to two decimals in the default
        // locale. For example, 499 cents with a space separator gives the symbol, a space, then
        // 4.99, or 4,99 in locales that use a decimal comma.
        Object[] args = new Object[] { Float.valueOf(receiver$0.getPriceInCents().intValue() / 100f)};
        String formattedPrice = String.format(priceText, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) formattedPrice, "java.lang.String.format(this, *args)");
        return formattedPrice;
    }

    public static final List<OfferInterfaceType> getOffers(ViewableInterface receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        if (receiver$0 instanceof VideoViewable) {
            return ((VideoViewable)receiver$0).getOffers();
        }
        if (receiver$0 instanceof Channel) {
            return ((Channel)receiver$0).getOffers();
        }
        // Viewables of any other kind yield null, which cheapestOffer passes through.
        return receiver$0 instanceof Show ? ((Show)receiver$0).getOffers() : null;
    }

    public static final OfferInterfaceType cheapestOffer(ViewableInterface receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        List<OfferInterfaceType> offers = getOffers(receiver$0);
        // The sort is stable and compareValues puts a null price before any number, so the first
        // element is the lowest-priced offer, earliest in list order on ties; an empty list gives
        // null.
        return offers != null ? (OfferInterfaceType)CollectionsKt.firstOrNull(CollectionsKt.sortedWith((Iterable)offers,
                (Comparator)new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        return ComparisonsKt.compareValues((Comparable)((OfferInterfaceType)first).getPriceInCents(), (Comparable)((OfferInterfaceType)second).getPriceInCents());
                    }
                })) : null;
    }

    public static String formatPrice$default(OfferInterfaceType offerInterfaceType, String separator, int mask, Object unused) {
        // Bit 1 of the mask means no separator was given, so the symbol is followed directly by
        // the amount.
        if ((mask & 1) != 0) {
            separator = "";
        }
        return OfferExtensionsKt.formatPrice(offerInterfaceType, separator);
    }
}
