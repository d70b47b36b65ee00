/*
 * Opens the fragment's picker when invoked.
 */
package com.elmebex.predictor.ui.avatar

class AvatarPickerAction(private val fragment: AvatarFragment) : () -> Unit {
    override fun invoke() {
        fragment.showPicker()
    }

}
