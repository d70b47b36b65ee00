/*
 * Request model holding only a list of name strings.
 */
package com.elmebex.predictor.comms.model

data class AllTimesFavoritesRequest (val names: List<String>)
