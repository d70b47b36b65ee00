package com.elmebex.predictor.ui.profile

import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.UserHelper

/**
 * UserProfileFragment.initButtons.<anonymous>.deleteUser
 *
 */
internal class UserProfileFragmentInitButtons5_1_1(private val fragment: UserProfileFragment) :
    (Boolean, ResponseError?) -> Unit {
    override fun invoke(success: Boolean, error: ResponseError?) {
        // A non-null error wins; success is checked only when no error came back.
        if (error != null) {
            Snackbar.make(
                fragment.requireView(),
                error.toString(),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            if (success) {
                // Logs out before navigating, so nothing reached afterwards still holds the
                // deleted user's session.
                UserHelper.logout()
                // With inclusive false, homeFragment stays and only the destinations above it are
                // popped.
                fragment.findNavController().popBackStack(R.id.homeFragment, false)
            } else {
                Snackbar.make(
                    fragment.requireView(),
                    "Impossibile cancellare l'utente in queasto momento",
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }
}
