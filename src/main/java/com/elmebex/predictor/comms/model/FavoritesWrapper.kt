/*
 * Favorites grouped into sport entries and custom entries.
 */
package com.elmebex.predictor.comms.model

data class FavoritesWrapper(
    val sport: Array<Sport>,
    val custom: Array<Custom>
)
