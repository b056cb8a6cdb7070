/*
 * Abstract binding for a web page screen that exposes a request view, a toolbar and a WebView to
 * callers.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.bradatra.android.mamo.ui.views.RequestView;

public abstract class WebRequestLayoutBinding extends ViewDataBinding {

  public final RequestView requestView;

  public final Toolbar toolbar;

  public final WebView webView;

  /**
   * The subclass must pass the views in this order; localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected WebRequestLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RequestView requestView, Toolbar toolbar, WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.requestView = requestView;
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
