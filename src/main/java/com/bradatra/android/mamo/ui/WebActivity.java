/*
 * Shows a web page whose URL comes from the launching intent, under a toolbar whose up arrow
 * closes the screen. onCreate sets up the toolbar, turns on JavaScript and DOM storage, adds a
 * marker to the user agent, installs LoadingWebViewClient, then loads the URL or throws if none
 * was passed. The client switches the loading view to its loading state when a page starts and to
 * content when it finishes. It replaces failed main-frame loads with a localized error message and
 * keeps every navigation inside this WebView, except URLs with the return prefix, which close the
 * activity. The activity and the client share one id-keyed cache of looked-up views.
 */
package com.bradatra.android.mamo.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.base.ThemedActivity;
import com.bradatra.android.mamo.common.extensions.LoggingExtensionsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.views.RequestView;

import java.util.HashMap;

public final class WebActivity extends ThemedActivity {
  public static final Companion companion = new Companion(null);

  /**
   * Maps a view id to the View found for it. It stays null until the first lookup and is emptied
   * by the clear method.
   */
  private HashMap _$_cached_view_cache7;

  @Override
  public void _$_clearFindViewByIdCache() {
    if (_$_cached_view_cache7 != null) {
      _$_cached_view_cache7.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (_$_cached_view_cache7 == null) {
      _$_cached_view_cache7 = new HashMap();
    }
    // A null result is stored too, but get then returns null again, so an id that was not found is
    // looked up again on every call rather than stuck as missing.
    View view = (View) _$_cached_view_cache7.get(Integer.valueOf(id));
    if (view == null) {
      view = findViewById(id);
      _$_cached_view_cache7.put(Integer.valueOf(id), view);
    }
    return view;
  }

  @Override
  @SuppressLint({"SetJavaScriptEnabled"})
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be inflated first, because every lookup below searches the activity's
    // content view.
    DataBindingUtil.setContentView(this, R.layout.activity_webview);
    setSupportActionBar((Toolbar) _$_findCachedViewById(com.bradatra.android.mamo.R.id.rootToolbar));
    android.support.v7.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The title is set only when the toolbar became the action bar, together with the up arrow
      // that onOptionsItemSelected handles.
      setTitle(StringResourcesKt.getLocalizedString(this, R.string.app_name, new Object[0]));
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    WebView webView = (WebView) _$_findCachedViewById(com.bradatra.android.mamo.R.id.webView);
    Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    // Keeps the platform's default user agent and appends a fixed marker, so loaded pages can tell
    // they run inside this screen.
    webSettings.setUserAgentString(
        webSettings.getUserAgentString() + "acme_webview");
    ((WebView) _$_findCachedViewById(com.bradatra.android.mamo.R.id.webView))
        .setWebViewClient((WebViewClient) new LoadingWebViewClient());
    Intent intent = getIntent();
    Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
    Bundle extras = intent.getExtras();
    if (extras != null) {
      // Callers must put the address under the "intent.extra.url" key. Any other key, or a
      // non-string value there, counts as missing.
      String url = extras.getString("intent.extra.url");
      if (url != null) {
        ((WebView) _$_findCachedViewById(com.bradatra.android.mamo.R.id.webView))
            .loadUrl(url);
        // Returning here is the only way past the throw below. It needs both extras and a URL.
        return;
      }
    }
    // The activity cannot come up without a URL: a missing bundle or a missing key both end
    // onCreate with an IllegalStateException.
    throw new IllegalStateException("URL is missing".toString());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    boolean handled;
    // Only the up arrow is handled here, by closing the screen. Every other item keeps the
    // superclass behaviour.
    if (item.getItemId() != android.R.id.home) {
      handled = super.onOptionsItemSelected(item);
    } else {
      finish();
      handled = true;
    }
    return handled;
  }

  @Override
  public boolean shouldInjectDependencies() {
    return false;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Bound to the enclosing activity, so it reads the activity's view cache and can call finish.
   */
  private final class LoadingWebViewClient
      extends WebViewClient {
    public LoadingWebViewClient() {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(url, "url");
      // Each finished page, including the error page loaded by onReceivedError, switches the
      // loading view back to content.
      super.onPageFinished(view, url);
      ((RequestView) _$_findCachedViewById(com.bradatra.android.mamo.R.id.loadingView))
          .showContent();
    }

    @Override
    public void onPageStarted(WebView view, String url,
        Bitmap favicon) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(url, "url");
      super.onPageStarted(view, url, favicon);
      ((RequestView) _$_findCachedViewById(com.bradatra.android.mamo.R.id.loadingView))
          .showLoading();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
        WebResourceError error) {
      // Replaces a failed main-frame page with a centered, localized error message. Nothing is
      // shown if `view` is null or only a sub-resource failed.
      String message = StringResourcesKt.getLocalizedString(WebActivity.this,
          R.string.error_unknown_error, new Object[0]);
      // Failures of images, scripts and other sub-resources leave the current page as it is. Only
      // the main document is replaced.
      if (view != null && request.isForMainFrame()) {
        view.loadUrl("");
        view.loadData("<p style=\"text-align:center\">" + message + "</p>",
            "text/html", "UTF-8");
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(request, "request");
      LoggingExtensionsKt.logDebug(this, "web_view_url: " + request.getUrl());
      String url = request.getUrl().toString();
      Intrinsics.checkExpressionValueIsNotNull(url, "request.url.toString()");
      // The prefix check is case-sensitive. A URL that starts with the return prefix plus any path
      // closes the activity. Any other URL is loaded in this same view. Returning true in both
      // cases keeps the system from passing the link to another app.
      if (StringsKt.startsWith(url, "https://www.return.to.app", false)) {
        finish();
      } else {
        view.loadUrl(request.getUrl().toString());
      }
      return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(url, "url");
      LoggingExtensionsKt.logDebug(this, "web_view_url: " + url);
      if (StringsKt.startsWith(url, "https://www.return.to.app", false)) {
        finish();
      } else {
        view.loadUrl(url);
      }
      return true;
    }
  }
}
