/*
 * Lists two modes, View and Edit, as plain enum constants.
 */
package com.elmebex.predictor.comms.model

enum class MODE {
    View,
    Edit
}
