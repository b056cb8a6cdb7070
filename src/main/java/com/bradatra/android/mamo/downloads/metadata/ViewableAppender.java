/*
 * Zip combiner that appends the downloads collection to the end of the root collection list,
 * changing and returning that same list rather than a new one; INSTANCE is the one shared,
 * stateless instance.
 */
package com.bradatra.android.mamo.downloads.metadata;

import com.bradatra.android.mamo.api.model.ViewableCollection;

import rx.functions.Func2;

import java.util.List;

final class ViewableAppender<T1, T2, R> implements Func2 {
    public static final ViewableAppender INSTANCE = new ViewableAppender();

    ViewableAppender() {
    }

    @Override
    public Object call(Object o, Object o2) {
        return appendToList((List<ViewableCollection>) o, (ViewableCollection) o2);
    }

    public final List<ViewableCollection> appendToList(List<ViewableCollection> o1, ViewableCollection o2) {
        o1.add(o2);
        return o1;
    }
}
