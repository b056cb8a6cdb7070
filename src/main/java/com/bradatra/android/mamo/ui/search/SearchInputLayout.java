/*
 * Frame layout that wraps the search bar. It inflates the bar, passes the query-change and submit
 * callbacks and any new text straight to SearchEditText, and switches a progress bar and the clear
 * icon when loading changes. Child views are fetched through a lazily built id cache. The setters
 * use that cache and need the views the constructor inflates.
 */
package com.bradatra.android.mamo.ui.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.databinding.SearchBarBinding;
import com.bradatra.android.mamo.ui.views.SearchEditText;

import java.util.HashMap;

public final class SearchInputLayout extends FrameLayout {
    // Never assigned: the setters hand the listeners to the edit text.
    private Function1<? super String, Unit> onQueryChanged;
    private Function1<? super String, Unit> onQuerySubmitted;
    private String text;
    private HashMap viewCache;

    public SearchInputLayout(Context context, AttributeSet attributeSet) {
        // Uses style attribute 0; mask 4 tells the next constructor to ignore the passed style.
        this(context, attributeSet, 0, 4, null);
    }

    public SearchInputLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        // When bit 4 of i2 is set, the style becomes 0 whatever i holds.
        this(context, attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public final Function1<String, Unit> getOnQueryChanged() {
        return (Function1<String, Unit>) this.onQueryChanged;
    }

    public final Function1<String, Unit> getOnQuerySubmitted() {
        return (Function1<String, Unit>) this.onQuerySubmitted;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * The text goes only to the edit text; the text field is not changed.
     */
    public final void setText(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        ((SearchEditText) findCachedView(ViewIds.id.searchEditText)).setText(str);
    }

    public SearchInputLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Set before inflation, so the field is non-null from construction on.
        this.text = "";
        // Attached to this layout, so findCachedView can reach the edit text and progress bar
        // inside it.
        SearchBarBinding searchBarBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_search_input, this, true);
        Intrinsics.checkExpressionValueIsNotNull(searchBarBinding, "DataBindingUtil.inflate<…search_input, this, true)");
        searchBarBinding.getRoot();
    }

    /**
     * The callback is handed to the edit text, and what fires it depends on SearchEditText.
     */
    public final void setOnQueryChanged(Function1<? super String, Unit> cVar) {
        ((SearchEditText) findCachedView(ViewIds.id.searchEditText)).setOnQueryChanged(cVar);
    }

    public final void setOnQuerySubmitted(Function1<? super String, Unit> cVar) {
        ((SearchEditText) findCachedView(ViewIds.id.searchEditText)).setOnQuerySubmitted(cVar);
    }

    /**
     * While loading, the progress bar is visible and the clear icon hidden. When loading ends, the
     * bar is hidden and SearchEditText decides whether the clear icon comes back.
     */
    public final void setLoading(boolean z) {
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.id.searchLoadingPb);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "searchLoadingPb");
        ViewUtilsKt.setVisible(progressBar, z);
        if (z) {
            ((SearchEditText) findCachedView(ViewIds.id.searchEditText)).hideClearIcon();
        } else {
            ((SearchEditText) findCachedView(ViewIds.id.searchEditText)).showClearIconIfNeeded();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A missing id caches null, and a null entry is looked up again on the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
