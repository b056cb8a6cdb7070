/*
 * Holds the app's single DataManager in a static field: initialize builds a MamoDataManager from
 * the platform REST services, the QueryService singleton and a playback service, and
 * setDataManager can swap in any other instance.
 */
package com.bradatra.android.mamo.common.config;

import android.content.Context;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.data.MamoDataManager;
import com.bradatra.api.clientapi.RestServices;

public final class DataManagerHolder {

    public static final DataManagerHolder INSTANCE = new DataManagerHolder();

    private static DataManager dataManager;

    private DataManagerHolder() {
    }

    public final DataManager getDataManager() {
        // Until initialize or setDataManager has stored a non-null value, every read throws
        // instead of returning null.
        if (dataManager == null) {
            throw new IllegalStateException("DataManager must be initialized first by calling " +
                    "initialize()");
        } else {
            return dataManager;
        }
    }

    public final void initialize(Context context) {
        PlaybackServiceImpl playbackService = new PlaybackServiceImpl(context);

        RestServices services = BradatraSdk.getRestServices();

        QueryService instance = QueryService.getInstance();
        // The same QueryService is passed both directly and wrapped as a QueryServiceSource.
        MamoDataManager manager = new MamoDataManager(services, instance, playbackService, new MamoDataManager.QueryServiceSource(instance));
        dataManager = manager;
    }

    public final void setDataManager(DataManager value) {
        dataManager = value;
    }
}
