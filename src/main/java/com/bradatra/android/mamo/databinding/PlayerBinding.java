/*
 * Exposes the player screen's views as public final fields so player code can drive them directly.
 * A subclass finds each view in the inflated layout and passes it to the protected constructor.
 * ViewDataBinding takes the first three arguments and the rest are stored unchanged, so a view
 * missing from the layout leaves its field null.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.player.PlayerOverlayView;
import com.bradatra.android.player2.BradatraPlayerView;

public abstract class PlayerBinding extends ViewDataBinding {
    public final FrameLayout adsOverlayHolder;
    public final BradatraPlayerView contentPlayer;
    public final FrameLayout contentPlayerHolder;
    public final PlayerOverlayView playerOverlayView;
    public final ImageView playerPreviewIv;
    public final ProgressBar playerLoadingBar;
    public final TextView playerStatusText;
    /**
     * adsOverlayHolder and contentPlayerHolder are both FrameLayout, so swapping them in a caller
     * still compiles but wires the wrong view to each field.
     */
    protected PlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout adsOverlayHolder, BradatraPlayerView contentPlayer, FrameLayout contentPlayerHolder, PlayerOverlayView playerOverlayView, ImageView playerPreviewIv, ProgressBar playerLoadingBar, TextView playerStatusText) {
        super(bindingComponent, root, localFieldCount);
        this.adsOverlayHolder = adsOverlayHolder;
        this.contentPlayer = contentPlayer;
        this.contentPlayerHolder = contentPlayerHolder;
        this.playerOverlayView = playerOverlayView;
        this.playerPreviewIv = playerPreviewIv;
        this.playerLoadingBar = playerLoadingBar;
        this.playerStatusText = playerStatusText;
    }
}
