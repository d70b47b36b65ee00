package com.elmebex.predictor.ui.profile

import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.User

/**
 * UserProfileFragment.showEditInformationsBottomSheet.<anonymous>
 *
 */
internal class UserProfileFragmentShowEditInformationsBottomSheet2_1(private val fragment: UserProfileFragment) :
    (User?, ResponseError?) -> Unit {
    override fun invoke(user: User?, error: ResponseError?) {
        if (error != null) {
            Snackbar.make(
                fragment.requireView(),
                error.toString(),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            // Any call without an error refreshes the profile; the user argument is not used.
            fragment.setUserData()
        }
    }
}
