/*
 * Shows sign-up and login buttons for a viewable item that requires authentication. The
 * constructor inflates the layout and gives each button a pressed-state background in the theme
 * accent colours: sign-up filled, login outlined. Each button's click opens the matching register
 * or login activity. bind then shows or hides each button according to the model's flags.
 */
package com.bradatra.android.mamo.ui.viewable.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.ui.authentication.login.LoginActivity;
import com.bradatra.android.mamo.ui.authentication.register.RegisterActivity;
import com.bradatra.android.mamo.ui.viewable.models.ViewableAuthBlocker;
import com.bradatra.android.mamo.ui.viewable.section.binding.Bindable;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public final class ViewableAuthBlockerSection extends FrameLayout implements Bindable<ViewableAuthBlocker> {

    private HashMap<Integer, View> viewCache;

    public ViewableAuthBlockerSection(@NonNull final Context context) {
        super(context);
        // RecyclerView layout params are set, so the section is sized as a full-width,
        // content-height list row.
        setLayoutParams(new RecyclerView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ));

        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.viewable_auth_blocker_section, this, true);

        TextView signUpButton = (TextView) findCachedView(ViewIds.Id.viewableSignUpBtn);
        // The not-pressed state uses the accent colour and the pressed state uses the medium
        // accent, so the button darkens or lightens while touched.
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{-android.R.attr.state_pressed},
                createButtonBackground(false, ThemeHelper.getTheme(context).getThemeAccentColor())
        );
        selector.addState(new int[] {android.R.attr.state_pressed},
                createButtonBackground(false, ThemeHelper.getTheme(context).getThemeAccentMediumColor())
        );
        signUpButton.setBackground(selector);

        signUpButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Starts the activity from the context passed to the constructor.
                context.startActivity(new Intent(context, RegisterActivity.class));
            }

        });

        TextView loginButton = (TextView) findCachedView(ViewIds.Id.viewableLoginBtn);
        // Same two-state selector as sign-up, but built with outlines only.
        StateListDrawable selector2 = new StateListDrawable();
        selector2.addState(new int[]{-android.R.attr.state_pressed},
                createButtonBackground(true, ThemeHelper.getTheme(context).getThemeAccentColor())
        );
        selector2.addState(new int[] {android.R.attr.state_pressed},
                createButtonBackground(true, ThemeHelper.getTheme(context).getThemeAccentMediumColor())
        );
        loginButton.setBackground(selector2);
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }

        });
    }

    /**
     * An outlined shape gets only a stroke of the given colour and no fill, so the layout behind
     * shows through; otherwise it is a solid fill. Both use the same corner radius.
     */
    private GradientDrawable createButtonBackground(boolean showOutline, @ColorInt int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(ViewUtilsKt.getDimension(this, R.dimen.viewable_button_corner_radius));

        if (showOutline) {
            int strokeWidth = ViewUtilsKt.getDimensionPixelSize(this, R.dimen.viewable_button_outline_width);
            shape.setStroke(strokeWidth, color);
        } else {
            shape.setColor(color);
        }

        return shape;
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up a child view by id and caches the result
    public View findCachedView(int id) {
        // Created on first use; ids not found store null and are retried on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void bind(ViewableAuthBlocker model) {
        // Visibility follows the model, so either button can be hidden independently while keeping
        // the listeners set in the constructor.
        TextView signUpButton = (TextView) findCachedView(ViewIds.Id.viewableSignUpBtn);
        ViewUtilsKt.setVisible(signUpButton, model.isRegisterEnabled());

        TextView loginButton = (TextView) findCachedView(ViewIds.Id.viewableLoginBtn);
        ViewUtilsKt.setVisible(loginButton, model.isLoginEnabled());
    }
}
