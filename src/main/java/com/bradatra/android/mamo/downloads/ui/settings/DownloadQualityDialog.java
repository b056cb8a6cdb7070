/*
 * Dialog for choosing the download quality, stored in app preferences as 1 (low), 2 (medium) or 3
 * (high). The constructor inflates the radio-button layout and builds the AlertDialog once. Each
 * call to show() first checks the radio button that matches the stored quality, so reopening the
 * dialog reflects the current value. Save reads the checked button, stores the quality and then
 * runs the callback. Cancel has no listener, so it only dismisses the dialog.
 */
package com.bradatra.android.mamo.downloads.ui.settings;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.downloads.R;
import com.bradatra.android.mamo.downloads.binding.QualityDialogBinding;
import com.bradatra.android.mamo.downloads.util.DownloadExtensionsKt;

public final class DownloadQualityDialog {

    private final AlertDialog dialog;

    private final Context context;
    /**
     * Runs only after a new quality has been stored, never on Cancel or when no button is checked.
     */
    private final Function0<Unit> onQualityUpdated;
    private final View view;

    public DownloadQualityDialog(final Context context, Function0<Unit> updatedQuality) {
        this.context = context;
        this.onQualityUpdated = updatedQuality;

        // Uses a null parent and no attaching, because the dialog builder takes the view through
        // setView.
        QualityDialogBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(this.context),
                        R.layout.dialog_select_download_quality, null, false);

        View root = binding.getRoot();
        this.view = root;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(view);

        Context ctx = builder.getContext();
        builder.setPositiveButton(StringResourcesKt.String(ctx, R.string.downloads_settings_quality_dialog_save_button, new Object[0]),
                (dialog, which) -> saveSelectedQuality());

        ctx = builder.getContext();
        builder.setNegativeButton((CharSequence) StringResourcesKt.String(ctx, R.string.downloads_settings_quality_dialog_cancel_button, new Object[0]), null);

        AlertDialog dialog = builder.create();

        this.dialog = dialog;
    }

    public final void show() {
        // Any value other than 1 or 3, for example 2 or 0, checks the medium button.
        int quality = DownloadExtensionsKt.getDownloadQuality(AppPreferences.instance, context);

        switch (quality) {
            case 1:
                ((RadioGroup) view.findViewById(R.id.selectDownloadQualityRadioGroup)).check(R.id.downloadQualityLowRadioButton);
                break;
            case 3:
                ((RadioGroup) view.findViewById(R.id.selectDownloadQualityRadioGroup)).check(R.id.downloadQualityHighRadioButton);
                break;
            default:
                ((RadioGroup) view.findViewById(R.id.selectDownloadQualityRadioGroup)).check(R.id.downloadQualityMediumRadioButton);
                break;
        }

        dialog.show();
    }

    /**
     * Stores the value before invoking the callback, so a callback that reads the preference, such
     * as the settings section's label refresh, sees the new value.
     */
    private void applyQuality(int quality) {
        DownloadExtensionsKt.setDownloadQuality(AppPreferences.instance, context, quality);
        onQualityUpdated.invoke();
    }

    private void saveSelectedQuality() {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.selectDownloadQualityRadioGroup);
        int id = radioGroup.getCheckedRadioButtonId();
        int quality;

        // 1 = low, 2 = medium, 3 = high
        if (id == R.id.downloadQualityLowRadioButton) {
            quality = 1;
        } else if (id == R.id.downloadQualityMediumRadioButton) {
            quality = 2;
        } else if (id == R.id.downloadQualityHighRadioButton) {
            quality = 3;
        } else {
            // No button checked gives -1 from getCheckedRadioButtonId, so nothing is saved and the
            // callback isn't run.
            return;
        }

        applyQuality(quality);
    }
}
