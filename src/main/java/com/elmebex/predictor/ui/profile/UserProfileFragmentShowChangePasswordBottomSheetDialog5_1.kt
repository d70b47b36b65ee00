package com.elmebex.predictor.ui.profile

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.User

/**
 * UserProfileFragment.showChangePasswordBottomSheetDialog.<anonymous>
 *
 */
internal class UserProfileFragmentShowChangePasswordBottomSheetDialog5_1(
    private val dialog: BottomSheetDialog,
    private val fragment: UserProfileFragment
) : (User?, ResponseError?) -> Unit {
    override fun invoke(_user: User?, error: ResponseError?) {
        // Done, dismissing dialog
        dialog.dismiss()
        // The sheet is already closed, so either outcome is reported through a Snackbar on the
        // fragment's view.
        if (error != null) {
            Snackbar.make(
                fragment.requireView(),
                error.toString(),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            Snackbar.make(
                fragment.requireView(),
                fragment.getString(R.string.password_aggiornata_con_successo),
                Snackbar.LENGTH_LONG
            ).show()
            // The returned user is ignored; the profile is reloaded through setUserData.
            fragment.setUserData()
        }
    }
}
