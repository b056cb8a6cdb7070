/*
 * Settings view for downloads, with a Wi-Fi-only switch and a row that shows the current quality
 * and opens the quality dialog. The switch is the inverse of the mobile-download-allowed setting:
 * it starts checked when mobile downloads are off, and toggling it writes the negated value back.
 * The quality label is filled once at construction and again through the dialog callback after
 * each save. Child views are looked up through a per-instance cache that maps ids to views. The
 * static factory gives the settings screen a way to create new sections.
 */
package com.bradatra.android.mamo.downloads.ui.settings;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import kotlin.Unit;

import com.bradatra.android.downloader.util.DownloadSettings;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.downloads.R;
import com.bradatra.android.mamo.downloads.util.DownloadExtensionsKt;

import java.util.HashMap;

public final class DownloadsSettingsSection extends FrameLayout {

    public static final ViewFactory factory = new ViewFactory();

    /**
     * Created on the first lookup and stays null until then.
     */
    private HashMap<Integer, View> findViewCache;

    public DownloadsSettingsSection(final Context context) {
        super(context);

        // Attaches the inflated layout to this FrameLayout, so findViewById in the cache lookup
        // can find its children.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.settings_downloads_section,
                (ViewGroup) this, true);

        ((Switch) _$_findCachedViewById(R.id.settingsDownloadsWifiSwitch))
                .setChecked(!DownloadSettings.isMobileDownloadAllowed(context));

        ((Switch) _$_findCachedViewById(R.id.settingsDownloadsWifiSwitch))
                .setOnCheckedChangeListener((compoundButton, i) ->
                    DownloadSettings.setMobileDownloadAllowed(context, !i)
                );

        ((RelativeLayout) _$_findCachedViewById(R.id.settingsDownloadsSelectQualityRow))
                .setOnClickListener(view ->
                    new DownloadQualityDialog(context, () -> {
                        // Runs after the dialog has saved a new quality; it returns Unit.INSTANCE
                        // because the callback is typed Function0<Unit>.
                        updateSelectedQualityText();
                        return Unit.INSTANCE;
                    }).show());

        // Fills the label from the stored preference before any dialog is opened.
        updateSelectedQualityText();
    }

    private void updateSelectedQualityText() {
        TextView selectedQualityTextView = (TextView)
                _$_findCachedViewById(R.id.settingDownloadsSelectedQualityTv);

        String text;

        // Uses the same mapping as the dialog: 1 shows low, 3 shows high and any other value shows
        // medium.
        switch (DownloadExtensionsKt.getDownloadQuality(AppPreferences.instance, getContext())) {
            case 1:
                int id = R.string.downloads_settings_quality_low;
                Context context = getContext();
                text = StringResourcesKt.String(context, id, new Object[0]);
                break;
            case 3:
                int id2 = R.string.downloads_settings_quality_high;
                Context context2 = getContext();
                text = StringResourcesKt.String(context2, id2, new Object[0]);
                break;
            default:
                int id3 = R.string.downloads_settings_quality_medium;
                Context context3 = getContext();
                text = StringResourcesKt.String(context3, id3, new Object[0]);
                break;
        }

        selectedQualityTextView.setText(text);
    }

    /**
     * Empties the cache, so the next lookup for each id calls findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    // Looks up a child view once and caches it by id
    public View _$_findCachedViewById(int id) {
        // An id that isn't found caches null, which reads as a miss, so that id is looked up again
        // on every call.
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    public static final class ViewFactory implements com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory {

        /**
         * Private, so the static factory field is the only instance.
         */
        private ViewFactory() {
        }

        @Override
        public boolean isEnabled() {
            // Uses the interface's default enabled logic unchanged.
            return com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory.DefaultImpls.isEnabled(this);
        }

        @Override
        public View createView(Context context) {
            // Each call builds a new section that reads the current settings.
            return new DownloadsSettingsSection(context);
        }
    }
}
