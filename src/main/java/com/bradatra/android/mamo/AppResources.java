/*
 * Holds a few R.id values under AppResources.ViewIds, separate from ViewIds. Each value comes from
 * R, so a name here equals the same name in any other holder of this package.
 */
package com.bradatra.android.mamo;

/**
 * The app's resources as the views name them; each is R's value.
 */
public final class AppResources {
    public static final class ViewIds {
        public static final int audioSubtitleBtn = R.id.audioSubtitleBtn;
        public static final int dialogEmailInput = R.id.dialogEmailInput;
        public static final int dialogEmailInputLayout = R.id.dialogEmailInputLayout;
        public static final int playerContentFrame = R.id.playerContentFrame;
        public static final int qualityBtn = R.id.qualityBtn;
        public static final int skipIconIv = R.id.skipIconIv;
        public static final int skipLabelTv = R.id.skipLabelTv;
        /**
         * Has the same value as ViewIds.id.termsAndCondition and ViewIds.Id.termsAndCondition,
         * since all three read R.id.termsAndCondition.
         */
        public static final int termsAndCondition = R.id.termsAndCondition;
        public static final int termsDialogAuthButton = R.id.termsDialogAuthButton;
        public static final int termsDialogEmailTv = R.id.termsDialogEmailTv;
        public static final int termsDialogIconIv = R.id.termsDialogIconIv;
    }
}
