/*
 * Collects a three-phase signup form for Gson serialization: a blank instance is created, its
 * fields are filled in, and each phase check reports whether that phase's fields are set.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName
import com.elmebex.predictor.ui.country.CountryCode
import java.util.Locale

data class UserSignupRequest(
    @SerializedName("first_name") var firstName: String,
    @SerializedName("last_name") var lastName: String,
    var birthdate: Long,
    var nickname: String,
    var country: String?,
    var gender: GENDER = GENDER.Unknown,
    var email: String,
    var password: String
) {

    companion object {

        /**
         * A birthdate of -1 marks it as unset, and the country defaults to the device locale's
         * region.
         */
        fun newInstance(): UserSignupRequest {
            return UserSignupRequest(
                firstName = "", lastName = "", birthdate = -1, nickname = "",
                country = Locale.getDefault().country, gender = GENDER.Unknown,
                email = "", password = ""
            )
        }
    }

    /**
     * Declared outside the constructor, so the generated equals, copy and toString leave it out.
     */
    var countryCode: CountryCode? = null

    fun isPhaseOneCompleted(): Boolean = firstName.isNotBlank() && lastName.isNotBlank() && birthdate != -1L

    /**
     * A gender must be chosen, and it must be neither Unknown nor Rivano.
     */
    fun isPhaseTwoCompleted(): Boolean = nickname.isNotBlank() && !country.isNullOrBlank() && gender != GENDER.Unknown && gender != GENDER.Rivano

    fun isPhaseThreeCompleted(): Boolean = email.isNotBlank() && password.isNotBlank()
}
