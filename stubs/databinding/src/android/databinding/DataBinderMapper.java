// Stands in for android.databinding.DataBinderMapper, which databinding 1.x generated into each app
// (library 1.3.1 creates it with `new DataBinderMapper()` and reads TARGET_MIN_SDK). As the root it
// stands on the app's mapper; every mapper answers from the mappers it collects, as in databinding 3.x.
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBinderMapper {
    /**
     * Fixed at 21 in this stub, whereas the generated class carried the app's own minimum SDK.
     */
    public static final int TARGET_MIN_SDK = 21;

    private List<DataBinderMapper> mappers;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** The mappers this one stands on: the root stands on the app's mapper, a module's on none of its own. */
    public List<DataBinderMapper> collectDependencies() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        return Collections.<DataBinderMapper>singletonList(new com.bradatra.android.mamo.DataBinderMapperImpl());
    }

    /** This mapper's dependencies and theirs, each mapper class once, in the order first met. */
    private synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> all = new ArrayList<>();
            Set<Class<?>> seen = new HashSet<>();
            seen.add(getClass());
            collect(this, all, seen);
            mappers = all;
        }
        return mappers;
    }

    private static void collect(DataBinderMapper from, List<DataBinderMapper> all, Set<Class<?>> seen) {
        for (DataBinderMapper mapper : from.collectDependencies()) {
            if (seen.add(mapper.getClass())) {
                all.add(mapper);
                collect(mapper, all, seen);
            }
        }
    }
}
