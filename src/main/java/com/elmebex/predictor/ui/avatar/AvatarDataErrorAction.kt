/*
 * Reacts to the outcome of loading avatar data. A non-null stored error is shown as a long
 * snackbar. Otherwise, the first body skin is selected when the avatar has none yet.
 */
package com.elmebex.predictor.ui.avatar

import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.AvatarPack

class AvatarDataErrorAction(
    private val err: ResponseError?,
    private val pack: AvatarPack,
    private val fragment: AvatarFragment
) : (ResponseError?) -> Unit {
    override fun invoke(e: ResponseError?) {
        err?.let {
            // If the fragment has no view, the whole invoke returns without showing anything.
            Snackbar.make(
                fragment.view ?: return,
                err.toString(),
                Snackbar.LENGTH_LONG
            ).show()
        } ?: run {
            if (fragment.viewModel.avatar.body_skin == null) {
                fragment.selectFirstBodySkin()
            }
        }
    }
}
