/*
 * A connectivity listener for AvatarHostActivity whose callbacks all do nothing, so network
 * changes have no effect on the avatar screen.
 */
package com.elmebex.predictor.ui.avatar

import android.net.Network

import com.elmebex.predictor.utils.ConnectionStateMonitor

class AvatarHostConnectionListener(private val activity : AvatarHostActivity) : ConnectionStateMonitor.Listener {

    override fun onAvailable(network: Network) {
        // intentionally empty
    }

    override fun onLost(network: Network?) {
        // intentionally empty
    }

    override fun onUnavailable() {
        // intentionally empty
    }
}
