/*
 * One leaderboard row with id, position, nickname, optional country and avatar, and medal counts.
 */
package com.elmebex.predictor.comms.model

data class MedalsPosition(
    val id: Long,
    val position: Int,
    val nickname: String,
    val iso: String?,
    val country: String?,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
    val avatar: String?
)
