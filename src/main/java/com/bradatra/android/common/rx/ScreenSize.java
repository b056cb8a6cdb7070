/*
 * Returns the full display size in pixels from the default display, without subtracting system
 * decorations. Below API 17 it calls getRawWidth and getRawHeight through reflection, because
 * getRealSize is not available there. If reflection fails, the error is logged and the size keeps
 * its zero values.
 */
package com.bradatra.android.common.rx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Helper to get the real screen width and height
 */
public class ScreenSize {

    private static final String TAG = "l";

    private ScreenSize() {

    }

    /**
     * Each call queries the display again; nothing is cached.
     */
    public static int getWidth(Context context) {
        return getDisplaySize(context).x;
    }

    public static int getHeight(Context context) {
        return getDisplaySize(context).y;
    }

    /**
     * getRealSize is reached only on API 17 and above, because of the version check below.
     */
    @SuppressLint("NewApi")
    private static Point getDisplaySize(Context context) {

        // Starts at (0, 0), which callers receive if the reflective calls fail.
        final Point realSize = new Point();
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        if (Build.VERSION.SDK_INT < 17) {
            try {
                final Method mGetRawW = display.getClass().getMethod("getRawWidth");
                final Method mGetRawH = display.getClass().getMethod("getRawHeight");
                realSize.x = (Integer) mGetRawW.invoke(display);
                realSize.y = (Integer) mGetRawH.invoke(display);

            } catch (Exception e) {
                Logger.errorException(TAG, e);
            }
        } else {
            display.getRealSize(realSize);
        }
        return realSize;

    }

}
