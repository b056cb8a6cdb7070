/*
 * Contracts linking a content-list row, its presenter and a load listener. The presenter drives a
 * View through load start, loaded state and list refresh, and reports to a Callback. Callback2
 * turns the generic Callback calls into View2 calls through default methods.
 */
package com.bradatra.android.mamo.ui.contentlist.adapter;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.bradatra.android.mamo.common.presenter.LifecycleListener;

public interface ContentListContract {

    public interface Callback {
        void onLoadStarted(View view);

        void onLoad(View view, boolean success);
    }

    public interface View {
        void setLoaded(boolean success);

        int getLayoutRes();

        void onLoadStarted();

        ViewableCollectionAdapter<?> getItemAdapter();

        boolean isEmpty();

        void refreshList();
    }

    /**
     * A start-page row: the row view whose getLayoutRes gives the row's layout.
     */
    public interface View2 extends View {
    }

    /**
     * Load listener of a start-page row, told when the row starts and ends loading.
     */
    public interface Callback2 extends Callback {
        void onLoad(View2 item);

        void onLoadFinished(View2 item, boolean successfully);

        /**
         * Casts to View2, so a Callback2 handed a View that is not a View2 throws
         * ClassCastException.
         */
        @Override
        default void onLoadStarted(View view) {
            onLoad((View2) view);
        }

        /**
         * Forwards the finished load, with its success flag, to onLoadFinished; the same View2
         * cast applies.
         */
        @Override
        default void onLoad(View view, boolean success) {
            onLoadFinished((View2) view, success);
        }
    }

    public interface Presenter extends LifecycleListener {
        int getColumnCount(Context context);

        void refresh(Function0<Unit> rebindView);

        void bindView(Callback callback);
    }
}
