/*
 * Maps this module's single data-bound layout to its binding class. It also lists the mappers of
 * the modules it depends on, so lookups for other layouts can be served by them. A layout id is
 * first translated to a local index; only a known index leads to a binding, and the inflated root
 * must carry the expected layout tag.
 */
package com.bradatra.android.mamo.payments;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.android.mamo.payments.databinding.PurchaseButtonBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Resource id to local index. SparseIntArray.get returns 0 for absent keys, which is why both
     * lookups test for a positive index.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(AppResourceIds.LayoutIds.view_purchase_button, 1);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The tag identifies the layout the view was inflated from; a view carrying
                    // any other tag under this id is rejected with an exception instead of being
                    // bound.
                    if ("layout/view_purchase_button_0".equals(tag)) {
                        return new PurchaseButtonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for view_purchase_button is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // For several root views only the presence of a tag is checked; no case here builds a
        // binding, so the result is null unless that check throws.
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(3);
        mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.bradatra.android.mamo.common.DataBinderMapperImpl());
        mappers.add(new com.bradatra.mamo.common_mobile.DataBinderMapperImpl());
        return mappers;
    }
}
