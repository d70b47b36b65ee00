/*
 * User preference model with snake_case Gson names. Every field is nullable and defaults to null,
 * so any subset can be built or read, and radiusMeters and voteSorting can't change after
 * construction.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

data class AppUserPreference (
        @SerializedName("last_position_label")
        var lastPositionLabel: String? = null,
        @SerializedName("last_position_latitude")
        var lastPositionLatitude: Double? = null,
        @SerializedName("last_position_longitude")
        var lastPositionLongitude: Double? = null,
        @SerializedName("last_position_manual")
        var lastPositionManual: Boolean? = null,
        @SerializedName("account_hidden_at")
        var accountHiddenAt: Long? = null,
        @SerializedName("radius_meters")
        val radiusMeters: Int? = null,
        @SerializedName("minimum_age")
        var minimumAge: Int? = null,
        @SerializedName("maximum_age")
        var maximumAge: Int? = null,
        @SerializedName("vote_sorting")
        val voteSorting: Int? = null
){
    /**
     * True only when both coordinates are set. The label and manual flag are not checked, so a
     * label without coordinates counts as no position.
     */
    fun isPositionPresent(): Boolean = lastPositionLatitude != null &&
            lastPositionLongitude != null
}
