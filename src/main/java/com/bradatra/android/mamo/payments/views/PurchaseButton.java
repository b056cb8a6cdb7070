/*
 * A themed purchase button that shows either one offer or a group of offers and routes taps to
 * match. setPurchases picks the mode. With exactly one offer, a tap asks the presenter to buy it;
 * with any other count, the title summarises the group and a tap hands the list to the
 * show-more-options callback. The presenter reports back through the View methods, either opening
 * the redirect URL through the web-activity callback or showing an error dialog. Detaching from
 * the window stops any pending request, and views are found through a per-instance id cache.
 */
package com.bradatra.android.mamo.payments.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.android.mamo.common.config.ErrorMessages;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.payments.PurchaseMetadata;
import com.bradatra.android.mamo.payments.R;
import com.bradatra.android.mamo.payments.databinding.PurchaseButtonBinding;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseButton extends FrameLayout implements PurchaseContract.View {

    /**
     * Built in the constructor with this button as its view, so its results come back through
     * startWebActivity and showError.
     */
    private final PurchaseContract.Presenter presenter;
    /**
     * Stays empty until setPurchases runs; the compound click handler reads this field at tap
     * time.
     */
    private List<PurchaseMetadata> purchases = CollectionsKt.emptyList();
    /**
     * Optional: while it is unset, a tap in compound mode does nothing.
     */
    private Function1<? super List<PurchaseMetadata>, Unit> showMoreOptionsAction;
    /**
     * Optional: while it is unset, a redirect URL from the presenter is dropped.
     */
    private Function1<? super String, Unit> startWebActivityAction;
    /**
     * Holds the latest error dialog, so the next error, or that dialog's own neutral button, can
     * dismiss it.
     */
    private AlertDialog dialog;
    /**
     * False after showPurchase and true after showCompoundPurchases.
     */
    private boolean compound;
    /**
     * Created lazily by findCachedViewById and keyed by view id.
     */
    private HashMap findViewCache;

    public PurchaseButton(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor passes null for attrs and 0
        // for defStyleAttr.
        this(context, null, 0, 6, null);
    }

    public PurchaseButton(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public PurchaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflates the layout and attaches it to this frame as a child.
        PurchaseButtonBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_purchase_button, this, true);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026chase_button, this, true)");
        View root = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026_button, this, true).root");
        Drawable background = root.getBackground();
        int primaryColor = ThemeHelper.getTheme(context).getPrimaryColor();
        // Tints the inflated root's background by multiplying it with the theme's primary colour.
        background.setColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY);
        presenter = new PurchasePresenter(this, ViewUtilsKt.getDataManager(this));
    }

    // Bits 2 and 4 of mask mark the arguments that take their default value
    public PurchaseButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final PurchaseContract.Presenter getPresenter() {
        return presenter;
    }

    public final List<PurchaseMetadata> getPurchases() {
        return purchases;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the presenter before the detach cancels an in-flight purchase request, so its
        // result is not delivered to a button that has left the window.
        presenter.onStop();

        super.onDetachedFromWindow();
    }

    public final void setPurchase(PurchaseMetadata purchase) {
        Intrinsics.checkParameterIsNotNull(purchase, "purchase");

        // A single offer is wrapped in a one-element list so that showPurchases takes the
        // single-offer path.
        setPurchases(CollectionsKt.listOf(purchase));
    }

    public final void setPurchases(List<PurchaseMetadata> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");

        // The list is stored before rendering, and getPurchases hands this same list to the
        // compound tap callback.
        purchases = value;

        showPurchases(purchases);
    }

    private final void showPurchases(List<PurchaseMetadata> options) {
        // Exactly one offer gives the single layout; any other size, zero included, goes to the
        // compound layout, where an empty list makes first() throw NoSuchElementException.
        if (options.size() == 1) {
            showPurchase(CollectionsKt.first(options));
        } else {
            showCompoundPurchases(options);
        }
    }

    private final void showPurchase(final PurchaseMetadata purchase) {
        compound = false;
        TextView purchaseButtonTitleTv = (TextView) findCachedViewById(R.id.purchaseButtonTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(purchaseButtonTitleTv, "purchaseButtonTitleTv");
        purchaseButtonTitleTv.setText(purchase.getButtonText());
        ImageView purchaseArrowPriceIv = (ImageView) findCachedViewById(R.id.purchaseArrowPriceIv);
        Intrinsics.checkExpressionValueIsNotNull(purchaseArrowPriceIv, "purchaseArrowPriceIv");
        // The arrow appears only in compound mode, so it is hidden here.
        ViewUtilsKt.setVisible(purchaseArrowPriceIv, false);
        TextView purchaseButtonPriceTv = (TextView) findCachedViewById(R.id.purchaseButtonPriceTv);
        Intrinsics.checkExpressionValueIsNotNull(purchaseButtonPriceTv, "purchaseButtonPriceTv");
        ViewUtilsKt.setTextOrHide(purchaseButtonPriceTv, purchase.getFormattedPrice());

        // Replaces any earlier click listener, so switching modes also switches what a tap does.
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Sends the id of the captured offer to the presenter, which starts the buy
                // request.
                presenter.buyOffer(purchase.getId());
            }
        });
    }

    private final void showCompoundPurchases(final List<PurchaseMetadata> purchases) {
        compound = true;
        TextView purchaseButtonTitleTv = (TextView) findCachedViewById(R.id.purchaseButtonTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(purchaseButtonTitleTv, "purchaseButtonTitleTv");
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The title format gets the offer count and the first offer's decoration text; for three
        // offers the arguments are 3 and that text.
        purchaseButtonTitleTv.setText(StringResourcesKt.getString(context,
                R.string.details_compound_purchase_title,
                new Object[]{purchases.size(), CollectionsKt.first(purchases).getDecorationText()}));
        ImageView purchaseArrowPriceIv = (ImageView) findCachedViewById(R.id.purchaseArrowPriceIv);
        Intrinsics.checkExpressionValueIsNotNull(purchaseArrowPriceIv, "purchaseArrowPriceIv");
        ViewUtilsKt.setVisible(purchaseArrowPriceIv, true);
        TextView purchaseButtonPriceTv = (TextView) findCachedViewById(R.id.purchaseButtonPriceTv);
        Intrinsics.checkExpressionValueIsNotNull(purchaseButtonPriceTv, "purchaseButtonPriceTv");
        // No price is shown in this mode; the visible arrow takes its place.
        ViewUtilsKt.setVisible(purchaseButtonPriceTv, false);

        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback is read at tap time rather than when the listener is made, so a
                // later setShowMoreOptionsAction still takes effect.
                Function1 action = showMoreOptionsActionOf(PurchaseButton.this);
                if (action != null) {
                    action.invoke(getPurchases());
                }
            }
        });
    }

    public final void setStartWebActivityAction(Function1<? super String, Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");

        startWebActivityAction = action;
    }

    public final void setShowMoreOptionsAction(Function1<? super List<PurchaseMetadata>, Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");

        showMoreOptionsAction = action;
    }

    @Override
    public void startWebActivity(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");

        // Without a registered action, the URL from the presenter is ignored.
        if (startWebActivityAction != null) {
            startWebActivityAction.invoke(url);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");

        // Any dialog still held is dismissed first, so successive errors replace each other
        // instead of stacking.
        if (dialog != null) {
            dialog.dismiss();
        }

        Context titleContext = getContext();
        Intrinsics.checkExpressionValueIsNotNull(titleContext, "context");
        Context messageContext = getContext();
        Intrinsics.checkExpressionValueIsNotNull(messageContext, "context");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(StringResourcesKt.getString(titleContext,
                        R.string.details_purchase_failed_title, new Object[0])).setMessage(ErrorMessages.INSTANCE.getErrorMessage(messageContext, throwable));
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        dialog = builder.setNeutralButton(StringResourcesKt.getString(context,
                R.string.details_purchase_failed_neutral_button, new Object[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // Reads the stored dialog at click time; show() returns the dialog that is
                        // assigned to the field, so this dismisses the dialog the button belongs
                        // to unless a newer error has replaced it.
                        AlertDialog shown = dialogOf(PurchaseButton.this);
                        if (shown != null) {
                            shown.dismiss();
                        }
                    }
                })
                .show();
    }

    private final void setCompound(boolean value) {
        compound = value;
    }

    public void clearFindViewByIdCache() {
        // Clearing forces the next findCachedViewById calls to search the view hierarchy again.
        if (findViewCache != null)
            findViewCache.clear();
    }

    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        // A missing id is stored as null, so every later call for that id searches again with
        // findViewById.
        View view = (View) this.findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * These static accessors let the anonymous listeners read the current field values of the
     * given button.
     */
    public static final Function1 showMoreOptionsActionOf(PurchaseButton button) {
        return button.showMoreOptionsAction;
    }

    public static final AlertDialog dialogOf(PurchaseButton button) {
        return button.dialog;
    }
}
