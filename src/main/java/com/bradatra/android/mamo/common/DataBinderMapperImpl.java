/*
 * Maps a layout id to the generated data-binding class for that layout, and lists one dependency
 * mapper whose bindings are searched as well. Only video_web_activity is registered. For a single
 * view, the tag on the inflated root picks which of the two binding classes to build. The
 * multi-view overload only checks that a tag exists and always returns null.
 */
package com.bradatra.android.mamo.common;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.android.mamo.common.databinding.CardTrailerBinding;
import com.bradatra.android.mamo.common.databinding.PlainTrailerBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
    /**
     * Maps layout resource ids to small internal codes. SparseIntArray.get returns 0 for an
     * unknown id, and the layoutId > 0 checks treat that as a layout this mapper does not handle.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {

        layoutIds.put(R.layout.video_web_activity, 1);
    }

    @Override
    public List<android.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<android.databinding.DataBinderMapper> result = new ArrayList<android.databinding.DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View view, int localizedLayoutId) {
        final int layoutId = layoutIds.get(localizedLayoutId);
        if (layoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag tells the layout variants apart: the landscape variant yields
            // PlainTrailerBinding and the default variant yields CardTrailerBinding. Any other tag
            // is rejected rather than bound to the wrong class.
            if (layoutId == 1) {
                if ("layout-land/video_web_activity_0".equals(tag)) {
                    return new PlainTrailerBinding(bindingComponent, view);
                }
                if ("layout/video_web_activity_0".equals(tag)) {
                    return new CardTrailerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for video_web_activity is invalid. Received: " + tag);
            }
        }
        // Null tells the caller that this mapper has no binding for the given layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View[] views, int localizedLayoutId) {
        if (views != null && views.length != 0) {
            final int layoutId = layoutIds.get(localizedLayoutId);
            if (layoutId > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }
}
