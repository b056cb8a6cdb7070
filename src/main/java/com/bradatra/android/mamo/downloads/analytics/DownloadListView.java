/*
 * A single shared tracker for the downloads list screen. It adds screen views, edit and
 * multi-remove taps, and opening an asset to the download actions it inherits, all tagged with the
 * view name DownloadListView.
 */
package com.bradatra.android.mamo.downloads.analytics;

import android.app.Activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.common.analytics.ClickTracker;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

/**
 * Track button clicks on the Download list view
 */
public final class DownloadListView extends BaseDownloadControl {
    public static final DownloadListView INSTANCE;
    private static String viewName;

    static {
        // Assigned before INSTANCE is built, so any call to getViewName during construction
        // already gets the name.
        viewName = "DownloadListView";
        INSTANCE = new DownloadListView();
        viewName = "DownloadListView";
    }

    private DownloadListView() {
    }

    @Override
    public String getViewName() {
        return viewName;
    }


    /**
     * Mask 4 defaults the third argument, the asset id slot, and the count goes as one extra;
     * removing 3 items sends number_of_items with the string "3".
     */
    public void removeMultipleAssets(int numberOfItems) {
        ClickTracker.trackActionClick$default(this, getViewName(), "remove_multiple_assets", null,
                CollectionsKt.listOf(CommonUtilsKt.toExtra("number_of_items", String.valueOf(numberOfItems))), 4, null);
    }

    public void showDownloadList(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        trackScreen(getViewName(), activity);
    }

    public void goToAsset(String viewableId, String assetId) {
        Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        // Tagged with the downloads category kind; mask 32 defaults the sixth argument.
        ClickTracker.trackAssetClick$default(this, getViewName(),
                "download_go_to_asset", Kind.CATEGORY_DOWNLOADS.toString(), viewableId, assetId, null, 32, null);
    }

    public void clickEditButton() {
        ClickTracker.trackActionClick$default(this, getViewName(), "edit_button", null, null, 12, null);
    }

}
