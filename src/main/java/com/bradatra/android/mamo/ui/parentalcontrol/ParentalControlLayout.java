/*
 * Shows a PIN entry screen: the constructor inflates its layout through data binding, then, in a
 * task posted to the UI thread, sets the entry state and forwards entered PINs and taps on the
 * forgot-PIN text to the callbacks held in two settable fields. Child views are found through a
 * per-instance id-to-view cache. showWrongPin switches the screen to the wrong-PIN state, and
 * clearPinCode moves focus back to the first digit.
 */
package com.bradatra.android.mamo.ui.parentalcontrol;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.MamoResources;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParentalControlLayout extends FrameLayout {

    private HashMap _$_findViewCache;

    private boolean checkingPin;
    private Function1<? super String, Unit> onPinCodeEntered;
    private Function0<Unit> onResetPinCode;

    public ParentalControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_parental_control, this, true);
        // The wiring runs later on the UI thread rather than inside the constructor, so until the
        // posted task has run, the PinCodeView has no listener from this layout.
        post(() -> {
            updatePinEntry(checkingPin);

            ((PinCodeView) _$_findCachedViewById(MamoResources.ViewIds.pinCodeView)).setOnPinCodeEntered(new Function1<String, Unit>() {
                @Override public Unit invoke(String pinCode) {
                    // The callback is read each time a PIN arrives, so a listener set after
                    // construction, or replaced later, still receives it; while the field is null
                    // the PIN is dropped.
                    Function1<String, Unit> onPinCodeEntered = getOnPinCodeEntered();

                    if (onPinCodeEntered != null) {
                        onPinCodeEntered.invoke(pinCode);
                    }
                    return Unit.INSTANCE;
                }
            });

            ((TextView) _$_findCachedViewById(MamoResources.ViewIds.forgotPin)).setOnClickListener(v -> {
                Function0<Unit> onResetPinCode = getOnResetPinCode();

                if (onResetPinCode != null) {
                    onResetPinCode.invoke();
                }
            });
        });
    }

    public ParentalControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Looks a child up by id once and caches it; a null lookup result is stored too, but since get
     * then yields null again, the lookup is repeated on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);

        if (view == null) {
            View foundView = this.findViewById(i);
            _$_findViewCache.put(i, foundView);
            return foundView;
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public final void showWrongPin() {
        // The flag is also kept in the field so that, if this runs before the posted constructor
        // task, that task still shows the wrong-PIN message.
        checkingPin = true;
        updatePinEntry(checkingPin);
    }

    /**
     * Always hides the checking layout and shows the PIN layout; only the wrong-PIN message
     * depends on the argument.
     */
    private final void updatePinEntry(boolean showWrong) {
        ViewUtilsKt.setVisible((LinearLayout) _$_findCachedViewById(MamoResources.ViewIds.checkingPinLayout), false);
        ViewUtilsKt.setVisible((LinearLayout) _$_findCachedViewById(MamoResources.ViewIds.pinCodeLayout), true);
        ViewUtilsKt.setVisible((TextView) _$_findCachedViewById(MamoResources.ViewIds.wrongPinCodeTextView), showWrong);
    }

    public final void clearPinCode() {
        ((PinCodeView) _$_findCachedViewById(MamoResources.ViewIds.pinCodeView)).requestFirstDigitFocus();
    }

    public final Function1<String, Unit> getOnPinCodeEntered() {
        return (Function1<String, Unit>) this.onPinCodeEntered;
    }

    public final void setOnPinCodeEntered(Function1<? super String, Unit> onPinCodeEntered) {
        this.onPinCodeEntered = onPinCodeEntered;
    }

    public final Function0<Unit> getOnResetPinCode() {
        return this.onResetPinCode;
    }

    public final void setOnResetPinCode(Function0<Unit> onResetPinCode) {
        this.onResetPinCode = onResetPinCode;
    }
}
