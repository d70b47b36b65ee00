/*
 * Represents a popup of a given TYPE together with optional payload fields, most of which only
 * some types fill in. Gson maps the incoming type string to a TYPE constant through each
 * constant's SerializedName. Equality and hashing look only at type, credits, level and targets,
 * so two popups that differ only in tickets, pack, position, trophy, championship or leaderboard
 * count as equal.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

data class Popup(
    val type: TYPE,
    val credits: Long? = null,
    val tickets: Int? = null,
    val pack: AvatarPack? = null,
    val position: Int? = null,
    val trophy: String? = null,
    val championship: Championship? = null,
    val level: Int? = null,
    val targets: Int? = null,
    val leaderboard: Leaderboard? = null
) {
    companion object {
        /**
         * Each constant's SerializedName is the exact string Gson matches, so renaming a constant
         * is harmless but changing an annotation value breaks parsing.
         */
        enum class TYPE {
            @SerializedName("end_leaderboard") EndLeaderboard,
            @SerializedName("email_to_check") EmailToCheck,
            @SerializedName("email_checked") EmailChecked,
            @SerializedName("happy_birthday") HappyBirthday,
            @SerializedName("new_level") NewLevel,
            @SerializedName("target_completed") TargetCompleted,
            @SerializedName("use_inv_code") UseInvitationCode,
            @SerializedName("inv_code_used") InvitationCodeUsed,
            @SerializedName("avatar_to_create") AvatarToCreate,
            @SerializedName("avatar_created") AvatarCreated,
            @SerializedName("prof_to_complete") ProfileToComplete,
            @SerializedName("prof_data_done") ProfileDataDone,
            @SerializedName("prof_sport_done") ProfileSportDone,
            @SerializedName("prof_atg_done") ProfileAllTimeGreatestDone,
            @SerializedName("end_championship") EndChampionship,
            @SerializedName("predictor_gift") PredictorGift
        }
    }

    // Only type, credits, level and targets take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Popup

        if (type != other.type) return false
        if (credits != other.credits) return false
        if (level != other.level) return false
        if (targets != other.targets) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal popups always hash alike. A null level or
     * targets adds 0, for example type T with credits 5, level null and targets 2 gives
     * ((T.hashCode()*31 + 5)*31 + 0)*31 + 2.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (credits?.hashCode() ?: 0)
        result = 31 * result + (level ?: 0)
        result = 31 * result + (targets ?: 0)
        return result
    }
}
