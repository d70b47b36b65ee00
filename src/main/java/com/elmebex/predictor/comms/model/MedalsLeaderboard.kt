/*
 * Groups the top100 and my100 position lists with one my_position entry.
 */
package com.elmebex.predictor.comms.model

data class MedalsLeaderboard(
    var top100: List<MedalsPosition>,
    var my100: List<MedalsPosition>,
    var my_position: MedalsPosition,
)
