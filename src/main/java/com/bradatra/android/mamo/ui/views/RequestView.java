/*
 * Container that shows one of three states at a time: a loading spinner, an error panel, or a
 * content view supplied by the caller. Each show method first calls hideStates to hide all of
 * them, then reveals its own. Until setContentLayout is called, showContent only hides the other
 * states. showErrorFor turns a Throwable into a general title, a message from ErrorMessages and,
 * for network errors, a no-connection icon. Child views come from findViewCached, which keeps them
 * in a map keyed by id.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.extensions.ApiErrorExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.databinding.AbstractErrorLayoutBinding;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestView extends FrameLayout {
    /**
     * When set, it is applied to the error title and message each time showError runs; null leaves
     * their colors unchanged.
     */
    private Integer overrideTextColor;
    /**
     * Supplied by the owner rather than inflated here, and null until setContentLayout is called.
     */
    private View contentLayout;
    private HashMap _$_findViewCache;

    public RequestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent is true, so the inflated layout becomes the children of this view.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_request, (ViewGroup) this, true);
        ((AbstractErrorLayoutBinding) binding).getRoot();
    }

    // Bit 4 of the mask leaves out the icon, bit 8 shows the retry button.
    public static void showErrorWithDefaults(RequestView view, String title, String message, Drawable icon,
                                              boolean showRetry, int mask, Object marker) {
        if ((mask & 4) != 0) {
            icon = (Drawable) null;
        }

        if ((mask & 8) != 0) {
            showRetry = true;
        }

        // For example, showErrorFor passes mask 8 with showRetry false, so the retry button is
        // shown and the icon is kept because bit 4 is clear.
        view.showError(title, message, icon, showRetry);
    }

    /**
     * Hides every state view, including the error icon, so each show method starts with nothing
     * visible. The content view is skipped when none is set.
     */
    private final void hideStates() {
        ImageView errorImageView = (ImageView) this.findViewCached(ViewIds.Id.errorImageView);
        errorImageView.setVisibility(View.GONE);
        View contentLayout = this.contentLayout;
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }

        NestedScrollView errorLayout = (NestedScrollView) this.findViewCached(ViewIds.Id.errorLayout);
        errorLayout.setVisibility(View.GONE);
        ProgressBar loadingPb = (ProgressBar) this.findViewCached(ViewIds.Id.loadingPb);
        loadingPb.setVisibility(View.GONE);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Keys are view ids. A cached null counts as a miss, so an id that was not found is searched
     * again on the next call.
     */
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public final void showLoading() {
        this.hideStates();
        ProgressBar loadingPb = (ProgressBar) this.findViewCached(ViewIds.Id.loadingPb);
        loadingPb.setVisibility(View.VISIBLE);
    }

    public final void showError(String title, String message, Drawable icon, boolean showRetry) {
        this.hideStates();
        TextView errorTitleTv = (TextView) this.findViewCached(ViewIds.Id.errorTitleTv);
        errorTitleTv.setText((CharSequence) title);
        TextView errorMessageTv = (TextView) this.findViewCached(ViewIds.Id.errorMessageTv);
        ViewUtilsKt.setTextOrHide(errorMessageTv, message);
        ImageView errorImageView = (ImageView) this.findViewCached(ViewIds.Id.errorImageView);
        ViewUtilsKt.setImageDrawableOrHide(errorImageView, icon);
        Integer textColor = this.overrideTextColor;
        // The override is applied only when it is set. An unset override leaves whatever color the
        // views already had, including a color from an earlier override.
        if (textColor != null) {
            int color = textColor.intValue();
            ((TextView) this.findViewCached(ViewIds.Id.errorTitleTv)).setTextColor(color);
            ((TextView) this.findViewCached(ViewIds.Id.errorMessageTv)).setTextColor(color);
        }

        View retryLayout = this.findViewCached(ViewIds.Id.retryLayout);
        retryLayout.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        NestedScrollView errorLayout = (NestedScrollView) this.findViewCached(ViewIds.Id.errorLayout);
        // The error panel is made visible last, after its children are filled in.
        errorLayout.setVisibility(View.VISIBLE);
    }

    public final void showErrorFor(final Throwable throwable) {
        Context context = this.getContext();
        // The title is always the general error string; the specific text from ErrorMessages
        // becomes the message.
        String title = StringResourcesKt.getString(context, R.string.error_message_general, new Object[0]);
        ErrorMessages errorMessages = ErrorMessages.INSTANCE;
        Context messageContext = this.getContext();
        String message = errorMessages.getErrorMessage(messageContext, throwable);
        Drawable icon;
        // A network error gets the no-connection icon.
        if (!ApiErrorExtensionsKt.isNetworkError(throwable)) {
            icon = null;
        } else {
            Resources resources = this.getContext().getResources();
            Context themeContext = this.getContext();
            icon = (Drawable) VectorDrawableCompat.create(resources, R.drawable.ic_error_no_internet_connection, themeContext.getTheme());
        }
        showErrorWithDefaults(this, title, message, icon, false, 8, (Object) null);
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            this.showLoading();
        } else {
            // Turning loading off hides only the spinner and leaves the other states as they are.
            ProgressBar loadingPb = (ProgressBar) this.findViewCached(ViewIds.Id.loadingPb);
            ViewUtilsKt.setVisible((View) loadingPb, false);
        }

    }

    public final void showContent() {
        this.hideStates();
        View contentLayout = this.contentLayout;
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }

    }

    public final Integer getOverrideTextColor() {
        return this.overrideTextColor;
    }

    public final void setContentLayout(View view) {
        this.contentLayout = view;
    }

    /**
     * Changes only the message text. It neither hides the other states nor shows the error panel.
     */
    public final void setMessage(String message) {
        TextView errorMessageTv = (TextView) this.findViewCached(ViewIds.Id.errorMessageTv);
        ViewUtilsKt.setTextOrHide(errorMessageTv, message);
    }

    /**
     * Replaces any earlier retry listener on the retry area.
     */
    public final void setOnRetryClickListener(final Function0<Unit> onRetry) {
        this.findViewCached(ViewIds.Id.retryLayout)
                .setOnClickListener((View.OnClickListener) new RetryClickListener(onRetry));
    }

    public final void setOverrideTextColor(Integer overrideTextColor) {
        this.overrideTextColor = overrideTextColor;
    }

}
