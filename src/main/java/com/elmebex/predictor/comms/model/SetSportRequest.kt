/*
 * Wraps a LongArray of sport ids in a single-field data class for a request.
 */
package com.elmebex.predictor.comms.model

data class SetSportRequest (val sports: LongArray)
