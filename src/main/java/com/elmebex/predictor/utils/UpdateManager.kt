/*
 * Asks Google Play's in-app update API whether a newer version exists and, if so, starts an
 * immediate or a flexible update flow on the given activity. checkForUpdates() only starts an
 * asynchronous info request and returns. The choice of flow is made later, in the success
 * listener. startFlow() passes the chosen type to Play with APP_UPDATE_CODE, which tags the flow's
 * result delivered to the activity. The callback is invoked only from the catch block, with
 * NOT_AVAILABLE.
 */
package com.elmebex.predictor.utils

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.elmebex.predictor.OIApplication

class UpdateManager {

    companion object {
        val TAG: String = UpdateManager::class.java.simpleName

        /**
         * Request code that tags the update flow's result returned to the activity.
         */
        val APP_UPDATE_CODE = 3746

        fun checkForUpdates(
            startImmediate: Boolean,
            activity: AppCompatActivity,
            callback: (UpdateManagerWrapper.UPDATE_STATUS) -> Unit
        ) {
            try {
                // Creates instance of the manager.
                val appUpdateManager = AppUpdateManagerFactory.create(OIApplication.context)

                // Requests the update info.
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                // Runs once Play answers, after checkForUpdates() has already returned.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    val updateAvailability = appUpdateInfo.updateAvailability()
                    // Any other availability value only produces a log line.
                    if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
                        Log.i(TAG, "Update manager: update available")
                        // When an immediate update is requested but Play does not allow it, no
                        // flow starts.
                        if (startImmediate) {
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                Log.i(TAG, "Update manager: IMMEDIATE Update is available")
                                if (startImmediate) {
                                    Log.i(TAG, "Update manager: Requested IMMEDIATE, starting flow")
                                    startFlow(appUpdateManager, appUpdateInfo, activity, AppUpdateType.IMMEDIATE)
                                } else if (!startImmediate) {
                                    Log.i(TAG, "Update manager: IMMEDIATE not requested, starting FLEXIBLE flow")
                                    startFlow(appUpdateManager, appUpdateInfo, activity, AppUpdateType.FLEXIBLE)
                                }
                            }
                        } else {
                            Log.i(TAG, "Update manager: IMMEDIATE not available")
                            // Without the immediate request, the flexible flow starts only if Play
                            // permits it for this update.
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                Log.i(TAG, "Update manager: starting FLEXIBLE flow")
                                startFlow(appUpdateManager, appUpdateInfo, activity, AppUpdateType.FLEXIBLE)
                            } else {
                                Log.i(TAG, "Update manager: immediate not requested and FLEXIBLE not available. Can't start FLEXIBLE flow")
                            }
                        }
                    } else {
                        Log.w(TAG, "Update manager: current version is ${appUpdateInfo.availableVersionCode()}. No update available @ the moment")
                    }
                }.addOnFailureListener {
                    // Failures of the info request are only printed.
                    it.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback(UpdateManagerWrapper.UPDATE_STATUS.NOT_AVAILABLE)
            }

        }

        private fun startFlow(
            appUpdateManager: AppUpdateManager,
            appUpdateInfo: AppUpdateInfo,
            activity: AppCompatActivity,
            appUpdateType: Int
        ) {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                appUpdateType,
                activity,
                APP_UPDATE_CODE
            )
        }
    }
}
