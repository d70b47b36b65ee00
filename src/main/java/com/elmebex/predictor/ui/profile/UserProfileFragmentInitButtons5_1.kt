package com.elmebex.predictor.ui.profile

import androidx.appcompat.app.AlertDialog

import com.elmebex.predictor.comms.helper.UserHelper

/**
 * UserProfileFragment.initButtons.<anonymous>
 *
 */
internal class UserProfileFragmentInitButtons5_1(private val fragment: UserProfileFragment) :
    (AlertDialog, Boolean) -> Unit {
    override fun invoke(dialog: AlertDialog, isConfirmed: Boolean) {
        if (isConfirmed) {
            UserHelper.deleteUser(UserProfileFragmentInitButtons5_1_1(fragment))
        }
        // The dialog closes whether or not the user confirmed; deletion starts only on confirm.
        dialog.dismiss()
    }
}
