/*
 * Customises the Cast expanded controller screen by adding a media route button to its menu and
 * restyling the live-stream area each time the screen resumes. On resume the live indicator gets
 * its own drawable and layout rules, the seek bar gets a fixed end padding when present, and the
 * start text is hidden while the indicator is visible.
 */
package com.bradatra.android.mamo.common.chromecast;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandedCastControlActivity extends ExpandedControllerActivity {

    /**
     * Lazily filled view cache, emptied by _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if(_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Inflates the cast menu and wires its route item to the media router; returning true makes
     * the menu show.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cast_media_button, menu);
        CastButtonFactory.setUpMediaRouteButton((Context) this, menu, R.id.media_route_menu_item);
        return true;
    }

    protected void onResume() {
        super.onResume();
        View indicatorView = this.findViewById(R.id.live_stream_indicator);
        // Throws when the layout has no live-stream indicator view, since the lookup is asserted
        // non-null.
        Intrinsics.checkExpressionValueIsNotNull(indicatorView, "findViewById(R.id.live_stream_indicator)");
        ImageView liveStreamIndicator = (ImageView)indicatorView;
        // Replaces the indicator's layout params outright, so any params set by the layout are
        // discarded on every resume.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // Center vertically and align to the parent's right edge
        params.addRule(15);
        params.addRule(11);
        liveStreamIndicator.setImageResource(R.drawable.ic_cast_live_indicator);
        liveStreamIndicator.setLayoutParams((ViewGroup.LayoutParams)params);
        View seekBar = this.findViewById(R.id.live_stream_seek_bar);
        // The seek bar may be absent, and only its end padding changes; start, top and bottom
        // padding are kept.
        if(seekBar != null) {
            seekBar.setPadding(seekBar.getPaddingStart(), seekBar.getPaddingTop(), this.getResources()
                .getDimensionPixelSize(R.dimen.live_stream_seekbar_padding_end), seekBar.getPaddingBottom());
        }

        // The start text is hidden only while the live indicator shows, and nothing here shows it
        // again.
        if(liveStreamIndicator.getVisibility() == View.VISIBLE) {
            View startText = this.findViewById(R.id.start_text);
            Intrinsics.checkExpressionValueIsNotNull(startText, "findViewById<View>(R.id.start_text)");
            ViewUtilsKt.setVisible(startText, false);
        }

    }
}
