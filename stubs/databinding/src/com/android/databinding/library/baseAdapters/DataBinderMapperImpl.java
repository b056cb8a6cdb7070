// Stands in for the mapper that databinding 3.x generates for its baseAdapters library (adapters
// 1.3.1 has none). That library binds no layouts, so its mapper answers nothing.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
