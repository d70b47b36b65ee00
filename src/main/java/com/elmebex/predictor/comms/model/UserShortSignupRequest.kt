/*
 * Holds short signup fields for Gson serialization, with an optional invitation code, and reports
 * whether email, nickname and password are all filled in.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

data class UserShortSignupRequest(
    var email: String,
    var nickname: String,
    var password: String,
    @SerializedName("invitation_code") var invitationCode: String?
) {

    fun isShortSignupCompleted(): Boolean = email.isNotBlank() && nickname.isNotBlank() && password.isNotBlank()

    companion object {

        // Every string starts empty, so the completion check is false until the user fills them
        // in.
        fun newInstance(): UserShortSignupRequest {
            return UserShortSignupRequest(
                email = "", nickname = "", password = "", invitationCode = null
            )
        }
    }
}
