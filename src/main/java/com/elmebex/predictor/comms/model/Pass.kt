/*
 * Describes a pass whose credits, end date (JSON key end_date) and sport are optional.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

data class Pass(
    val id: Long,
    val name: String,
    val description: String,
    val credits: Long? = null,
    @SerializedName("end_date") val endDate: Long? = null,
    val icon: String,
    val unlocked: Boolean,
    val sport: Sport? = null
) {
}
