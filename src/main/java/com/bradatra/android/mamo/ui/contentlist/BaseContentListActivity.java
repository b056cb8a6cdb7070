/*
 * Shows one collection's content list inside a fragment that subclasses supply through
 * createFragment, placed in the contentListFragment container. The launching intent must carry a
 * collection id and may carry a title; the nested IntentBuilder writes both under the same extra
 * keys that onCreate reads back. onCreate puts the title in the toolbar's own TextView, then
 * either reuses a fragment the fragment manager restored or creates and commits a new one. The Up
 * button does not go back through the stack; it relaunches the configured root activity in a fresh
 * task. View lookups go through a lazily created id-to-view map.
 */
package com.bradatra.android.mamo.ui.contentlist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.ActivityAwareFragment;
import com.bradatra.android.mamo.common.BaseCastActivity;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;

import java.util.HashMap;

public abstract class BaseContentListActivity extends BaseCastActivity {
    /**
     * Shared intent builder; subclasses pass their own class so the intent opens them with the
     * extras this onCreate expects.
     */
    public static final IntentBuilder intents = new IntentBuilder(null);
    /**
     * Either the fragment created in onCreate or the one found already attached after recreation.
     */
    private ActivityAwareFragment contentFragment;
    /**
     * Lazily created map from view id to view, filled by findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    private HashMap viewCache15;

    // Restarts the configured root activity as a new task and closes this one.
    private final void restartRootActivity() {
        Intent intent = new Intent(this, ConfigExtensionsKt.activityClass(ThemeHelper.getConfig(this)));
        // The clear-task flag only takes effect together with the new-task flag. Together they
        // empty the current back stack before the root activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache15 != null) {
            this.viewCache15.clear();
        }
    }

    /**
     * Called only from onCreate, with the title first and the collection id second, which is the
     * reverse of createIntent's order; the title may be an empty string when the intent had none.
     */
    public abstract ActivityAwareFragment createFragment(String str, String str2);

    /**
     * On a miss, findViewById runs and its result is stored; a stored null reads back as a miss,
     * so an absent view is searched again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache15 == null) {
            this.viewCache15 = new HashMap();
        }
        View view = (View) this.viewCache15.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache15.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class IntentBuilder {
        private IntentBuilder() {
        }

        /**
         * Takes the collection id before the title; every argument is null-checked and a null
         * throws before any intent is built.
         */
        public final Intent createIntent(Class<?> cls, Context context, String str, String str2) {
            Intrinsics.checkParameterIsNotNull(cls, "activityClass");
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(str, "collectionId");
            Intrinsics.checkParameterIsNotNull(str2, "title");
            Intent intent = new Intent(context, cls);
            intent.putExtra("extra.collection.id", str);
            intent.putExtra("extra.collection.title", str2);
            return intent;
        }

        /**
         * Delegates to the private constructor and ignores its argument; the static intents field
         * is built through it.
         */
        public IntentBuilder(DefaultConstructorMarker gVar) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the toolbar and title views are looked up; otherwise
        // findViewById has nothing to find.
        DataBindingUtil.setContentView(this, R.layout.activity_content_list);
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.Id.rootToolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because the title is shown in the toolbarTitle TextView
            // below.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        String stringExtra = getIntent().getStringExtra("extra.collection.title");
        // A missing title is not an error: it becomes an empty string, so the toolbar shows
        // nothing.
        if (stringExtra == null) {
            stringExtra = "";
        }
        TextView textView = (TextView) findCachedViewById(ViewIds.Id.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "toolbarTitle");
        textView.setText(stringExtra);
        String stringExtra2 = getIntent().getStringExtra("extra.collection.id");
        // The collection id is required; an intent that lacks the extra makes onCreate throw
        // IllegalStateException, so launch through createIntent or set the same key.
        if (stringExtra2 == null) {
            throw new IllegalStateException("Need to pass collection ID".toString());
        }
        // After recreation the fragment manager has already restored the fragment, and reusing it
        // keeps a second copy from being committed into the container.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentListFragment);
        if (fragment == null || !(fragment instanceof ActivityAwareFragment)) {
            this.contentFragment = createFragment(stringExtra, stringExtra2);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ActivityAwareFragment activityAwareFragment = this.contentFragment;
            // Throws only if createFragment returned null.
            if (activityAwareFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
            }
            // replace swaps out whatever sits in the container, so the new fragment becomes its
            // only occupant.
            transaction.replace(R.id.contentListFragment, activityAwareFragment).commit();
            return;
        }
        this.contentFragment = (ActivityAwareFragment) fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the home (Up) item is handled here; every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        restartRootActivity();
        return true;
    }
}
