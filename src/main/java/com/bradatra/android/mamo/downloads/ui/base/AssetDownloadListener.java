/*
 * Marker interface that adds no members to the lifecycle callbacks it extends.
 */
package com.bradatra.android.mamo.downloads.ui.base;

import com.bradatra.android.mamo.common.presenter.LifecycleListener;

public interface AssetDownloadListener extends LifecycleListener {

}
