/*
 * Declares the contract for turning a viewable of type T into a tabs item, and the Options value
 * that every mapper and builder receives. Options carries the partner config and theme, whether
 * the user is logged in, and an optional playable id. The same Options object is passed by
 * reference down the builder chain, so playableId, its one mutable field, can be set by one step
 * and read by a later one. Equality, hash and text form cover all four fields.
 */
package com.bradatra.android.mamo.ui.viewable.builders;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.config.PartnerTheme;
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewableMapper<T extends ViewableInterface> {

    /**
     * The tabs item for the viewable, or null when it has no tab.
     */
    @Nullable
    ViewableTabs buildTabs(@NotNull T viewable, @NotNull Options options);

    public static final class Options {

        @NotNull
        private final PartnerConfig partnerConfig;
        @NotNull
        private final PartnerTheme partnerTheme;
        private final boolean isUserLoggedIn;
        /**
         * The only field that can change after construction, through setPlayableId; it may be
         * null.
         */
        @Nullable
        private String playableId;

        /**
         * partnerConfig and partnerTheme must be non-null and throw otherwise; playableId may
         * start as null.
         */
        public Options(@NotNull PartnerConfig partnerConfig,
                @NotNull PartnerTheme partnerTheme,
                boolean isUserLoggedIn, @Nullable String playableId) {
            Intrinsics.checkParameterIsNotNull(partnerConfig, "partnerConfig");
            Intrinsics.checkParameterIsNotNull(partnerTheme, "partnerTheme");
            this.partnerConfig = partnerConfig;
            this.partnerTheme = partnerTheme;
            this.isUserLoggedIn = isUserLoggedIn;
            this.playableId = playableId;
        }

        @NotNull
        public final PartnerConfig getPartnerConfig() {
            return this.partnerConfig;
        }

        @NotNull
        public final PartnerTheme getPartnerTheme() {
            return this.partnerTheme;
        }

        public final boolean isUserLoggedIn() {
            return this.isUserLoggedIn;
        }

        @Nullable
        public final String getPlayableId() {
            return this.playableId;
        }

        /**
         * playableId takes part in equals and hashCode, so changing it while an Options is held in
         * a hash-based set or used as a map key leaves it filed under its old hash.
         */
        public final void setPlayableId(@Nullable String playableId) {
            this.playableId = playableId;
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || obj instanceof Options && Intrinsics.areEqual(partnerConfig, ((Options) obj).partnerConfig)
                    && Intrinsics.areEqual(partnerTheme, ((Options) obj).partnerTheme)
                    && isUserLoggedIn == ((Options) obj).isUserLoggedIn
                    && Intrinsics.areEqual((Object) playableId, (Object) ((Options) obj).playableId);
        }

        @Override
        public int hashCode() {
            // Combines the four fields with the usual 31 multiplier, counting the login flag as 1
            // or 0; it covers the same fields that equals compares.
            return (((partnerConfig != null ? partnerConfig.hashCode() : 0) * 31
                    + (partnerTheme != null ? partnerTheme.hashCode() : 0)) * 31
                    + (isUserLoggedIn ? 1 : 0)) * 31
                    + (playableId != null ? playableId.hashCode() : 0);
        }

        @NotNull
        @Override
        public String toString() {
            return "Options(" + "partnerConfig=" + partnerConfig + ", " + "partnerTheme=" + partnerTheme + ", " + "isUserLoggedIn=" + isUserLoggedIn + ", " + "playableId=" + playableId + ')';
        }
    }
}
