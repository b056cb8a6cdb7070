/*
 * Runs the channel picker screen. onCreate seeds the shared container view model's
 * selected-channel count from the launching intent, installs a pager adapter, and subscribes to
 * three view-model streams. Update events go through updateChannel to showMessage, which slides a
 * result message in and then calls animateCounter to fade the count text back. Selection warnings
 * pulse the counter text and also end in animateCounter. The Done button's enabled state, set from
 * the view model, both sets its opacity and decides whether onBackPressed leaves the screen.
 */
package com.bradatra.android.mamo.ui.channelpicker;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import com.bradatra.android.mamo.R;
import com.bradatra.android.mamo.common.analytics2.FavoriteChannelTracker;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.base.ThemedActivity;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.channelpicker.adapter.ChannelPagerAdapter;
import com.bradatra.android.mamo.ui.channelpicker.viewmodel.ChannelPickerContainerViewModel;
import com.bradatra.android.mamo.ui.channelpicker.viewmodel.UpdateChannelData;

import java.util.HashMap;

public final class ChannelPickerActivity extends ThemedActivity {

    /**
     * Holds the container view model through Koin's view-model support. It is resolved on the
     * first getViewModel call, so onCreate can find the count already set when the view model
     * outlives a recreated activity.
     */
    private final Lazy viewModelLazy;
    /**
     * Maps view ids to the views found for them. It is created on the first lookup and emptied
     * only by _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache14;
    static final KProperty[] delegatedProperties = {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelPickerActivity.class), "viewModel", "getViewModel()Lcom/bradatra/android/mamo/ui/channelpicker/viewmodel/ChannelPickerContainerViewModel;"))};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any _$_findCachedViewById call, because a lookup made
        // earlier would find nothing.
        android.databinding.DataBindingUtil.setContentView((Activity)this, com.bradatra.aliceoid.R.layout.activity_channel_picker);

        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull((Object)intent, "intent");
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing extras_selected_channels key reads as 0.
        int selectedChannels = intent.getExtras().getInt("extras_selected_channels");

        // -1 marks a count that has not been set. The intent value therefore seeds only a fresh
        // view model, and a count that already exists takes precedence over it.
        if (this.getViewModel().getCount() == -1) {
            this.getViewModel().setCount(selectedChannels);
        }

        ViewPager pager = (ViewPager)this._$_findCachedViewById(R.id.channelPickerViewPager);

        Intrinsics.checkExpressionValueIsNotNull((Object)pager, "channelPickerViewPager");
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull((Object)fragmentManager, "supportFragmentManager");
        // Builds the pager adapter from the support fragment manager and this context.
        pager.setAdapter((PagerAdapter)(new ChannelPagerAdapter(fragmentManager, (Context)this)));
        ((TextView)this._$_findCachedViewById(R.id.doneButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Sends Done through the same path as the system back key, so both share the
                // enabled check in onBackPressed.
                ChannelPickerActivity.this.onBackPressed();
            }
        }));
        // Shows the current count with no start delay.
        this.animateCounter(0L);

        // Wraps showSelectionWarning as a one-argument function for CommonUtilsKt.observe. invoke
        // casts the value to Boolean and returns Unit.
        final class SelectionWarningObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            SelectionWarningObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.handle((Boolean)value);
                return Unit.INSTANCE;
            }

            public final void handle(Boolean it) {
                ChannelPickerActivity activity = ChannelPickerActivity.this;
                Intrinsics.checkExpressionValueIsNotNull((Object)it, "it");
                ChannelPickerActivity.access$showSelectionWarning(activity, it.booleanValue());
            }
        }
        // Every Boolean on the view model's loading stream shows a warning: true selects the
        // too-many text and false the too-few text.
        CommonUtilsKt.observe(this, (LiveData)this.getViewModel().getLoading(), (kotlin.jvm.functions.Function1)(new SelectionWarningObserver()));

        final class DoneEnabledObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            DoneEnabledObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.handle((Boolean)value);
                return Unit.INSTANCE;
            }

            public final void handle(Boolean it) {
                ChannelPickerActivity activity = ChannelPickerActivity.this;
                Intrinsics.checkExpressionValueIsNotNull((Object)it, "it");
                ChannelPickerActivity.access$setDoneEnabled(activity, it.booleanValue());
            }
        }
        // The updated stream enables or dims the Done button.
        CommonUtilsKt.observe(this, (LiveData)this.getViewModel().getUpdated(), (kotlin.jvm.functions.Function1)(new DoneEnabledObserver()));

        final class UpdateEventObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            UpdateEventObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.handle((UpdateChannelData)value);
                return Unit.INSTANCE;
            }

            public final void handle(UpdateChannelData it) {
                ChannelPickerActivity activity = ChannelPickerActivity.this;
                Intrinsics.checkExpressionValueIsNotNull((Object)it, "it");
                ChannelPickerActivity.access$updateChannel(activity, it);
            }
        }
        // Each UpdateChannelData event ends in a result message, followed by the counter
        // returning.
        CommonUtilsKt.observe(this, (LiveData)this.getViewModel().getUpdateEvents(), (kotlin.jvm.functions.Function1)(new UpdateEventObserver()));
    }

    @Override
    protected void onResume() {
        // Screen navigation is reported on every resume, not only on first creation.
        super.onResume();
        (new ScreenNavigator((Activity)this)).openFavoriteChannels();
    }

    /**
     * Cancels running counter and message-container animations, then fades the counter to full
     * opacity over 250 ms after delayMs. The start action runs when the delay ends: it writes the
     * plural count text and hides the message container, so a message stays visible for the whole
     * delay. For example, animateCounter(1000) keeps a message up for one second.
     */
    private final void animateCounter(final long delayMs) {
        ((TextView)this._$_findCachedViewById(R.id.selectedCounterText)).animate().cancel();
        ((LinearLayout)this._$_findCachedViewById(R.id.messageContainer)).animate().cancel();
        // The count is read when this method is called, not when the delayed start action runs.
        // For a count of 3, the plural resource gets quantity 3 and format argument 3.
        final int count = this.getViewModel().getCount();
        ((TextView)this._$_findCachedViewById(R.id.selectedCounterText)).animate().alpha(1.0F).setDuration(250L).setStartDelay(delayMs).withStartAction((Runnable)(new Runnable() {
            @Override
            public final void run() {
                TextView counterText = (TextView)ChannelPickerActivity.this._$_findCachedViewById(R.id.selectedCounterText);
                Intrinsics.checkExpressionValueIsNotNull((Object)counterText, "selectedCounterText");
                counterText.setText((CharSequence)StringResourcesKt.getPluralString(ChannelPickerActivity.this, com.bradatra.aliceoid.R.plurals.channel_picker_counter_message, count, new Object[]{count}));
                LinearLayout messageContainer = (LinearLayout)ChannelPickerActivity.this._$_findCachedViewById(R.id.messageContainer);
                Intrinsics.checkExpressionValueIsNotNull((Object)messageContainer, "messageContainer");
                messageContainer.setAlpha(0.0F);
            }
        })).start();
    }

    /**
     * Picks one of four strings from the success and add flags. Success with add gives the
     * just-added text and success with remove the just-removed text; failure with add gives
     * failed-to-add and failure with remove failed-to-remove. Only successful changes reach
     * FavoriteChannelTracker. The chosen string becomes the message header and the channel title
     * becomes the body.
     */
    private final void updateChannel(UpdateChannelData data) {
        String message;
        int messageRes;
        if (data.isSuccess()) {
            FavoriteChannelTracker tracker = FavoriteChannelTracker.INSTANCE;
            String bradatraId = data.getChannel().getBradatraId();
            Intrinsics.checkExpressionValueIsNotNull((Object)bradatraId, "data.channel.bradatraId");
            // The tracker receives the channel id and whether it was added or removed.
            tracker.trackFavoriteChannel(bradatraId, data.isAdd());
            messageRes = data.isAdd() ? com.bradatra.aliceoid.R.string.channel_picker_just_added_message : com.bradatra.aliceoid.R.string.channel_picker_just_removed_message;
            message = StringResourcesKt.getString(this, messageRes, new Object[0]);
        } else {
            messageRes = data.isAdd() ? com.bradatra.aliceoid.R.string.channel_picker_failed_to_add : com.bradatra.aliceoid.R.string.channel_picker_failed_to_remove;
            message = StringResourcesKt.getString(this, messageRes, new Object[0]);
        }

        String title = data.getChannel().getTitle();
        Intrinsics.checkExpressionValueIsNotNull((Object)title, "channel.title");
        this.showMessage(message, title);
    }

    /**
     * Hides the counter text and shows the message container, with the body text transparent and
     * moved to the container's right edge. It then slides the body to x = 0 while fading it in
     * over 250 ms with a fast-out-slow-in curve. When the slide ends, animateCounter(1000) leaves
     * the message visible one more second before the counter fades back.
     */
    private final void showMessage(final String header, final String body) {
        ((TextView)this._$_findCachedViewById(R.id.selectedCounterText)).animate().cancel();
        ((TextView)this._$_findCachedViewById(R.id.messageBodyText)).animate().cancel();
        TextView textView = (TextView)this._$_findCachedViewById(R.id.selectedCounterText);
        Intrinsics.checkExpressionValueIsNotNull((Object)textView, "selectedCounterText");
        textView.setAlpha(0.0F);
        // A zero-duration animation moves the body to its starting point before the slide-in
        // animation below replaces it.
        ViewPropertyAnimator animator = ((TextView)this._$_findCachedViewById(R.id.messageBodyText)).animate().setDuration(0L);
        LinearLayout messageContainer = (LinearLayout)this._$_findCachedViewById(R.id.messageContainer);
        Intrinsics.checkExpressionValueIsNotNull((Object)messageContainer, "messageContainer");
        animator.x((float)messageContainer.getRight()).start();
        messageContainer = (LinearLayout)this._$_findCachedViewById(R.id.messageContainer);
        Intrinsics.checkExpressionValueIsNotNull((Object)messageContainer, "messageContainer");
        messageContainer.setAlpha(1.0F);
        textView = (TextView)this._$_findCachedViewById(R.id.messageBodyText);
        Intrinsics.checkExpressionValueIsNotNull((Object)textView, "messageBodyText");
        textView.setAlpha(0.0F);
        ((TextView)this._$_findCachedViewById(R.id.messageBodyText)).animate().setInterpolator((TimeInterpolator)(new android.support.v4.view.animation.FastOutSlowInInterpolator())).setDuration(250L).withStartAction((Runnable)(new Runnable() {
            @Override
            public final void run() {
                TextView headerText = (TextView)ChannelPickerActivity.this._$_findCachedViewById(R.id.messageHeaderText);
                Intrinsics.checkExpressionValueIsNotNull((Object)headerText, "messageHeaderText");
                headerText.setText((CharSequence)header);
                TextView bodyText = (TextView)ChannelPickerActivity.this._$_findCachedViewById(R.id.messageBodyText);
                Intrinsics.checkExpressionValueIsNotNull((Object)bodyText, "messageBodyText");
                bodyText.setText((CharSequence)body);
            }
        })).withEndAction((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ChannelPickerActivity.this.animateCounter(1000L);
            }
        })).x(0.0F).alpha(1.0F).start();
    }

    /**
     * Sets the counter to the too-many or too-few warning and plays the small_pulse_burst view
     * animation on it.
     */
    private final void showSelectionWarning(boolean tooMany) {
        ((TextView)this._$_findCachedViewById(R.id.selectedCounterText)).setText(tooMany ? com.bradatra.aliceoid.R.string.to_many_channels_picked : com.bradatra.aliceoid.R.string.to_few_channels_picked);
        Animation animation = AnimationUtils.loadAnimation((Context)this, com.bradatra.aliceoid.R.anim.small_pulse_burst);
        animation.setAnimationListener((Animation.AnimationListener)(new Animation.AnimationListener() {
            // When the pulse ends, the counter is set to full opacity, held for 1000 ms and faded
            // out over 250 ms. animateCounter(250) then brings the count back after a further 250
            // ms. In total, the warning stays about 1.25 s after the pulse.
            @Override
            public void onAnimationEnd(Animation animation) {
                ((TextView)ChannelPickerActivity.this._$_findCachedViewById(R.id.selectedCounterText)).animate().cancel();
                TextView counterText = (TextView)ChannelPickerActivity.this._$_findCachedViewById(R.id.selectedCounterText);
                Intrinsics.checkExpressionValueIsNotNull((Object)counterText, "selectedCounterText");
                counterText.setAlpha(1.0F);
                ((TextView)ChannelPickerActivity.this._$_findCachedViewById(R.id.selectedCounterText)).animate().setDuration(250L).setStartDelay(1000L).alpha(0.0F).withEndAction((Runnable)(new Runnable() {
                    @Override
                    public final void run() {
                        ChannelPickerActivity.this.animateCounter(250L);
                    }
                }));
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }));
        TextView counterText = (TextView)this._$_findCachedViewById(R.id.selectedCounterText);
        Intrinsics.checkExpressionValueIsNotNull((Object)counterText, "selectedCounterText");
        // Only a view Animation is cancelled here. Property animations on the counter are
        // cancelled in the end listener.
        Animation runningAnimation = counterText.getAnimation();
        if (runningAnimation != null) {
            runningAnimation.cancel();
        }

        ((TextView)this._$_findCachedViewById(R.id.selectedCounterText)).startAnimation(animation);
    }

    /**
     * The enabled flag also decides what onBackPressed does. A disabled button fades to half
     * opacity over 250 ms, and an enabled one returns to full opacity.
     */
    private final void setDoneEnabled(boolean enabled) {
        TextView doneButton = (TextView)this._$_findCachedViewById(R.id.doneButton);
        Intrinsics.checkExpressionValueIsNotNull((Object)doneButton, "doneButton");
        doneButton.setEnabled(enabled);
        ((TextView)this._$_findCachedViewById(R.id.doneButton)).animate().alpha(enabled ? 1.0F : 0.5F).setDuration(250L).start();
    }

    /**
     * The first call resolves the view model through Koin, and later calls return the same
     * instance.
     */
    private final ChannelPickerContainerViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = delegatedProperties[0];
        return (ChannelPickerContainerViewModel)lazy.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Emptying the map makes later lookups search the activity's views again.
        if (this._$_findViewCache14 != null) {
            this._$_findViewCache14.clear();
        }

    }

    /**
     * Returns the cached view for the id and calls findViewById on a miss. A null result is stored
     * too, but get returns null for it, so the next call searches again.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache14 == null) {
            this._$_findViewCache14 = new HashMap();
        }

        View view = (View)this._$_findViewCache14.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache14.put(id, view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        TextView doneButton = (TextView)this._$_findCachedViewById(R.id.doneButton);
        Intrinsics.checkExpressionValueIsNotNull((Object)doneButton, "doneButton");
        // Leaves only while Done is enabled. Otherwise it shows a dialog with the too-few-channels
        // text and a neutral button with no listener, so a click only closes the dialog.
        if (doneButton.isEnabled()) {
            super.onBackPressed();
        } else {
            (new android.support.v7.app.AlertDialog.Builder((Context)this)).setMessage((CharSequence)StringResourcesKt.getString(this, com.bradatra.aliceoid.R.string.to_few_channels_picked, new Object[0])).setNeutralButton((CharSequence)StringResourcesKt.getString(this, com.bradatra.aliceoid.R.string.neutral_button, new Object[0]), null).create().show();
        }

    }

    /**
     * Only creates the lazy holder with no qualifier and empty parameters. Resolution waits until
     * getViewModel is first called in onCreate.
     */
    public ChannelPickerActivity() {
        String noName = (String)null;
        kotlin.jvm.functions.Function0<org.koin.core.parameter.ParameterList> parameters = org.koin.core.parameter.ParameterListKt.emptyParameterDefinition();
        this.viewModelLazy = org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt.viewModelByClass(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelPickerContainerViewModel.class), noName, noName, null, parameters);
    }

    /**
     * Static bridges that let the local observer and runnable classes call the private methods
     * above.
     */
    public static final void access$animateCounter(ChannelPickerActivity activity, long delayMs) {
        activity.animateCounter(delayMs);
    }

    public static final void access$updateChannel(ChannelPickerActivity activity, UpdateChannelData data) {
        activity.updateChannel(data);
    }

    public static final void access$setDoneEnabled(ChannelPickerActivity activity, boolean enabled) {
        activity.setDoneEnabled(enabled);
    }

    public static final void access$showSelectionWarning(ChannelPickerActivity activity, boolean tooMany) {
        activity.showSelectionWarning(tooMany);
    }
}
