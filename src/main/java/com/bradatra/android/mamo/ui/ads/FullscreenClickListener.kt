/*
 * Each click posts a new PlayerConfig event on EventBus; one shared instance serves every ad
 * overlay fullscreen button.
 */
package com.bradatra.android.mamo.ui.ads

import android.view.View
import com.bradatra.android.common.rx.EventBus
import com.bradatra.android.mamo.ui.player.PlayerConfig

internal class FullscreenClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        EventBus.post(PlayerConfig())
    }

    companion object {
        val instance = FullscreenClickListener()
    }
}
