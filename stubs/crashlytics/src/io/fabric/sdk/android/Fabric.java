// Stand-in for Fabric's io.fabric.sdk.android.Fabric (Fabric 1.4, not served by any registry):
// with() records the kits it is given in the log and starts nothing; no report leaves the device.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {
    private static final String TAG = "Fabric";

    private static Fabric singleton;

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        Log.i(TAG, "with " + Arrays.toString(kits));
        synchronized (Fabric.class) {
            if (singleton == null) {
                singleton = new Fabric();
            }
        }
        return singleton;
    }
}
