/*
 * Click handler for the terms link: it opens the stored URL as a web page through Navigator, using
 * the dialog's context, and leaves the dialog open.
 */
package com.bradatra.android.mamo.ui.authentication.google;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.extensions.Navigator;

final class TermsLinkClickListener implements android.view.View.OnClickListener {
    final String url;
    final TermsDialog dialog;

    TermsLinkClickListener(String url, TermsDialog dialog) {
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Context context = dialog.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Navigator.openWebPage(context, this.url);
    }
}
