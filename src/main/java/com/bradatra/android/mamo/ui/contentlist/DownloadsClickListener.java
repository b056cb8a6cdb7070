/*
 * Click handler for the offline screen's downloads button: it opens DownloadsListActivity through
 * the fragment, building the intent from the button's context.
 */
package com.bradatra.android.mamo.ui.contentlist;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.bradatra.android.mamo.ui.downloads.DownloadsListActivity;

final class DownloadsClickListener implements View.OnClickListener {
    final Button button;
    final ContentListFragment fragment;

    DownloadsClickListener(Button button, ContentListFragment contentListFragment) {
        this.button = button;
        this.fragment = contentListFragment;
    }

    @Override
    public final void onClick(View view) {
        // Launches through the fragment's startActivity rather than calling the context directly.
        this.fragment.startActivity(new Intent(this.button.getContext(), DownloadsListActivity.class));
    }
}
