package com.bradatra.android.mamo.common.trailer;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * This class serves as a WebChromeClient to be set to a WebView, allowing it to play video.
 *
 * activityNonVideoView: a View in the activity's layout that contains every other view that
 * should be hidden when the video goes fullscreen.
 * activityVideoView: a ViewGroup in the activity's layout that will display the video.
 * webView: the owner VideoEnabledWebView, into which the playback-end script is injected when
 * going fullscreen.
 */

public final class VideoEnabledWebChromeClient extends WebChromeClient {

    private final View nonVideoView;
    private final ViewGroup videoViewContainer;
    private final VideoEnabledWebView webView;
    private Function1<? super Boolean, Unit> fullscreenListener;

    private FrameLayout customViewContainer;
    private boolean isCustomViewShown;
    private CustomViewCallback customViewCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, VideoEnabledWebView webView) {
        super();
        Intrinsics.checkParameterIsNotNull(activityNonVideoView, "activityNonVideoView");
        Intrinsics.checkParameterIsNotNull(activityVideoView, "activityVideoView");
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        this.nonVideoView = activityNonVideoView;
        this.videoViewContainer = activityVideoView;
        this.webView = webView;
    }

    public final void setFullscreenListener(Function1<? super Boolean, Unit> listener) {
        this.fullscreenListener = listener;
    }

    /**
     * Returns true when a fullscreen view was shown and has now been hidden. Callers treat that as
     * the back press being consumed.
     */
    public final boolean hideCustomViewIfShown() {
        if (isCustomViewShown) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Only FrameLayout views are taken over. Any other view leaves isCustomViewShown false, so
        // back then closes the activity.
        if (view instanceof FrameLayout) {
            // State is recorded before the views change, so a later onHideCustomView can undo
            // exactly this view.
            isCustomViewShown = true;
            customViewContainer = (FrameLayout) view;
            customViewCallback = callback;
            nonVideoView.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            videoViewContainer.addView(customViewContainer, layoutParams);
            videoViewContainer.setVisibility(View.VISIBLE);
            // Injected here as well because the video element may only exist once playback has
            // gone fullscreen.
            webView.injectPlaybackEndScript();

            Function1<? super Boolean, Unit> listener = this.fullscreenListener;
            if (listener != null) {
                listener.invoke(true);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        // The guard turns a second call, or a call with nothing shown, into a no-op.
        if (isCustomViewShown) {
            // Hide the video view, remove it, and show the non-video view
            videoViewContainer.setVisibility(View.INVISIBLE);
            videoViewContainer.removeView(customViewContainer);
            nonVideoView.setVisibility(View.VISIBLE);

            // Chromium callbacks are not notified
            CustomViewCallback callback = this.customViewCallback;
            if (callback != null) {
                String name = callback.getClass().getName();
                Intrinsics.checkExpressionValueIsNotNull((Object) name, "it.javaClass.name");
                // Callbacks whose class name contains ".chromium." are skipped; all others are
                // told the view was hidden.
                if (!StringsKt.contains((CharSequence) name, (CharSequence) ".chromium.", false)) {
                    callback.onCustomViewHidden();
                }
            }

            // Reset the view statuses
            isCustomViewShown = false;
            customViewContainer = null;
            customViewCallback = null;

            Function1<? super Boolean, Unit> listener = this.fullscreenListener;
            if (listener != null) {
                listener.invoke(false);
            }
        }
    }
}
