/*
 * Holds this module's authentication view ids under ModuleResources.ViewIds, each copied from R.
 */
package com.bradatra.android.mamo;

/**
 * This module's resources as the authentication views name them; each is R's value.
 */
public final class ModuleResources {
    public static final class ViewIds {
        public static final int authCheckboxErrorTv = R.id.authCheckboxErrorTv;
        /**
         * authInput and authInputLayout equal ViewIds.id.authInput and ViewIds.id.authInputLayout.
         */
        public static final int authInput = R.id.authInput;
        public static final int authInputCheckbox = R.id.authInputCheckbox;
        public static final int authInputLayout = R.id.authInputLayout;
        public static final int loginIdentifierLabelTv = R.id.loginIdentifierLabelTv;
    }
}
