/*
 * Holds the player and parental-control view ids under MamoResources.ViewIds, copied from R, so
 * these names can be used alongside the other holders without changing any id.
 */
package com.bradatra.android.mamo;

/**
 * The app's resources as the player and parental control name them; each is R's value.
 */
public final class MamoResources {
    public static final class ViewIds {
        public static final int checkingPinLayout = R.id.checkingPinLayout;
        public static final int contentPlayer = R.id.contentPlayer;
        /**
         * contentPlayer and contentPlayerHolder are separate R entries, so they are different ids.
         */
        public static final int contentPlayerHolder = R.id.contentPlayerHolder;
        public static final int forgotPin = R.id.forgotPin;
        public static final int pinCodeLayout = R.id.pinCodeLayout;
        public static final int pinCodeView = R.id.pinCodeView;
        /**
         * Equals ViewIds.Id.playerOverlayView, because both read R.id.playerOverlayView.
         */
        public static final int playerOverlayView = R.id.playerOverlayView;
        public static final int playerPreviewIv = R.id.playerPreviewIv;
        public static final int playerProgress = R.id.playerProgress;
        public static final int unableToPauseOverlay = R.id.unableToPauseOverlay;
        public static final int wrongPinCodeTextView = R.id.wrongPinCodeTextView;
    }
}
