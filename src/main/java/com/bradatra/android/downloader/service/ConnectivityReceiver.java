/*
 * Passes each broadcast it receives to one listener, except the sticky broadcast replayed at
 * registration, so only later connectivity changes reach it.
 */
package com.bradatra.android.downloader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConnectivityReceiver extends BroadcastReceiver {
    private final ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without this check, registering the receiver would fire a change callback at once.
        if (isInitialStickyBroadcast()) {
            return;
        }

        listener.onConnectivityChanged();
    }

    interface ConnectivityListener {
        void onConnectivityChanged();
    }
}
