/*
 * Shows the purchase choices for a viewable as up to two PurchaseButton views inflated from a
 * layout. bind hides both buttons, turns the model's offers into PurchaseMetadata, sorts them by
 * price with PurchaseMetadataComparator and groups them by PurchaseType. It then sends each group
 * to a button through showPurchases and setButtonPurchases. Button lookups go through
 * getCachedView, which keeps found views in a per-instance map. Last, bind attaches callbacks to
 * both buttons that open the options activity for this model or a web page.
 */
package com.bradatra.android.mamo.ui.viewable.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.android.mamo.payments.OfferExtensionsKt;
import com.bradatra.android.mamo.payments.PurchaseMetadata;
import com.bradatra.android.mamo.payments.PurchaseType;
import com.bradatra.android.mamo.payments.views.PurchaseButton;
import com.bradatra.android.mamo.ui.purchases.TvodPurchaseOptionsActivity;
import com.bradatra.android.mamo.ui.viewable.models.ViewablePurchaseBlocker;
import com.bradatra.android.mamo.ui.viewable.section.binding.Bindable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@SuppressLint("ViewConstructor")
public final class PurchaseBlockerSection extends FrameLayout implements Bindable<ViewablePurchaseBlocker> {
  private HashMap _$_findViewCache;

  public PurchaseBlockerSection(Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");

    // The RecyclerView layout params make the section span the list's width and take its content's
    // height when it is placed as a list row.
    setLayoutParams(
        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    // Inflating with this as the root adds the layout's children straight into this frame, which
    // is where getCachedView later finds both buttons.
    inflate(context, R.layout.viewable_purchase_blocker_section, this);
  }

  private final void hideButtons() {
    PurchaseButton purchaseButton =
        (PurchaseButton) getCachedView(ViewIds.Ids.firstPurchaseBtn);
    Intrinsics.checkExpressionValueIsNotNull(purchaseButton, "firstPurchaseBtn");
    ViewUtilsKt.setVisible(purchaseButton, false);

    purchaseButton = (PurchaseButton) getCachedView(ViewIds.Ids.secondPurchaseBtn);
    Intrinsics.checkExpressionValueIsNotNull(purchaseButton, "secondPurchaseBtn");
    ViewUtilsKt.setVisible(purchaseButton, false);
  }

  /**
   * Index 0 selects the first button and any other index the second; the chosen button is made
   * visible before it receives its list.
   */
  private final void setButtonPurchases(int i, List<PurchaseMetadata> purchases) {
    PurchaseButton purchaseButton = (PurchaseButton) getCachedView(
        (i == 0) ? ViewIds.Ids.firstPurchaseBtn : ViewIds.Ids.secondPurchaseBtn);
    ViewUtilsKt.setVisible(purchaseButton, true);
    purchaseButton.setPurchases(purchases);
  }

  /**
   * Spreads one purchase type over both buttons. One entry fills only the first button. With two
   * or more, the first button gets CollectionsKt.take(purchases, 1). The second gets CollectionsKt.drop(purchases, 1) when there
   * are exactly two, or the full list when there are three or more. bind never passes an empty
   * list here.
   */
  private final void showPurchases(List<PurchaseMetadata> purchases) {
    List<PurchaseMetadata> list;
    switch (purchases.size()) {
      case 1:
        setButtonPurchases(0, purchases);
        // Returning here leaves the second button hidden, as hideButtons left it.
        return;

      case 2:
        setButtonPurchases(0, CollectionsKt.take(purchases, 1));
        list = CollectionsKt.drop(purchases, 1);
        break;

      default:
        setButtonPurchases(0, CollectionsKt.take(purchases, 1));
        list = purchases;
        break;
    }
    setButtonPurchases(1, list);
  }

  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  /**
   * Memoises findViewById per id in a map created on first use; a miss that finds nothing stores
   * null, so that id is searched again on the next call.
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
  public void bind(final ViewablePurchaseBlocker viewablePurchaseBlocker) {
    Intrinsics.checkParameterIsNotNull(viewablePurchaseBlocker, "model");
    // Runs first on every bind so that a button shown for an earlier model does not stay visible
    // when the new model fills fewer buttons.
    hideButtons();

    Iterable<OfferInterfaceType> offers = viewablePurchaseBlocker.getOffers();
    // The list is sized to the offer count when offers is a Collection, and to 10 otherwise.
    Collection<PurchaseMetadata> purchases = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(offers, 10));
    for (OfferInterfaceType offer : offers) {
      purchases.add(OfferExtensionsKt.toPurchaseMetadata(offer));
    }

    // Group the purchase options by type, ordered by price
    Map<PurchaseType, List<PurchaseMetadata>> hashMap = new LinkedHashMap<>();
    // sortedWith returns a new list sorted by ascending price, and the sort is stable, so equal
    // prices keep their offer order and each LinkedHashMap group holds its entries cheapest first.
    for (Object element : CollectionsKt.sortedWith(purchases, new PurchaseMetadataComparator<>())) {
      PurchaseType type = ((PurchaseMetadata) element).getType();
      List<PurchaseMetadata> group = hashMap.get(type);
      if (group == null) {
        group = new ArrayList<>();
        hashMap.put(type, group);
      }
      group.add((PurchaseMetadata) element);
    }

    // Types other than RENT and BUY are grouped but never shown. Example: rent 399, buy 1299 and
    // buy 999 cents sort to 399, 999, 1299, giving RENT [399] and BUY [999, 1299]; with both
    // present the first button gets [399] and the second [999, 1299].
    List<PurchaseMetadata> rentList =
        hashMap.containsKey(PurchaseType.RENT) ? hashMap.get(PurchaseType.RENT) : CollectionsKt.emptyList();
    List<PurchaseMetadata> arrayList =
        hashMap.containsKey(PurchaseType.BUY) ? hashMap.get(PurchaseType.BUY) : CollectionsKt.emptyList();
    // With neither type present bind returns here, so both buttons stay hidden and this call
    // attaches no callbacks.
    if (rentList.isEmpty() && arrayList.isEmpty()) {
      return;
    } else if (rentList.isEmpty() && (!arrayList.isEmpty())) {
      showPurchases(arrayList);
    } else if (arrayList.isEmpty() && (!rentList.isEmpty())) {
      showPurchases(rentList);
    } else {
      // When both types exist, each button gets a whole group, rent first, and showPurchases is
      // not used.
      setButtonPurchases(0, rentList);
      setButtonPurchases(1, arrayList);
    }

    // Callbacks are attached to both buttons whether or not they are visible, and each one
    // captures the model passed to this bind.
    final class FirstMoreOptionsAction extends Lambda implements Function1 {
      FirstMoreOptionsAction() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        // The button supplies the list; invoke casts its untyped argument and returns Unit, as
        // Kotlin function types expect.
        openOptions((List) obj);
        return Unit.INSTANCE;
      }

      public final void openOptions(List<PurchaseMetadata> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        Context context = PurchaseBlockerSection.this.getContext();
        TvodPurchaseOptionsActivity.Companion companion = TvodPurchaseOptionsActivity.Companion;
        Context context2 = PurchaseBlockerSection.this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        // The options activity receives this model's metadata together with the list the button
        // passed.
        context.startActivity(companion.createIntent(context2, viewablePurchaseBlocker.getMetadata(), list));
      }
    }
    ((PurchaseButton) getCachedView(ViewIds.Ids.firstPurchaseBtn)).setShowMoreOptionsAction(
        new FirstMoreOptionsAction());

    final class FirstWebAction extends Lambda implements Function1 {
      FirstWebAction() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        openWeb((String) obj);
        return Unit.INSTANCE;
      }

      public final void openWeb(String str) {
        Intrinsics.checkParameterIsNotNull(str, "it");
        Context context = PurchaseBlockerSection.this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Navigator.openWebPage(context, str);
      }
    }
    ((PurchaseButton) getCachedView(ViewIds.Ids.firstPurchaseBtn)).setStartWebActivityAction(
        new FirstWebAction());

    // The second button gets the same two callbacks; they differ only in which button they are
    // attached to.
    final class SecondMoreOptionsAction extends Lambda implements Function1 {
      SecondMoreOptionsAction() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        openOptions((List) obj);
        return Unit.INSTANCE;
      }

      public final void openOptions(List<PurchaseMetadata> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        Context context = PurchaseBlockerSection.this.getContext();
        TvodPurchaseOptionsActivity.Companion companion = TvodPurchaseOptionsActivity.Companion;
        Context context2 = PurchaseBlockerSection.this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        context.startActivity(companion.createIntent(context2, viewablePurchaseBlocker.getMetadata(), list));
      }
    }
    ((PurchaseButton) getCachedView(ViewIds.Ids.secondPurchaseBtn)).setShowMoreOptionsAction(
        new SecondMoreOptionsAction());

    final class SecondWebAction extends Lambda implements Function1 {
      SecondWebAction() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        openWeb((String) obj);
        return Unit.INSTANCE;
      }

      public final void openWeb(String str) {
        Intrinsics.checkParameterIsNotNull(str, "it");
        Context context = PurchaseBlockerSection.this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Navigator.openWebPage(context, str);
      }
    }
    ((PurchaseButton) getCachedView(ViewIds.Ids.secondPurchaseBtn)).setStartWebActivityAction(
        new SecondWebAction());
  }
}
