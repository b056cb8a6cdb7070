/*
 * Shows a web page with fullscreen video support, opened with a URL extra and an optional title
 * extra. onCreate inflates the layout, wires a VideoEnabledWebChromeClient to the non-video
 * layout, the video container and the web view, and loads the URL. A fullscreen listener switches
 * window flags and system UI on and off. A playback-end callback closes the activity.
 * TrailerWebViewClient drives the loading indicator, dispatches two touch events and injects the
 * playback-end script when a page finishes, replaces failed main-frame loads with an error
 * message, and refuses page-initiated navigation. Back first leaves fullscreen before it falls
 * through to the default behaviour.
 */
package com.bradatra.android.mamo.common.trailer;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.common.ResourceIds;
import com.bradatra.android.mamo.common.base.BaseActivity;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;

import java.util.HashMap;

/**
 * Activity rendering a web page with fullscreen video support.
 *
 * The page URL is read from the "intent.extra.url" extra and the title from "intent.extra.title".
 */

public final class VideoWebActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    private HashMap _$_findViewCache;
    /**
     * Assigned in onCreate; reading it in onBackPressed before that throws an
     * uninitialized-property exception instead of returning.
     */
    public VideoEnabledWebChromeClient videoEnabledWebChromeClient;

    /**
     * Creates the map lazily and caches each lookup by id. A null result is stored too, but
     * because get returns null for it, the next call looks the id up again. This only finds views
     * after setContentView in onCreate.
     */
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * If the chrome client is showing a fullscreen custom view, back only hides it and the
     * activity stays open; only when nothing is shown does the default back handling run.
     */
    @Override
    public void onBackPressed() {
        VideoEnabledWebChromeClient videoEnabledWebChromeClient = this.videoEnabledWebChromeClient;
        if (videoEnabledWebChromeClient != null) {
            if (!videoEnabledWebChromeClient.hideCustomViewIfShown()) {
                super.onBackPressed();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoEnabledWebChromeClient");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView((Activity) this, ResourceIds.LayoutRes.video_web_activity);
        ((RelativeLayout) findCachedViewById(ResourceIds.IdRes.nonVideoLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoWebActivity.this.finish();
            }
        });
        TextView textView = (TextView) findCachedViewById(ResourceIds.IdRes.trailerTitleTv);
        // The null check lets a layout without a title view work; a missing title extra sets null
        // text, which shows as empty.
        if (textView != null) {
            textView.setText(getIntent().getStringExtra("intent.extra.title"));
        }
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ResourceIds.IdRes.nonVideoLayout);
        // Throws if the layout has no nonVideoLayout, so the client never gets a null view to
        // hide.
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "nonVideoLayout");
        // nonVideoLayout becomes the view hidden during fullscreen, videoLayout becomes the
        // container that receives the custom view, and the web view receives the injected script
        // when fullscreen starts.
        final VideoEnabledWebChromeClient videoEnabledWebChromeClient = new VideoEnabledWebChromeClient(relativeLayout, (RelativeLayout) findCachedViewById(ResourceIds.IdRes.videoLayout), (VideoEnabledWebView) findCachedViewById(ResourceIds.IdRes.videoEnabledWebView));
        final class FullscreenChangeLambda extends Lambda implements Function1 {
            FullscreenChangeLambda() {
                super(1);
            }

            /**
             * true adds two window flags and a system UI visibility of 1, then returns. false may
             * finish the activity and then still clears the same flags and resets the visibility
             * to 0.
             */
            public final void applyFullscreen(boolean z) {
                // Leaving fullscreen while the configuration orientation is landscape closes the
                // activity instead of returning to the page.
                if (!z) {
                    Resources resources = VideoWebActivity.this.getResources();
                    Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
                    // For example, if the device is in landscape when the user leaves fullscreen,
                    // the activity closes instead of showing the page again; in portrait it stays
                    // open.
                    if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        VideoWebActivity.this.finish();
                    }
                }
                if (z) {
                    Window window = VideoWebActivity.this.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window, "window");
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // getAttributes hands back the window's parameters; the changed flags take
                    // effect only through the setAttributes call that follows.
                    attributes.flags |= 1024;
                    attributes.flags |= 128;
                    Window window2 = VideoWebActivity.this.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window2, "window");
                    window2.setAttributes(attributes);
                    Window window3 = VideoWebActivity.this.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window3, "window");
                    View decorView = window3.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
                    decorView.setSystemUiVisibility(1);
                    return;
                }
                Window window4 = VideoWebActivity.this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window4, "window");
                WindowManager.LayoutParams attributes2 = window4.getAttributes();
                // -1025 is the bitwise complement of 1024 and -129 is the complement of 128, so
                // these masks clear exactly the two bits set for fullscreen and keep every other
                // flag.
                attributes2.flags &= -1025;
                attributes2.flags &= -129;
                Window window5 = VideoWebActivity.this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window5, "window");
                window5.setAttributes(attributes2);
                Window window6 = VideoWebActivity.this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window6, "window");
                View decorView2 = window6.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull(decorView2, "window.decorView");
                decorView2.setSystemUiVisibility(0);
            }

            @Override
            public Object invoke(Object obj) {
                applyFullscreen(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }
        }
        videoEnabledWebChromeClient.setFullscreenListener((Function1) new FullscreenChangeLambda());
        this.videoEnabledWebChromeClient = videoEnabledWebChromeClient;
        VideoEnabledWebView videoEnabledWebView = (VideoEnabledWebView) findCachedViewById(ResourceIds.IdRes.videoEnabledWebView);
        java.lang.Object chrome = this.videoEnabledWebChromeClient;
        if (chrome != null) {
            // On a VideoEnabledWebView this also enables JavaScript and gesture-free playback,
            // which must happen before loadUrl so the page and the injected script can run.
            videoEnabledWebView.setWebChromeClient((WebChromeClient) chrome);
            videoEnabledWebView.setWebViewClient((WebViewClient) new TrailerWebViewClient());
            final class PlaybackEndedLambda extends Lambda implements Function0 {
                PlaybackEndedLambda() {
                    super(0);
                }

                public final void finishActivity() {
                    VideoWebActivity.this.finish();
                }

                @Override
                public Object invoke() {
                    finishActivity();
                    return Unit.INSTANCE;
                }
            }
            // When the hooked video fires its end event, the bridge runs this callback and the
            // activity closes.
            videoEnabledWebView.setOnVideoPlaybackEnded((Function0) new PlaybackEndedLambda());
            String stringExtra = getIntent().getStringExtra("intent.extra.url");
            // Throws when the URL extra is missing, so onCreate fails instead of loading nothing.
            Intrinsics.checkExpressionValueIsNotNull((java.lang.Object) stringExtra, "intent.getStringExtra(INTENT_EXTRA_URL)");
            // Goes through VideoEnabledWebView.loadUrl, which registers the JavaScript bridge
            // before the first load.
            videoEnabledWebView.loadUrl(stringExtra);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoEnabledWebChromeClient");
        throw null;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Inner class, so it reaches the activity's view cache to show and hide the loading progress
     * bar.
     */
    private final class TrailerWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String str) {
            Intrinsics.checkParameterIsNotNull(webView, "webView");
            Intrinsics.checkParameterIsNotNull(str, "url");
            super.onPageFinished(webView, str);
            ProgressBar progressBar = (ProgressBar) VideoWebActivity.this.findCachedViewById(ResourceIds.IdRes.loadingPb);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "loadingPb");
            ViewUtilsKt.setVisible((View) progressBar, false);
            // Simulates a tap in the centre of the page
            float width = (float) (webView.getWidth() / 2);
            float height = (float) (webView.getHeight() / 2);
            // Both events are at the same centre point. The second one has an event time 200 ms
            // after its down time, and the first one's times are equal.
            MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, width, height, 0.5f, 0.5f, 0, 0.5f, 0.5f, 4098, 0);
            MotionEvent obtain2 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 200, 1, width, height, 0.5f, 0.5f, 0, 0.5f, 0.5f, 4098, 0);
            webView.dispatchTouchEvent(obtain);
            webView.dispatchTouchEvent(obtain2);
            // Injection is skipped when this client is attached to a plain WebView.
            VideoEnabledWebView videoEnabledWebView = (VideoEnabledWebView) (webView instanceof VideoEnabledWebView ? webView : null);
            if (videoEnabledWebView != null) {
                // The chrome client injects the same script again on entering fullscreen; the
                // script's remembered element keeps it from adding a second listener to the same
                // video.
                videoEnabledWebView.injectPlaybackEndScript();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            // The bar becomes visible at the start of every load; onPageFinished or a main-frame
            // error hides it.
            ProgressBar progressBar = (ProgressBar) VideoWebActivity.this.findCachedViewById(ResourceIds.IdRes.loadingPb);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "loadingPb");
            ViewUtilsKt.setVisible((View) progressBar, true);
            super.onPageStarted(webView, str, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // Errors for subresources are ignored. A null request is handled like a main-frame
            // error.
            if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                return;
            }
            ProgressBar progressBar = (ProgressBar) VideoWebActivity.this.findCachedViewById(ResourceIds.IdRes.loadingPb);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "loadingPb");
            ViewUtilsKt.setVisible((View) progressBar, false);
            String string = StringResourcesKt.getString(VideoWebActivity.this, ResourceIds.Strings.error_unknown_error, new Object[0]);
            if (webView != null) {
                // An empty load is issued first; loadData then shows the localized unknown-error
                // text as a centred paragraph in place of the failed page.
                webView.loadUrl("");
                webView.loadData("<p style=\"text-align:center\">" + string + "</p>", "text/html", "UTF-8");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            Intrinsics.checkParameterIsNotNull(webView, "view");
            Intrinsics.checkParameterIsNotNull(str, "url");
            return true;
        }
    }
}
