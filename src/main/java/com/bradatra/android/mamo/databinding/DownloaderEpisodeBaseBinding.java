/*
 * Holds final references to the views of an episode row with a download control, plus the binding
 * of an included logo layout. A subclass constructor passes every reference once. The base class
 * stores them and registers the nested binding under this one.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.android.mamo.downloads.ui.downloader_control.DownloaderControlView;

public abstract class DownloaderEpisodeBaseBinding extends ViewDataBinding {
    
    /**
     * Holds a binding of an included layout rather than a view, so subclasses must run its
     * bindings and invalidation along with their own.
     */
    public final ChannelLogoBaseBinding logoBinding;
    public final LinearLayout detailsContainer;
    public final TextView episodeTitle;
    public final DownloaderControlView downloadControl;
    public final ProgressBar progressBar;
    public final ImageView rowImage;
    public final ImageView playPauseButton;
    public final TextView durationView;
    public final TextView subtitleView;
    protected DownloaderEpisodeBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ChannelLogoBaseBinding logoBinding
        , LinearLayout detailsContainer
        , TextView episodeTitle
        , DownloaderControlView downloadControl
        , ProgressBar progressBar
        , ImageView rowImage
        , ImageView playPauseButton
        , TextView durationView
        , TextView subtitleView
        ) {
            super(bindingComponent, root, localFieldCount);
            this.logoBinding = logoBinding;
            // setContainedBinding makes this binding the parent of the logo binding, so rebind
            // requests from the logo go through this one. It can only run after the field has been
            // assigned.
            setContainedBinding(this.logoBinding);
            this.detailsContainer = detailsContainer;
            this.episodeTitle = episodeTitle;
            this.downloadControl = downloadControl;
            this.progressBar = progressBar;
            this.rowImage = rowImage;
            this.playPauseButton = playPauseButton;
            this.durationView = durationView;
            this.subtitleView = subtitleView;
    }
    
}
