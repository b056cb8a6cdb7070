/*
 * Content-list screen for a single genre collection. The base activity supplies the list handling,
 * and this class only chooses the fragment to show and builds the launching intent.
 * Factory.createIntent passes the activity class, collection id and title to the shared intent
 * builder. When the screen is created, createFragment receives the title and id and wraps them in
 * a TabItem for GenreCollectionFragment. findCachedViewById stores view lookups in a lazily
 * created map, which _$_clearFindViewByIdCache empties.
 */
package com.bradatra.android.mamo.ui.genres.collection;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.common.ActivityAwareFragment;
import com.bradatra.android.mamo.ui.contentlist.BaseContentListActivity;

import java.util.HashMap;

public
final class GenreCollectionActivity extends BaseContentListActivity {
    /**
     * Shared factory instance, created through the marker-taking constructor because the
     * no-argument one is private.
     */
    public static final Factory Factory2 = new Factory(null);
    private HashMap viewCache22;

    public GenreCollectionActivity() {
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache22;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public ActivityAwareFragment createFragment(String title, String collectionId) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        // The two middle TabItem fields are left as empty strings; only the title and collection
        // id carry data.
        return GenreCollectionFragment.Companion.newInstance(new TabItem(title, "", "", collectionId));
    }

    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache22 == null) {
            this.viewCache22 = new HashMap();
        }
        View view = (View)this.viewCache22.get(id);
        // A lookup that finds nothing stores null, which reads back as a miss, so a missing view
        // is searched for again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache22.put(id, view);
        }
        return view;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, String collectionId, String title) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
            Intrinsics.checkParameterIsNotNull(title, "title");
            return BaseContentListActivity.intents.createIntent(GenreCollectionActivity.class, context, collectionId, title);
        }
    }

}
