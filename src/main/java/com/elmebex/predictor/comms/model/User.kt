/*
 * Models a user's full profile. The shared profile and game fields are passed straight to
 * BaseUser, while account data such as email, phone, invitation codes, token, popups and progress
 * lives here. Several properties use SerializedName so Gson maps their snake_case keys.
 * toUserEditRequest builds an edit payload from this profile and fills missing values with
 * defaults.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

class User(
    id: Long,
    confirmed: Boolean,
    status: Long,
    nickname: String,
    gender: GENDER?,
    birthdate: Long?,
    country: String?,
    credits: Long,
    coins: Long,
    worldLeaderboardYear: String,
    worldLeaderboardPosition: LeaderboardPosition? = null,
    sports: List<Sport>?,
    avatar: Avatar? = null,
    currentLevel: Level? = null,
    nextLevel: Level? = null,
    globalPoints: Long,
    remainingPoints: Long,
    medals: Medals,
    tickets: Int? = 0,
    ticketsSport: Int? = 0,
    val email: String,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    var firstName: String?,
    var lastName: String?,
    @SerializedName("invitation_code")
    val invitationCode: String? = null,
    @SerializedName("used_invitation_code")
    val usedInvitationCode: String?,
    val popups: ArrayList<Popup>? = null,
    val token: String,
    @SerializedName("new_email")
    var newEmail: String? = null,
    @SerializedName("progress_completion")
    var progressCompletion: ProgressCompletion,
    val subscription_expiration_date: Long? = null
): BaseUser(id, confirmed, status, nickname, gender, birthdate, country, credits, tickets, ticketsSport, coins, worldLeaderboardYear
    , worldLeaderboardPosition, sports, currentLevel, nextLevel, globalPoints, remainingPoints, medals, avatar){
    /**
     * Not a constructor parameter, so a User built in code has no password until one is assigned.
     */
    var password: String? = null

    fun hasFavoriteSports(): Boolean {
        // Reads the inherited property once into a local so the null check can smart cast and the
        // emptiness test sees the same list.
        val sports = sports
        // True when at least one favorite sport is selected.
        return sports != null && sports.isNotEmpty()
    }

    fun toUserEditRequest(nickname: String): UserEditRequest {
        // Missing names become empty strings and a missing birthdate or gender becomes -1, while
        // country passes through as it is, null included; nickname comes from the caller, not this
        // object. For example, a user with no gender is sent with gender = -1.
        return UserEditRequest(
            first_name = firstName?:"",
            last_name = lastName?:"",
            birthdate = birthdate?: -1,
            nickname = nickname,
            country = country,
            gender = gender?.value?: -1,
            email = email
        )
    }
}
