/*
 * Carries the fields sent to edit a user profile; any argument left out defaults to the matching
 * value on UserHelper.user.
 */
package com.elmebex.predictor.comms.model

import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.ui.country.CountryCode

/**
 * Defaults are read when the constructor runs; nickname and email use !!, so leaving either out
 * while UserHelper.user is null throws.
 */
data class UserEditRequest(
    var first_name: String? = UserHelper.user?.firstName,
    var last_name: String? = UserHelper.user?.lastName,
    var birthdate: Long? = UserHelper.user?.birthdate,
    var nickname: String = UserHelper.user?.nickname!!,
    var country: String? = UserHelper.user?.country,
    var gender: Int? = UserHelper.user?.gender?.value,
    var email: String = UserHelper.user?.email!!
) {
    /**
     * Marks the field transient, which Gson skips by default.
     */
    @Transient
    var countryCode: CountryCode? = null
}
