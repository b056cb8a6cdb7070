/*
 * Builds the user-agent string that BradatraSdk.init passes to RetrofitClient. It joins the app
 * label stripped to ASCII, the version name and code when package info exists, the SDK name and
 * version, the Android release and the device model, with ';' between parts, as in
 * "App/1.0/10;Bradatra-SDK/2.7.3;os=Android/9;device=X".
 */
package com.bradatra.android.common.rx;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.Normalizer;

public final class UserAgent {
    public static String buildUserAgent(final Context context) {
        final PackageInfo packageInfo = getPackageInfo(context);

        // NFD splits accented letters into a base letter plus a combining mark, which the regex
        // then removes, so "Café" becomes "Cafe"; characters without an ASCII base disappear
        // entirely.
        final String appName = Normalizer.normalize(context.getApplicationInfo().loadLabel(context
                .getPackageManager()).toString(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");

        final StringBuilder userAgentBuilder = new StringBuilder();
        userAgentBuilder.append(appName);

        // Without package info the version segment is omitted and the app name is followed
        // directly by ';'.
        if (packageInfo != null) {
            userAgentBuilder.append("/")
                            .append(packageInfo.versionName)
                            .append("/")
                            .append(packageInfo.versionCode);
        }

        userAgentBuilder.append(";")
                        .append("Bradatra-SDK")
                        .append("/")
                        .append("2.7.3")
                        .append(";")
                        .append("os=Android")
                        .append("/")
                        .append(Build.VERSION.RELEASE)
                        .append(";")
                        .append("device=")
                        .append(Build.MODEL);
        return userAgentBuilder.toString();
    }

    /**
     * Returns null when the package is not found, after printing the stack trace.
     */
    public static PackageInfo getPackageInfo(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
}
