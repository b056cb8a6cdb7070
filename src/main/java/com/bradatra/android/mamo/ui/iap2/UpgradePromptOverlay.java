/*
 * A hidden overlay prompting the user to upgrade, which becomes visible only when its
 * SubscriptionPresenter calls showNoSubscription. The constructor inflates the layout, sets
 * localized texts, wires the close and action buttons, and then asks the presenter to check the
 * subscription for the session's user id. Either button hides the view and sets a static flag
 * shared by every instance in the process, so later overlays stay hidden; the action button also
 * runs the optional callback. Detaching from the window stops the presenter.
 */
package com.bradatra.android.mamo.ui.iap2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.analytics2.SubscriptionTracker;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.iap.presenters.SubscriptionContract;
import com.bradatra.android.mamo.ui.iap.presenters.SubscriptionPresenter;
import com.bradatra.api.service.signin.model.BradatraSession;

import java.util.HashMap;

public final class UpgradePromptOverlay extends FrameLayout implements SubscriptionContract.View {
    public static final Companion companion = new Companion();
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final void setShown(boolean z) {
            UpgradePromptOverlay.shown = z;
        }
    }

    // Set once the overlay was dismissed, so it is not shown again.
    private static boolean shown;
    private Function0<Unit> callback;
    private SubscriptionContract.Presenter presenter;

    public UpgradePromptOverlay(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Any id from the XML attributes applied by the superclass constructor is replaced by a
        // freshly generated one.
        setId(View.generateViewId());
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_overlay_prompt, this, true);
        // Starts hidden; only showNoSubscription makes it visible.
        ViewUtilsKt.setVisible(this, false);

        TextView textView = (TextView) findCachedViewById(com.bradatra.android.mamo.R.id.overlayLabelTv);
        StringResourcesKt.setLocalizedText(textView, R.string.iap_upgrade_prompt_label);

        Button button = (Button) findCachedViewById(com.bradatra.android.mamo.R.id.overlayActionButton);
        StringResourcesKt.setLocalizedText(button, R.string.iap_upgrade_prompt_action);

        ImageView imageView = (ImageView) findCachedViewById(com.bradatra.android.mamo.R.id.iapOverlayCloseIv);
        imageView.setVisibility(View.VISIBLE);

        ((ImageView) findCachedViewById(com.bradatra.android.mamo.R.id.iapOverlayCloseIv)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubscriptionTracker.instance.trackSubscriptionOverlayClosed();
                setVisibility(View.GONE);
                // Setting the static flag means showNoSubscription on this or any later overlay
                // instance leaves it hidden.
                companion.setShown(true);
            }
        });
        
        ((Button) findCachedViewById(com.bradatra.android.mamo.R.id.overlayActionButton)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubscriptionTracker.instance.trackUpgradeNowClicked();
                setVisibility(View.GONE);
                companion.setShown(true);
                // The callback is read at click time, so one set after construction is still used;
                // a null callback is skipped.
                Function0<Unit> callback = getCallback();
                if (callback != null) {
                    callback.invoke();
                }
            }
        });

        setPresenter(new SubscriptionPresenter(this));
        BradatraSession session = AppPreferences.instance.getSession(context);

        String userId;
        // Without a session or user id the constructor throws, so inflating this view requires a
        // signed-in user.
        if (session == null || (userId = session.getUserId()) == null) {
            throw new IllegalStateException("User session is null".toString());
        }
        // The subscription is checked once per construction; nothing in this class triggers a
        // later check.
        this.presenter.checkSubscription(userId);
        this.presenter.onStart();
    }

    public UpgradePromptOverlay(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UpgradePromptOverlay(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        // Kotlin default-argument entry point: bit 4 of the mask marks the style argument as
        // omitted, so mask 4 gives a style of 0 while mask 0 keeps i.
        this(context, attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public final void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    public void setPresenter(SubscriptionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNoSubscription() {
        if (!shown) {
            ViewUtilsKt.setVisible(this, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach ties the presenter's work to the time the overlay is attached to a
        // window.
        this.presenter.onStop();
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * The first lookup per id goes through findViewById and later ones come from viewCache; a null
     * result is stored but searched again next time.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
