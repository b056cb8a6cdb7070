/*
 * Click listener that starts WelcomeActivity from the context it captured when the overlay prompt
 * was built.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradatra.android.mamo.ui.welcome.WelcomeActivity;

final class SignupOverlayPromptLayout$1 implements View.OnClickListener {
    final Context context;

    SignupOverlayPromptLayout$1(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.context, WelcomeActivity.class);
        // Runs on each click, so repeated taps can start the activity more than once.
        this.context.startActivity(intent);
    }
}
