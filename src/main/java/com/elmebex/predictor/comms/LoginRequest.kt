/*
 * Holds the username and password sent as the login request body.
 */
package com.elmebex.predictor.comms

data class LoginRequest(
		val username: String?,
		val password: String?
)
