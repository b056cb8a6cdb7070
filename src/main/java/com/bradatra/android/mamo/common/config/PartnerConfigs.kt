package com.bradatra.android.mamo.common.config

import android.content.Context
import com.bradatra.android.mamo.api.model.PartnerConfig

/**
 * The partner configuration in force (see ThemeHelper.getPartnerConfig).
 */
fun partnerConfig(context: Context): PartnerConfig = ThemeHelper.getPartnerConfig(context)
