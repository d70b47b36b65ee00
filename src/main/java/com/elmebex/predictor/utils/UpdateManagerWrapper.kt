/*
 * Exposes update checking as a thin delegate to UpdateManager, with startImmediate defaulting to
 * false, which selects the flexible path.
 */
package com.elmebex.predictor.utils

import androidx.appcompat.app.AppCompatActivity

class UpdateManagerWrapper {
    /**
     * Status reported to callbacks; the shown UpdateManager sends only NOT_AVAILABLE.
     */
    enum class UPDATE_STATUS {
        AVAILABLE,
        NOT_AVAILABLE
    }

    companion object {
        fun checkForUpdates(
            startImmediate: Boolean = false,
            activity: AppCompatActivity,
            callback: (status: UpdateManagerWrapper.UPDATE_STATUS) -> Unit
        ) = UpdateManager.checkForUpdates(startImmediate, activity, callback)
    }
}
