/*
 * Holds one SMS verification code string in a single-field data class.
 */
package com.elmebex.predictor.comms.model

data class SmsVerificationCodeWrapper (val sms_verification_code:String)
