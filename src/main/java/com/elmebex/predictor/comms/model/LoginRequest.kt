/*
 * Carries a username and password pair, both nullable, for a login request.
 */
package com.elmebex.predictor.comms.model

data class LoginRequest(
    val username: String?,
    val password: String?
)
