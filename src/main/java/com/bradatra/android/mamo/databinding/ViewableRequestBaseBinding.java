/*
 * Holds four views as public final fields: a CardView, a RecyclerView, a RequestView and a plain
 * View named scrollGradient. A subclass maps them from its layout and passes them in through the
 * protected constructor, which sets each one once.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradatra.android.mamo.ui.views.RequestView;

public abstract class ViewableRequestBaseBinding extends ViewDataBinding {

  // views
  public final CardView card;
  public final RecyclerView recycler;
  public final RequestView requestView;
  public final View scrollGradient;

  protected ViewableRequestBaseBinding(android.databinding.DataBindingComponent bindingComponent,
        android.view.View root, int localFieldCount, CardView card,
        RecyclerView recycler, RequestView requestView, View scrollGradient) {
    super(bindingComponent, root, localFieldCount);
    this.card = card;
    this.recycler = recycler;
    this.requestView = requestView;
    this.scrollGradient = scrollGradient;
  }
}
