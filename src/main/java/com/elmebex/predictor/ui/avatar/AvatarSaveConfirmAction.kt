/*
 * Dialog callback for saving an avatar. On confirmation, it stores the avatar on the current user,
 * if there is one, and closes the activity with RESULT_OK. The dialog is dismissed in every case.
 */
package com.elmebex.predictor.ui.avatar

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Avatar

class AvatarSaveConfirmAction(private val avatar: Avatar?, private val fragment: AvatarFragment) : (AlertDialog, Boolean) -> Unit {
    override fun invoke(alertDialog: AlertDialog, result: Boolean) {
        if (result) {
            UserHelper.user?.avatar = avatar
            fragment.requireActivity().setResult(Activity.RESULT_OK)
            fragment.requireActivity().finish()
        }
        alertDialog.dismiss()
    }
}
