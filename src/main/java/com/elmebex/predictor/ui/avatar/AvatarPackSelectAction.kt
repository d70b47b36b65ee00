/*
 * Moves the selection in the pack list to the tapped pack, refreshing only the changed adapter
 * rows, and then loads that pack's components.
 */
package com.elmebex.predictor.ui.avatar

import com.elmebex.predictor.comms.model.AvatarPack

class AvatarPackSelectAction(private val fragment: AvatarFragment) : (AvatarPack) -> Unit {
    override fun invoke(pack: AvatarPack) {
        // unselect the currently selected pack
        val oldSelectedPack = fragment.viewModel.packs.find { p -> p.selected }
        if (oldSelectedPack != null) {
            // Tapping the already selected pack does nothing, so its components are not reloaded.
            if (pack != oldSelectedPack) {
                oldSelectedPack.selected = false
                // Row positions come from packs.indexOf, so the adapter rows must follow the
                // viewModel packs order.
                fragment.avatarPacksAdapter.notifyItemChanged(fragment.viewModel.packs.indexOf(oldSelectedPack))
                // select new pack
                pack.selected = true
                fragment.avatarPacksAdapter.notifyItemChanged(fragment.viewModel.packs.indexOf(pack))
                // load new pack components
                fragment.loadPackComponents(pack) { }
            }
        } else {
            // select new pack
            pack.selected = true
            fragment.avatarPacksAdapter.notifyItemChanged(fragment.viewModel.packs.indexOf(pack))
            // load new pack components
            fragment.loadPackComponents(pack) { }
        }
    }
}
