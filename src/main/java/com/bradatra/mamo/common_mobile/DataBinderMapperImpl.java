package com.bradatra.mamo.common_mobile;

import android.databinding.DataBinderMapper;

/**
 * The binder mapper of the common_mobile module, whose package this is. That module binds no
 * layouts, so it answers null for every layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
