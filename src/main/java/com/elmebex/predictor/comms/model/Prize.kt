/*
 * Reward for one ranking position; the JSON key trophy fills trophyUrl, and any reward kind may be
 * null.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

data class Prize(
    val position:Int,
    @SerializedName("trophy")
    val trophyUrl:String? = null,
    val tickets:Int? = null,
    val credits:Int? = null,
    val pack:AvatarPack? = null
)
