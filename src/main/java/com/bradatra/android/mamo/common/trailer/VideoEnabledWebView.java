/*
 * Extends WebView so that the end of a page's video can be reported back to the app.
 * setWebChromeClient turns on JavaScript and playback without a user gesture. loadUrl registers a
 * JavaScript bridge object once, before the first load. injectPlaybackEndScript then runs a script
 * through that same loadUrl; the script hooks the first video element's 'ended' event to the
 * bridge, whose notifyVideoEnd runs the onVideoPlaybackEnded callback if one is set.
 */
package com.bradatra.android.mamo.common.trailer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class VideoEnabledWebView extends WebView {

    private Function0<Unit> onVideoPlaybackEnded;
    private boolean jsInterfaceAdded;
    private VideoEnabledWebChromeClient webChromeClient;

    private HashMap viewCache;

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Bit 4 of the mask selects defStyle 0 instead of the passed value. The two-argument
     * constructor always passes 4, so it always ends up with defStyle 0.
     */
    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle, int i, DefaultConstructorMarker marker) {
        this(context, attrs, (i & 4) != 0 ? 0 : defStyle);
    }

    public final Function0<Unit> getOnVideoPlaybackEnded() {
        return onVideoPlaybackEnded;
    }

    public final void setOnVideoPlaybackEnded(Function0<Unit> onVideoPlaybackEnded) {
        this.onVideoPlaybackEnded = onVideoPlaybackEnded;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        // Applies to every client, not only VideoEnabledWebChromeClient; injectPlaybackEndScript
        // does nothing unless JavaScript is enabled.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        if (client instanceof VideoEnabledWebChromeClient) {
            webChromeClient = (VideoEnabledWebChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    @Override
    public void loadUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Registering before super.loadUrl makes the bridge available to the page being loaded.
        addVideoEndBridge();
        super.loadUrl(url);
    }

    private final void addVideoEndBridge() {
        // The flag keeps the bridge from being registered again on later loads, including each
        // injected javascript: URL.
        if (!jsInterfaceAdded) {
            // Exposes notifyVideoEnd() to the page's scripts
            addJavascriptInterface(new VideoEndBridge(), "_VideoEnabledWebView");
            jsInterfaceAdded = true;
        }
    }

    // Makes the first video of the page call notifyVideoEnd() when it ends
    public final void injectPlaybackEndScript() {
        if (!getSettings().getJavaScriptEnabled()) {
            return;
        }

        String script = "javascript:";
        // The last hooked element is kept in a page global, so injecting again for the same video
        // adds no second 'ended' listener. A page with no video element is left unchanged.
        script += "var _ytrp_html5_video_last;";
        script += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
        script += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
        script += "_ytrp_html5_video_last = _ytrp_html5_video;";
        script += "function _ytrp_html5_video_ended() {";
        script += "_VideoEnabledWebView.notifyVideoEnd();";
        script += "}";
        script += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
        script += "_ytrp_html5_video.setAttribute('controlsList', 'nodownload noremoteplayback');";
        script += "}";

        loadUrl(script);
    }

    public final class VideoEndBridge {
        @JavascriptInterface
        public final Unit notifyVideoEnd() {
            Function0<Unit> onVideoPlaybackEnded = VideoEnabledWebView.this.getOnVideoPlaybackEnded();
            return onVideoPlaybackEnded != null ? onVideoPlaybackEnded.invoke() : null;
        }
    }
}
