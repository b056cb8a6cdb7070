/*
 * Declares the typed view references of the zoomable player overlay layout for data binding, so
 * screens reach each overlay control through a field instead of findViewById. The class is
 * abstract: a concrete binding finds the views and passes them to the protected constructor, which
 * stores them once. ViewDataBinding, given the root and the count of observed fields, handles
 * rebinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The player overlay with the zoom toggle; the same views as AbstractPlayerOverlayBinding plus
 * the root frame and the zoom button.
 */
public abstract class AbstractZoomPlayerControllerBinding extends ViewDataBinding {
    /**
     * All fields are public and final and are set only during construction, so they keep pointing
     * at the views of this inflation even if the layout is inflated again elsewhere.
     */
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView enterPipButton;
    public final android.widget.FrameLayout rootFrame;
    public final android.support.v7.widget.Toolbar controllerToolbar;
    public final com.bradatra.android.mamo.ui.views.player.PlayerControllerView controllerView;
    public final com.bradatra.android.mamo.ui.views.player.PlayerFastForwardOverlay fastForwardOverlay;
    public final android.widget.TextView promptText;
    public final android.widget.LinearLayout contentLayout;
    public final com.bradatra.android.mamo.ui.views.player.PlayerMediaSelectionView mediaSelectionView;
    public final com.bradatra.android.mamo.ui.views.player.NextEpisodeOverlay nextEpisodeOverlay;
    public final com.bradatra.android.mamo.ui.views.player.PlayerZappingView zappingView;
    public final android.widget.ImageView fullscreenButton;
    public final android.widget.ImageView zoomButton;

    /**
     * Parameters follow the field order, and several share a type (three are ImageViews), so a
     * call that swaps two of them still compiles; keep the order when adding a view.
     */
    protected AbstractZoomPlayerControllerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.RelativeLayout rootLayout
            , android.widget.ImageView enterPipButton
            , android.widget.FrameLayout rootFrame
            , android.support.v7.widget.Toolbar controllerToolbar
            , com.bradatra.android.mamo.ui.views.player.PlayerControllerView controllerView
            , com.bradatra.android.mamo.ui.views.player.PlayerFastForwardOverlay fastForwardOverlay
            , android.widget.TextView promptText
            , android.widget.LinearLayout contentLayout
            , com.bradatra.android.mamo.ui.views.player.PlayerMediaSelectionView mediaSelectionView
            , com.bradatra.android.mamo.ui.views.player.NextEpisodeOverlay nextEpisodeOverlay
            , com.bradatra.android.mamo.ui.views.player.PlayerZappingView zappingView
            , android.widget.ImageView fullscreenButton
            , android.widget.ImageView zoomButton) {
        // Must run first, as Java requires. It receives localFieldCount so the base class can size
        // its array of observers for observed fields.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.enterPipButton = enterPipButton;
        this.rootFrame = rootFrame;
        this.controllerToolbar = controllerToolbar;
        this.controllerView = controllerView;
        this.fastForwardOverlay = fastForwardOverlay;
        this.promptText = promptText;
        this.contentLayout = contentLayout;
        this.mediaSelectionView = mediaSelectionView;
        this.nextEpisodeOverlay = nextEpisodeOverlay;
        this.zappingView = zappingView;
        this.fullscreenButton = fullscreenButton;
        this.zoomButton = zoomButton;
    }
}
