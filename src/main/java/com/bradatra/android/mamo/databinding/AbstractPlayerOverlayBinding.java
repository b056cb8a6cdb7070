/*
 * Base binding type for a player overlay layout. It exposes the toolbar, the controller view, the
 * fast-forward, next-episode and zapping overlays, the media selection view, the
 * picture-in-picture and fullscreen buttons, a prompt text, and the root and content containers. A
 * subclass resolves these eleven views from its inflated layout and passes them in one constructor
 * call. This class only stores them, so it holds no binding logic itself.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.views.player.NextEpisodeOverlay;
import com.bradatra.android.mamo.ui.views.player.PlayerControllerView;
import com.bradatra.android.mamo.ui.views.player.PlayerFastForwardOverlay;
import com.bradatra.android.mamo.ui.views.player.PlayerMediaSelectionView;
import com.bradatra.android.mamo.ui.views.player.PlayerZappingView;

abstract public class AbstractPlayerOverlayBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ImageView enterPipButton;
    public final Toolbar controllerToolbar;
    public final PlayerControllerView controllerView;
    public final PlayerFastForwardOverlay fastForwardOverlay;
    public final TextView promptText;
    public final LinearLayout contentLayout;
    public final PlayerMediaSelectionView mediaSelectionView;
    public final NextEpisodeOverlay nextEpisodeOverlay;
    public final PlayerZappingView zappingView;
    public final ImageView fullscreenButton;

    /**
     * Parameter order matters. PlayerControllerBinding casts each binding slot to the type of the
     * parameter at the same position, so reordering these parameters needs the matching change in
     * that call.
     */
    protected AbstractPlayerOverlayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout, ImageView enterPipButton, Toolbar controllerToolbar, PlayerControllerView controllerView, PlayerFastForwardOverlay fastForwardOverlay, TextView promptText, LinearLayout contentLayout, PlayerMediaSelectionView mediaSelectionView, NextEpisodeOverlay nextEpisodeOverlay, PlayerZappingView zappingView, ImageView fullscreenButton) {
        // Component, root and observable-field count go to ViewDataBinding first. The eleven views
        // are assigned afterwards.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.enterPipButton = enterPipButton;
        this.controllerToolbar = controllerToolbar;
        this.controllerView = controllerView;
        this.fastForwardOverlay = fastForwardOverlay;
        this.promptText = promptText;
        this.contentLayout = contentLayout;
        this.mediaSelectionView = mediaSelectionView;
        this.nextEpisodeOverlay = nextEpisodeOverlay;
        this.zappingView = zappingView;
        this.fullscreenButton = fullscreenButton;
    }
}
