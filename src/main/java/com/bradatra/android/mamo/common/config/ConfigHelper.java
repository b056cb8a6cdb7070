/*
 * Builds a theme from a partner configuration and, as a separate step, installs the configuration
 * and theme through PartnerThemeProvider. Building alone changes no shared state, so callers build
 * first and then pass both values to applyConfig.
 */
package com.bradatra.android.mamo.common.config;

import com.bradatra.android.mamo.api.model.PartnerConfig;

/**
 * Puts a fetched partner configuration and the theme built from it in force for the whole app.
 */
public final class ConfigHelper {
    public static final ConfigHelper INSTANCE = new ConfigHelper();

    private ConfigHelper() {
    }

    public final PartnerTheme getThemeColors(PartnerConfig partnerConfig) {
        return PartnerThemeProvider.INSTANCE.buildPartnerTheme(partnerConfig);
    }

    public final void applyConfig(PartnerConfig partnerConfig, PartnerTheme partnerTheme) {
        PartnerThemeProvider.INSTANCE.setPartnerState(partnerConfig, partnerTheme);
    }
}
