/*
 * Immutable value pairing a from/to integer range with a colour and label.
 */
package com.elmebex.predictor.comms.model.new_

import com.elmebex.predictor.utils.COLOR

data class Legend(
    val from: Int,
    val to: Int,
    val color: COLOR,
    val label: String
)
