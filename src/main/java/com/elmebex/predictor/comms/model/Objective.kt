/*
 * Describes a goal with reward amounts, an optional championship or world, a target time window
 * and target points, and a progress value perc. The class is open, so other classes can extend it.
 * SerializedName maps snake_case JSON keys to camelCase properties for Gson.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

open class Objective (
    val id: Long,
    val title: String,
    val description: String,
    val credits: Int?,
    val tickets: Int?,
    val coins: Int?,
    val pack: String? = null,
    @SerializedName("pack_icon")
    val packIcon: String? = null,
    val championship: Championship? = null,
    val world: World? = null,
    @SerializedName("start_target_timestamp")
    val startTargetTimestamp: Long,
    @SerializedName("end_target_timestamp")
    val endTargetTimestamp: Long? = null,
    @SerializedName("target_points")
    val targetPoints: Int,
    val achievement: Boolean,  // True if Achievement
    val icon: String,
    val cup: String? = null,
    val points: Int? = null,
    val perc: Float
)
