/*
 * Handles a tap on an avatar body component. Outside the sport heroes section, it removes any
 * sport hero and applies the component directly. On the sport heroes section, it first asks for
 * confirmation. Only a confirmed dialog stores the component as the sport hero in the request and
 * restores the avatar.
 */
package com.elmebex.predictor.ui.avatar

import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.AvatarBodyComponent
import com.elmebex.predictor.ui.helper.PopupHelper

class AvatarComponentSelectAction(private val fragment: AvatarFragment) : (AvatarBodyComponent) -> Unit {
    override fun invoke(component: AvatarBodyComponent) {
        if (fragment.currentSection != AvatarFragment.SECTION.sportHeroes) {
            fragment.removeSportHero()
            fragment.setupPackComponent(component)
        } else {
            // if we're on sport heroes section
            PopupHelper.showGenericTwoButtonsDialog(
                fragment.requireActivity(),
                fragment.getString(R.string.sport_heroes),
                fragment.getString(R.string.accedendo_alla_sezione_sport_heroes),
                fragment.getString(R.string.continua),
                fragment.getString(R.string.annulla),
                false,
                R.drawable.ic_avatar
            ) { dialog, result ->
                if (result) {
                    fragment.viewModel.setSportHeroInRequest(component)
                    fragment.restoreAvatar()
                }
                // The dialog is dismissed whether the user confirmed or cancelled.
                dialog.dismiss()
            }
        }
    }
}
