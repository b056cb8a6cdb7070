/*
 * Dialog base that shows a titled, scrollable picker list anchored to a view. The constructor
 * inflates dialog_picker and calls the subclass hook initViews. It then fills the title,
 * background and icon from overridable getters, attaches the given adapter to the RecyclerView and
 * scrolls to the starting position. It also installs a callback on the adapter that dismisses the
 * dialog, so picking a row closes it.
 */
package com.bradatra.android.mamo.ui.views;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.databinding.DialogPickerBaseBinding;

public abstract class PickerDialog<T> extends Dialog {
    private final PickerAdapter<T> adapter;
    private final View anchorView;
    private final View rootView;

    /**
     * Exposed to subclasses so they can read items or bind extra state after construction.
     */
    protected final PickerAdapter<T> getAdapter() {
        return this.adapter;
    }

    /**
     * Returning null, the default, leaves the image view's background as the layout defines it.
     */
    public Drawable getBackgroundDrawable() {
        return null;
    }

    public Drawable getIconDrawable() {
        return null;
    }

    public abstract String getTitle();

    public abstract void initViews();

    public final View getAnchorView() {
        return this.anchorView;
    }

    public final View getRootView() {
        return this.rootView;
    }

    // Fills in the default arguments selected by mask
    public PickerDialog(View view, PickerAdapter pickerAdapter, int i, String str, int mask, DefaultConstructorMarker marker) {
        // Example: mask 8 (bit 3, the fourth argument) replaces str with null, so the title falls
        // back to getTitle().
        this(view, pickerAdapter, i, (mask & 8) != 0 ? null : str);
    }

    public PickerDialog(View view, PickerAdapter<? extends T> pickerAdapter, int i, String str) {
        super(view.getContext());
        Intrinsics.checkParameterIsNotNull(view, "anchor");
        Intrinsics.checkParameterIsNotNull(pickerAdapter, "adapter");
        this.anchorView = view;
        this.adapter = (PickerAdapter<T>) pickerAdapter;
        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), com.bradatra.aliceoid.R.layout.dialog_picker, null, true);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026ialog_picker, null, true)");
        View root = ((DialogPickerBaseBinding) binding).getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026_picker, null, true).root");
        this.rootView = root;
        // MeasureSpec value 0 is UNSPECIFIED, so the root gets its natural measured size before
        // the dialog is shown.
        this.rootView.measure(0, 0);
        setContentView(this.rootView);
        // initViews, getTitle and the drawable getters run inside this constructor, before any
        // subclass constructor body. Overrides must not rely on subclass fields, which are still
        // unset at this point.
        initViews();
        TextView textView = (TextView) findViewById(com.bradatra.android.mamo.R.id.dialogPickerTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "dialogPickerTitleTv");
        // A non-null str wins over getTitle(). An empty string still counts as a title and is
        // shown as-is.
        textView.setText(str != null ? str : getTitle());
        Drawable backgroundDrawable = getBackgroundDrawable();
        if (backgroundDrawable != null) {
            ImageView imageView = (ImageView) findViewById(com.bradatra.android.mamo.R.id.dialogPickerIv);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "dialogPickerIv");
            imageView.setBackground(backgroundDrawable);
        }
        Drawable iconDrawable = getIconDrawable();
        // Background and icon target the same ImageView, so a subclass can layer an icon over a
        // background drawable.
        if (iconDrawable != null) {
            ((ImageView) findViewById(com.bradatra.android.mamo.R.id.dialogPickerIv)).setImageDrawable(iconDrawable);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(com.bradatra.android.mamo.R.id.dialogPickerRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "this");
        recyclerView.setAdapter((RecyclerView.Adapter) pickerAdapter);
        // The int argument is the adapter position to bring into view first, such as the currently
        // selected entry. An out-of-range value is handed straight to the layout manager.
        recyclerView.scrollToPosition(i);
        // Replaces the adapter's existing callback. The dialog closes when the adapter invokes it
        // after a pick.
        pickerAdapter.setItemClickCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PickerDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
    }
}
