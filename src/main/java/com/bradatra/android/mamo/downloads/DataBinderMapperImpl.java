/*
 * Resolves a data-binding object for an inflated view in this module. A layout resource id is
 * first mapped to a small local index. The view's tag is then checked against the one expected
 * string for that layout before the matching binding class is built. Layout ids outside the table
 * yield null, and collectDependencies supplies three further mappers for layouts defined
 * elsewhere.
 */
package com.bradatra.android.mamo.downloads;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.android.mamo.downloads.binding.DownloadProgressBindingImpl;
import com.bradatra.android.mamo.downloads.binding.DownloadsFragmentBindingImpl;
import com.bradatra.android.mamo.downloads.binding.DownloadsItemBindingImpl;
import com.bradatra.android.mamo.downloads.binding.QualityDialogBindingImpl;
import com.bradatra.android.mamo.downloads.binding.SettingsDownloadsRowBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices keyed by layout resource id; the capacity of 5 matches the five entries put
     * below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
        // mean the layout is not in this table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloads_list, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_download_quality, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_downloads_section, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_downloader_control, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_downloader_item, 5);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id not in the table this is 0, which skips straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout without a tag cannot be checked, so this throws instead of returning
            // null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must equal this exact string; any other tag for this layout id
                    // throws IllegalArgumentException rather than building a mismatched binding.
                    if ("layout/activity_downloads_list_0".equals(tag)) {
                        return new DownloadsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_downloads_list is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/dialog_select_download_quality_0".equals(tag)) {
                        return new QualityDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_download_quality is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/settings_downloads_section_0".equals(tag)) {
                        return new SettingsDownloadsRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_downloads_section is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/view_downloader_control_0".equals(tag)) {
                        return new DownloadProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_downloader_control is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/view_holder_downloader_item_0".equals(tag)) {
                        return new DownloadsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holder_downloader_item is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gets null before any lookup is done.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Returns null for every input, but for a layout in the table it still requires the first
        // view to carry a tag.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 fits the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.bradatra.android.mamo.common.DataBinderMapperImpl());
        result.add(new com.bradatra.mamo.common_mobile.DataBinderMapperImpl());
        return result;
    }
}
