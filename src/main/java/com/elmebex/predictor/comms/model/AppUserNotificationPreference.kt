/*
 * Model for one flag, serialized by Gson as receive_notifications.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

data class AppUserNotificationPreference (
        @SerializedName("receive_notifications")
        var receiveNotifications: Boolean)
