/*
 * Overlay prompt that invites the user to sign up or log in. Construction inflates
 * layout_overlay_prompt into this FrameLayout and sets its localized label and button text. It
 * styles the button and makes a tap open WelcomeActivity. Visibility is not set at construction:
 * the owner calls updateVisibility, which reads the app config and session state each time.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Login;
import com.bradatra.android.mamo.api.model.Platform;
import com.bradatra.android.mamo.api.model.Platforms;
import com.bradatra.android.mamo.api.model.Register;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;

import java.util.HashMap;
import java.util.List;

public final class SignupOverlayPromptLayout extends FrameLayout {
    private HashMap _$_findViewCache;

    /**
     * Caches child lookups by id. A missing child is stored as null, but get then returns null, so
     * that id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Needed if child views are replaced, otherwise the cache keeps returning the old instances.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Example: Android registration disabled, one login method and no session give canRegister
     * false and canLogin true, so the overlay is visible. With a session it hides whatever the
     * config says.
     */
    public final void updateVisibility() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Platforms platforms = ThemeHelper.getConfig(context).getPlatforms();
        Platform androidPlatform;
        boolean registerEnabled;
        // A missing platforms block or Android entry counts as registration disabled.
        if (platforms != null && (androidPlatform = platforms.getAndroid()) != null) {
            registerEnabled = androidPlatform.getRegisterEnabled();
        } else {
            registerEnabled = false;
        }
        boolean canRegister;
        // Registration also needs at least one register method. A null or empty list turns it off
        // even when the platform flag is set.
        if (registerEnabled) {
            Context registerContext = getContext();
            Intrinsics.checkExpressionValueIsNotNull(registerContext, "context");
            List<Register> registerMethods = ThemeHelper.getConfig(registerContext).getFeatures().getRegisterMethods();
            canRegister = registerMethods != null && !registerMethods.isEmpty();
        } else {
            canRegister = false;
        }
        Context loginContext = getContext();
        Intrinsics.checkExpressionValueIsNotNull(loginContext, "context");
        List<Login> loginMethods = ThemeHelper.getConfig(loginContext).getFeatures().getLoginMethods();
        // A null login list is treated the same as an empty one.
        boolean canLogin = loginMethods != null && !loginMethods.isEmpty();
        Context sessionContext = getContext();
        Intrinsics.checkExpressionValueIsNotNull(sessionContext, "context");
        // Shown only without a session and when some way to sign up or log in exists
        ViewUtilsKt.setVisible(this, !AppPreferences.instance.hasSession(sessionContext) && (canRegister || canLogin));
    }

    public SignupOverlayPromptLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 marks the third argument as defaulted, so defStyleAttr becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public SignupOverlayPromptLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // attachToRoot true adds the inflated views as children of this layout, so the id lookups
        // below find them.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_overlay_prompt, (ViewGroup) this, true);
        TextView textView = (TextView) _$_findCachedViewById(com.bradatra.android.mamo.R.id.overlayLabelTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "overlayLabelTv");
        StringResourcesKt.setLocalizedText(textView, R.string.auth_prompt_label);
        Button button = (Button) _$_findCachedViewById(com.bradatra.android.mamo.R.id.overlayActionButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "overlayActionButton");
        StringResourcesKt.setLocalizedText((TextView) button, R.string.auth_prompt_action);
        Button button2 = (Button) _$_findCachedViewById(com.bradatra.android.mamo.R.id.overlayActionButton);
        button2.setBackgroundResource(R.drawable.btn_primary);
        Button button3 = (Button) _$_findCachedViewById(com.bradatra.android.mamo.R.id.overlayActionButton);
        // The listener holds the constructor's context, which is the context WelcomeActivity is
        // started from.
        button3.setOnClickListener(new SignupOverlayPromptLayout$1(context));
    }

    // Fills in the default arguments selected by mask
    public SignupOverlayPromptLayout(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, attributeSet, (mask & 4) != 0 ? 0 : i);
    }
}
