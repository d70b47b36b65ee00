package com.elmebex.predictor.ui.profile

import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.comms.ResponseError

/**
 * UserProfileFragment.showBottomSheetDialog.<anonymous>
 *
 */
internal class UserProfileFragmentShowBottomSheetDialog2_2(private val fragment: UserProfileFragment) :
    (ResponseError?) -> Unit {
    override fun invoke(error: ResponseError?) {
        if (error != null) {
            Snackbar.make(
                fragment.requireView(),
                error.toString(),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            // A null error counts as success, and the profile view is refreshed.
            fragment.setUserData()
        }
    }
}
