/*
 * Holds the DownloaderControlView reference of an inflated layout, assigned once from a subclass
 * constructor; the other three arguments go straight to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.bradatra.android.mamo.downloads.ui.downloader_control.DownloaderControlView;

public abstract class DownloaderControlBaseBinding extends ViewDataBinding {
    
    public final DownloaderControlView downloadControl;
    protected DownloaderControlBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , DownloaderControlView downloadControl
        ) {
            super(bindingComponent, root, localFieldCount);
            this.downloadControl = downloadControl;
    }
    
}
