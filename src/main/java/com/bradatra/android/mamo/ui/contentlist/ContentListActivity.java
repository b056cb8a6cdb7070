/*
 * Concrete content list screen that fills the base activity's fragment slot with a
 * ContentListFragment built from a TabItem. Its Factory builds launch intents through the base
 * IntentBuilder, naming this class as the target. It keeps a view cache of its own, and because
 * findCachedViewById is overridden, the lookups the base onCreate makes resolve through this
 * class's map.
 */
package com.bradatra.android.mamo.ui.contentlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.common.ActivityAwareFragment;

import java.util.HashMap;

public final class ContentListActivity extends BaseContentListActivity {
    public static final Factory factory = new Factory(null);
    /**
     * Backs the overridden findCachedViewById, so toolbar lookups from the base onCreate are
     * cached here.
     */
    private HashMap viewCache16;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache16 != null) {
            this.viewCache16.clear();
        }
    }

    @Override
    public ActivityAwareFragment createFragment(String str, String str2) {
        // Receives the title first, matching the order the base onCreate passes.
        Intrinsics.checkParameterIsNotNull(str, "title");
        Intrinsics.checkParameterIsNotNull(str2, "collectionId");
        // The TabItem's type is "content-list", not "offlineContentList", so the created
        // fragment's handle-offline flag is false and it shows the downloads button when offline.
        return ContentListFragment.factory.createFragment2(new TabItem(str, "content-list", "", str2));
    }

    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache16 == null) {
            this.viewCache16 = new HashMap();
        }
        View view = (View) this.viewCache16.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache16.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Collection id comes before title, as in the base builder; both must be non-null.
         */
        public final Intent createIntent(Context context, String str, String str2) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(str, "collectionId");
            Intrinsics.checkParameterIsNotNull(str2, "title");
            return BaseContentListActivity.intents.createIntent(ContentListActivity.class, context, str, str2);
        }

        public Factory(DefaultConstructorMarker gVar) {
            this();
        }
    }
}
