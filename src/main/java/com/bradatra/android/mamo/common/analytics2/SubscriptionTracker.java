/*
 * Singleton that reports subscription clicks under three components. "SubscriptionOverlay" covers
 * the overlay's close and upgrade buttons, "Subscription" the per-product buttons, and
 * "SubscriptionDetails" the back arrow.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionTracker extends ClickTracker {

    public static final SubscriptionTracker INSTANCE = new SubscriptionTracker();
    // Callers read the single tracker as instance too.
    public static final SubscriptionTracker instance = INSTANCE;

    private SubscriptionTracker() {
    }

    public final void trackSubscriptionOverlayClosed() {
        // Overlay buttons carry no product, so mask 12 clears both id and extras.
        ClickTracker.trackActionClick$default(this, "SubscriptionOverlay", "close_button", null, null, 12, null);
    }

    public final void trackProductUpgradeClicked(@NotNull String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // The product id is the event id and mask 8 drops the extras; the more-info and buy
        // buttons follow the same pattern.
        ClickTracker.trackActionClick$default(this, "Subscription", "product_upgrade_button", productId, null, 8, null);
    }

    public final void trackUpgradeNowClicked() {
        // Upgrade now is sent under the overlay component, not under "Subscription" with the
        // product buttons.
        ClickTracker.trackActionClick$default(this, "SubscriptionOverlay", "upgrade_now_button", null, null, 12, null);
    }

    public final void trackProductMoreInfoClicked(@NotNull String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        ClickTracker.trackActionClick$default(this, "Subscription", "product_more_info_button", productId, null, 8, null);
    }

    public final void trackProductBuyClicked(@NotNull String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        ClickTracker.trackActionClick$default(this, "Subscription", "product_buy_button", productId, null, 8, null);
    }

    public final void trackBackArrowClicked(@NotNull String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // The back arrow is the only navigation event here, and it still sends the product id as
        // the event id.
        ClickTracker.trackNavigationClick$default(this, "SubscriptionDetails", "back_arrow_button", productId, null, 8, null);
    }

}
