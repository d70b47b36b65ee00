/*
 * Turns an error HTTP response from a Retrofit call into a ResponseError object that carries the
 * status code and a user-facing message. The message comes from the server's "Error-Message"
 * header. getErrorMessage compares that header with the names of the MESSAGES constants and
 * returns the matching constant's localized string, or a fixed English fallback. newInstance is
 * the usual entry point and pairs that message with response.code(). The MESSAGES strings are read
 * from Android resources through the shared application context, so that context must be usable
 * before MESSAGES is first touched.
 */
package com.elmebex.library.utils.comms.model

import com.elmebex.library.OIApplicationBase
import com.elmebex.library.R
import retrofit2.Response

/**
 * Holds one error. The class is open, so subclasses inherit the two public fields and the
 * formatting methods.
 */
open class ResponseError {
    @JvmField
    var code: Int = 200
    @JvmField
    var message: String? = null

    /**
     * Each constant's name is the exact token expected in the Error-Message header, and its
     * message is the localized text shown for it. Matching in getErrorMessage is case-sensitive,
     * so "invalidtoken" does not hit InvalidToken. A new constant added here is never returned by
     * getErrorMessage until a branch naming it is added there as well.
     */
    enum class MESSAGES(val message: String) {
        /**
         * Every constructor argument runs when the enum class is initialized, which happens on the
         * first access to any constant. All getString calls therefore happen together, and the
         * strings stay fixed afterwards. If reading a resource throws at that moment, class
         * initialization fails, and later accesses to MESSAGES fail as well.
         */
        AccountAlreadyGenerated(OIApplicationBase.context
            .getString(R.string.AccountAlreadyGenerated)),
        AccountNotFound(OIApplicationBase.context.getString(R.string.AccountNotFound)),
        AuthenticationFailure(OIApplicationBase.context
            .getString(R.string.AuthenticationFailure)),
        CartAlreadyPayed(OIApplicationBase.context.getString(R.string.CartAlreadyPayed)),
        /**
         * The resource id here differs from the constant name. Only the constant name is matched
         * against the header, and the id only selects the displayed text.
         */
        CartExpired(OIApplicationBase.context.getString(R.string.cart_expired)),
        CartNotFound(OIApplicationBase.context.getString(R.string.cart_not_found)),
        CartRemoved(OIApplicationBase.context.getString(R.string.CartRemoved)),
        ConfirmationTokenError(OIApplicationBase.context
            .getString(R.string.ConfirmationTokenError)),
        DeviceConfigurationNotFound(OIApplicationBase.context
            .getString(R.string.DeviceConfigurationNotFound)),
        DeviceNotFound(OIApplicationBase.context.getString(R.string.DeviceNotFound)),
        EmailAlreadyRegistered(OIApplicationBase.context
            .getString(R.string.EmailAlreadyRegistered)),
        IncoherentDates(OIApplicationBase.context.getString(R.string.IncoherentDates)),
        InvalidToken(OIApplicationBase.context.getString(R.string.InvalidToken)),
        IpBlocked(OIApplicationBase.context.getString(R.string.IpBlocked)),
        MissingCartId(OIApplicationBase.context.getString(R.string.missing_cart_id)),
        MissingCoordinates(OIApplicationBase.context.getString(R.string.MissingCoordinates)),
        MissingCountry(OIApplicationBase.context.getString(R.string.MissingCountry)),
        MissingCredentials(OIApplicationBase.context.getString(R.string.MissingCredentials)),
        MissingDates(OIApplicationBase.context.getString(R.string.MissingDates)),
        MissingDeviceConfigurationId(OIApplicationBase.context
            .getString(R.string.MissingDeviceConfigurationId)),
        MissingName(OIApplicationBase.context.getString(R.string.MissingName)),
        MissingOldPassword(OIApplicationBase.context.getString(R.string.MissingOldPassword)),
        MissingOrInvalidQuantity(OIApplicationBase.context
            .getString(R.string.missing_or_invalid_quantity)),
        MissingNewPassword(OIApplicationBase.context.getString(R.string.MissingNewPassword)),
        MissingReferentCode(OIApplicationBase.context.getString(R.string.MissingReferentCode)),
        MissingToken(OIApplicationBase.context.getString(R.string.MissingToken)),
        MissingUuid(OIApplicationBase.context.getString(R.string.MissingUuid)),
        MissingUserData(OIApplicationBase.context.getString(R.string.MissingUserData)),
        MissingUsername(OIApplicationBase.context.getString(R.string.MissingUsername)),
        NotAnEmailAddress(OIApplicationBase.context.getString(R.string.NotAnEmailAddress)),
        NotYourCart(OIApplicationBase.context.getString(R.string.NotYourCart)),
        NotYourDevice(OIApplicationBase.context.getString(R.string.NotYourDevice)),
        PasswordNoLowerCase(OIApplicationBase.context
            .getString(R.string.PasswordNoLowerCase)),
        PasswordNoSpecial(OIApplicationBase.context.getString(R.string.PasswordNoSpecial)),
        PasswordNoUpperCase(OIApplicationBase.context
            .getString(R.string.PasswordNoUpperCase)),
        PasswordTooShort(OIApplicationBase.context.getString(R.string.PasswordTooShort)),
        ReferentCodeNotFound(OIApplicationBase.context.getString(R.string.ReferentCodeNotFound)),
        TokenExpired(OIApplicationBase.context.getString(R.string.TokenExpired)),
        UnableToGenerateCodes(OIApplicationBase.context
            .getString(R.string.UnableToGenerateCodes)),
        UnableToGenerateToken(OIApplicationBase.context
            .getString(R.string.UnableToGenerateToken)),
        Unauthorized(OIApplicationBase.context.getString(R.string.Unauthorized)),
        UnconfirmedUser(OIApplicationBase.context.getString(R.string.UnconfirmedUser)),
        UniqueConstraintViolation(OIApplicationBase.context
            .getString(R.string.UniqueConstraintViolation)),
        UserAccessDisabled(OIApplicationBase.context.getString(R.string.UserAccessDisabled)),
        UserAlreadyConfirmed(OIApplicationBase.context
            .getString(R.string.UserAlreadyConfirmed)),
        UserBlocked(OIApplicationBase.context.getString(R.string.UserBlocked)),
        UserClosed(OIApplicationBase.context.getString(R.string.UserClosed)),
        UserDisabled(OIApplicationBase.context.getString(R.string.UserDisabled)),
        UsernameAlreadyRegistered(OIApplicationBase.context
            .getString(R.string.UsernameAlreadyRegistered)),
        UserNotFound(OIApplicationBase.context.getString(R.string.UserNotFound)),
        UserWaitingForConfirmation(OIApplicationBase.context
            .getString(R.string.UserWaitingForConfirmation)),
        UserUnconfirmed(OIApplicationBase.context.getString(R.string.UserUnconfirmed)),
        WrongPassword(OIApplicationBase.context.getString(R.string.WrongPassword))
    }

    /**
     * Leaves code at 200 and message null, so assign message before calling toString.
     */
    constructor()
    /**
     * This is the constructor newInstance uses. Because message is non-null here, toString on
     * objects built this way does not hit the null assertion.
     */
    constructor(code: Int, message: String) {
        this.code = code
        this.message = message
    }

    /**
     * Returns only the message, so string templates and UI code that print the object show the
     * localized text without the code. The !! assertion throws NullPointerException when message
     * is null.
     */
    override fun toString(): String {
        return message!!
    }

    /**
     * Prefixes the status code with one space between, so code 404 with message "Cart not found"
     * gives "404 Cart not found". A null message is printed as the text null, as in "200 null",
     * instead of throwing.
     */
    fun toFullErrorString(): String {
        return "$code $message"
    }

    companion object {
        val GENERIC_ERROR_CODE = 1000

        // Maps the server's "Error-Message" header to a localized message.
        fun getErrorMessage(res: Response<*>): String {
            // OkHttp's Headers lookup matches the header name case-insensitively and returns the
            // last value when the header repeats. It returns null when the header is absent, and
            // null reaches the else branch.
            val errorMessage = res.headers()["Error-Message"]
            // Each branch tests the header text for string equality with a constant's name and
            // returns that constant's preloaded message, and the first matching branch wins. A
            // value that matches no name, including null, yields the literal "Unknown error". That
            // literal is not read from resources, so it is not localized.
            return when (errorMessage) {
                // This is the first reference to MESSAGES in the method. If nothing has touched
                // the enum yet, the first call here triggers its initialization and loads every
                // localized string at once.
                MESSAGES.AccountAlreadyGenerated.name -> {
                    MESSAGES.AccountAlreadyGenerated.message
                }
                MESSAGES.AccountNotFound.name -> {
                    MESSAGES.AccountNotFound.message
                }
                MESSAGES.AuthenticationFailure.name -> {
                    MESSAGES.AuthenticationFailure.message
                }
                MESSAGES.CartAlreadyPayed.name -> {
                    MESSAGES.CartAlreadyPayed.message
                }
                MESSAGES.CartExpired.name -> {
                    MESSAGES.CartExpired.message
                }
                MESSAGES.CartNotFound.name -> {
                    MESSAGES.CartNotFound.message
                }
                MESSAGES.CartRemoved.name -> {
                    MESSAGES.CartRemoved.message
                }
                MESSAGES.ConfirmationTokenError.name -> {
                    MESSAGES.ConfirmationTokenError.message
                }
                MESSAGES.DeviceConfigurationNotFound.name -> {
                    MESSAGES.DeviceConfigurationNotFound.message
                }
                MESSAGES.DeviceNotFound.name -> {
                    MESSAGES.DeviceNotFound.message
                }
                MESSAGES.EmailAlreadyRegistered.name -> {
                    MESSAGES.EmailAlreadyRegistered.message
                }
                MESSAGES.IncoherentDates.name -> {
                    MESSAGES.IncoherentDates.message
                }
                MESSAGES.InvalidToken.name -> {
                    MESSAGES.InvalidToken.message
                }
                MESSAGES.IpBlocked.name -> {
                    MESSAGES.IpBlocked.message
                }
                MESSAGES.MissingCartId.name -> {
                    MESSAGES.MissingCartId.message
                }
                MESSAGES.MissingCoordinates.name -> {
                    MESSAGES.MissingCoordinates.message
                }
                MESSAGES.MissingCountry.name -> {
                    MESSAGES.MissingCountry.message
                }
                MESSAGES.MissingCredentials.name -> {
                    MESSAGES.MissingCredentials.message
                }
                MESSAGES.MissingDates.name -> {
                    MESSAGES.MissingDates.message
                }
                MESSAGES.MissingDeviceConfigurationId.name -> {
                    MESSAGES.MissingDeviceConfigurationId.message
                }
                MESSAGES.MissingName.name -> {
                    MESSAGES.MissingName.message
                }
                MESSAGES.MissingNewPassword.name -> {
                    MESSAGES.MissingNewPassword.message
                }
                MESSAGES.MissingOldPassword.name -> {
                    MESSAGES.MissingOldPassword.message
                }
                MESSAGES.MissingOrInvalidQuantity.name -> {
                    MESSAGES.MissingOrInvalidQuantity.message
                }
                MESSAGES.MissingReferentCode.name -> {
                    MESSAGES.MissingReferentCode.message
                }
                MESSAGES.MissingToken.name -> {
                    MESSAGES.MissingToken.message
                }
                MESSAGES.MissingUserData.name -> {
                    MESSAGES.MissingUserData.message
                }
                MESSAGES.MissingUsername.name -> {
                    MESSAGES.MissingUsername.message
                }
                MESSAGES.MissingUuid.name -> {
                    MESSAGES.MissingUuid.message
                }
                MESSAGES.NotAnEmailAddress.name -> {
                    MESSAGES.NotAnEmailAddress.message
                }
                MESSAGES.NotYourCart.name -> {
                    MESSAGES.NotYourCart.message
                }
                MESSAGES.NotYourDevice.name -> {
                    MESSAGES.NotYourDevice.message
                }
                MESSAGES.PasswordNoLowerCase.name -> {
                    MESSAGES.PasswordNoLowerCase.message
                }
                MESSAGES.PasswordNoSpecial.name -> {
                    MESSAGES.PasswordNoSpecial.message
                }
                MESSAGES.PasswordNoUpperCase.name -> {
                    MESSAGES.PasswordNoUpperCase.message
                }
                MESSAGES.PasswordTooShort.name -> {
                    MESSAGES.PasswordTooShort.message
                }
                MESSAGES.ReferentCodeNotFound.name -> {
                    MESSAGES.ReferentCodeNotFound.message
                }
                MESSAGES.TokenExpired.name -> {
                    MESSAGES.TokenExpired.message
                }
                MESSAGES.UnableToGenerateCodes.name -> {
                    MESSAGES.UnableToGenerateCodes.message
                }
                MESSAGES.Unauthorized.name -> {
                    MESSAGES.Unauthorized.message
                }
                MESSAGES.UnconfirmedUser.name -> {
                    MESSAGES.UnconfirmedUser.message
                }
                MESSAGES.UniqueConstraintViolation.name -> {
                    MESSAGES.UniqueConstraintViolation.message
                }
                MESSAGES.UserAccessDisabled.name -> {
                    MESSAGES.UserAccessDisabled.message
                }
                MESSAGES.UserAlreadyConfirmed.name -> {
                    MESSAGES.UserAlreadyConfirmed.message
                }
                MESSAGES.UserBlocked.name -> {
                    MESSAGES.UserBlocked.message
                }
                MESSAGES.UserClosed.name -> {
                    MESSAGES.UserClosed.message
                }
                MESSAGES.UserDisabled.name -> {
                    MESSAGES.UserDisabled.message
                }
                MESSAGES.UserUnconfirmed.name -> {
                    MESSAGES.UserUnconfirmed.message
                }
                MESSAGES.UserWaitingForConfirmation.name -> {
                    MESSAGES.UserWaitingForConfirmation.message
                }
                MESSAGES.UnconfirmedUser.name -> {
                    MESSAGES.UnconfirmedUser.message
                }
                MESSAGES.UsernameAlreadyRegistered.name -> {
                    MESSAGES.UsernameAlreadyRegistered.message
                }
                MESSAGES.UserNotFound.name -> {
                    MESSAGES.UserNotFound.message
                }
                MESSAGES.UnableToGenerateToken.name -> {
                    MESSAGES.UnableToGenerateToken.message
                }
                MESSAGES.WrongPassword.name -> {
                    MESSAGES.WrongPassword.message
                }
                else -> {
                    "Unknown error"
                }
            }
        }

        /**
         * Builds the error from a completed Retrofit response without reading its body: the code
         * comes from the HTTP status and the text only from the Error-Message header. For example,
         * a 401 response whose header is TokenExpired yields code 401 and the TokenExpired
         * resource string, while the same status with no header yields code 401 and "Unknown
         * error".
         */
        fun newInstance(response: Response<*>): ResponseError {
            val errorMessage = getErrorMessage(response)
            // Goes through the two-argument constructor, and getErrorMessage always returns a
            // non-null String, so message is never null on the result.
            return ResponseError(response.code(), errorMessage)
        }
    }
}
