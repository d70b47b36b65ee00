/*
 * Profile completion state as five boolean steps, each paired with a credit amount for that step,
 * plus one combined flag.
 */
package com.elmebex.predictor.comms.model

data class ProgressCompletion(
    val email_checked: Boolean,
    val email_checked_credits: Int,
    val avatar_created: Boolean,
    val avatar_created_credits: Int,
    val profile_data_completed: Boolean,
    val profile_data_completed_credits: Int,
    val profile_sport_completed: Boolean,
    val profile_sport_completed_credits: Int,
    val profile_all_time_greatest_completed: Boolean,
    val profile_all_time_greatest_completed_credits: Int,

    ) {
    /**
     * Set once when the object is built, from the five flags only; credit values are ignored, and
     * any single false step makes it false.
     */
    val allComplete : Boolean = email_checked && avatar_created && profile_data_completed && profile_sport_completed && profile_all_time_greatest_completed
}
