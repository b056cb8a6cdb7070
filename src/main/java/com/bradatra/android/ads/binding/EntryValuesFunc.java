/*
 * Stateless singleton Rx step that turns a map entry into a stream of the items in its value list
 * and drops the key. Used in a flatMap, it flattens each entry's list into the outer stream.
 */
package com.bradatra.android.ads.binding;

import java.util.List;
import java.util.Map;
import rx.functions.Func1;
import rx.Observable;

final class EntryValuesFunc implements Func1 {
    private static final EntryValuesFunc INSTANCE = new EntryValuesFunc();

    private EntryValuesFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object _entry) {
        Map.Entry<Object, List<Object>> entry = (Map.Entry<Object, List<Object>>) _entry;
        // An entry with an empty list adds nothing to the stream.
        Iterable<Object> values = entry.getValue();
        return Observable.from(values);
    }
}
