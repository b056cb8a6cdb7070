/*
 * A share entry for the floating actions menu that sends the viewable's URL through the system
 * chooser. The constructor inflates the share layout, adds its root to this frame and registers
 * this view as its own click listener. The ClickAction wrapper lets the menu trigger the same
 * onClick. getView returns the inflated share icon, found through the per-instance view cache.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.analytics2.ViewableViewTracker;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.databinding.AbstractShareSectionBinding;
import com.bradatra.android.mamo.ui.viewable.models.ShareAction;
import com.bradatra.android.mamo.ui.views.actionsmenu.ActionItem;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@SuppressLint("ViewConstructor")
public final class ShareActionView extends FrameLayout implements View.OnClickListener, ActionItem {
  private HashMap _$_findViewCache;
  private final Function0<Unit> clickAction;
  private final ShareAction shareAction;

  public ShareActionView(Context context, ShareAction shareAction) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(shareAction, "shareAction");
    this.shareAction = shareAction;
    final class ClickAction extends Lambda implements Function0 {
      ClickAction() {
        super(0);
      }

      public final void click() {
        // Menu clicks go through onClick, so tracking and sharing run the same way as for a direct
        // tap.
        ShareActionView.this.onClick(ShareActionView.this);
      }

      @Override
      public Object invoke() {
        click();
        return Unit.INSTANCE;
      }
    }
    this.clickAction = new ClickAction();
    AbstractShareSectionBinding binding =
        AbstractShareSectionBinding.inflate(LayoutInflater.from(context), this, false);
    Intrinsics.checkExpressionValueIsNotNull(binding, "ViewableActionShareSecti\u2026om(context), this, false)");
    addView(binding.getRoot());
    setOnClickListener(this);
  }

  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  /**
   * A lookup that finds nothing stores null, so the search runs again on the next call for that
   * id.
   */
  public View getCachedView(int i) {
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
  public Function0<Unit> getOnClick() {
    return this.clickAction;
  }

  @Override
  public int getTitleRes() {
    return R.string.viewable_share_action;
  }

  @Override
  public View getView() {
    ImageView imageView = (ImageView) getCachedView(ViewIds.Ids.viewableActionShareIv);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "viewableActionShareIv");
    return imageView;
  }

  @Override
  public void onClick(View view) {
    Intrinsics.checkParameterIsNotNull(view, "v");
    // Tracking runs on every click, before the intent is built.
    ViewableViewTracker.INSTANCE.trackShareButton();
    Context context = getContext();
    // A plain-text SEND intent that carries the URL reaches any app that accepts text;
    // createChooser titles the picker with the same string resource that getTitleRes returns.
    Intent intent = new Intent("android.intent.action.SEND");
    intent.putExtra("android.intent.extra.TEXT", this.shareAction.getUrl());
    intent.setType("text/plain");
    Context context2 = getContext();
    Intrinsics.checkExpressionValueIsNotNull(context2, "context");
    context.startActivity(Intent.createChooser(intent, StringResourcesKt.getString(context2, getTitleRes(), new Object[0])));
  }
}
