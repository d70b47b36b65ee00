package com.elmebex.predictor.ui.profile

import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.User

/**
 * UserProfileFragment.showBottomSheetDialog.<anonymous>
 *
 */
internal class UserProfileFragmentShowBottomSheetDialog2_1(private val fragment: UserProfileFragment) :
    (User?, ResponseError?) -> Unit {
    override fun invoke(_user: User?, error: ResponseError?) {
        if (error != null) {
            Snackbar.make(
                fragment.requireView(),
                error.toString(),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            // The returned user is not read here; setUserData refreshes the profile on success.
            fragment.setUserData()
        }
    }
}
