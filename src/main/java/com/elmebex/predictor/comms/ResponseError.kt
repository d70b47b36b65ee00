/*
 * Turns a Retrofit response into an error object that carries the HTTP status code and a
 * user-facing message chosen from the response's Error-Message header. The companion's newInstance
 * reads the status code and passes the response to getErrorMessage. That method compares the
 * header value with the names of the MESSAGES constants and returns the matching constant's
 * localized text, or the generic UnexpectedError string when nothing matches. The MESSAGES texts
 * are resolved through OIApplication.context, so that context must be ready before the enum is
 * first touched. toString returns the chosen message directly.
 */
package com.elmebex.predictor.comms

import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import retrofit2.Response

/**
 * Passes the status code and the resolved text up to the library base class, which holds them;
 * this subclass adds only the header-to-text mapping and the string form. It is open, so other
 * error types may extend it.
 */
open class ResponseError(code: Int, message: String) : com.elmebex.library.utils.comms.model.ResponseError(code, message) {

    /**
     * Members here are reachable without an instance, so callers can build an error straight from
     * a Response through newInstance.
     */
    companion object {
        /**
         * A fixed code of 1000, exposed on the companion, that lies outside the standard HTTP
         * status range and so cannot equal a standard status code copied by newInstance. It is a
         * val rather than a const, so Java callers read it through a getter on the companion.
         */
        val GENERIC_ERROR_CODE = 1000

        // Maps the server's "Error-Message" header to a localized message
        private fun getErrorMessage(res: Response<*>) = when(res.headers().get("Error-Message")) {
            // Each branch compares the raw header value with a constant's name exactly, case
            // included. For example, a header of CartExpired yields MESSAGES.CartExpired.message,
            // while cartexpired matches no branch. Evaluating these branches may be the first
            // touch of MESSAGES, which then builds all its constants at once and loads each of
            // their strings from OIApplication.context.
            MESSAGES.AlreadyExistingCart.name -> MESSAGES.AlreadyExistingCart.message
            MESSAGES.AuthenticationFailure.name -> MESSAGES.AuthenticationFailure.message
            MESSAGES.CannotBePayed.name -> MESSAGES.CannotBePayed.message
            MESSAGES.CannotTryVoteAgain.name -> MESSAGES.CannotTryVoteAgain.message
            MESSAGES.CartBelowMinimum.name -> MESSAGES.CartBelowMinimum.message
            MESSAGES.CartExpired.name -> MESSAGES.CartExpired.message
            MESSAGES.CartHasCartRowWrapperBelowMinimum.name -> MESSAGES.CartHasCartRowWrapperBelowMinimum.message
            MESSAGES.CartHasUnpurchasable.name -> MESSAGES.CartHasUnpurchasable.message
            MESSAGES.CartNotConfirmable.name -> MESSAGES.CartNotConfirmable.message
            MESSAGES.CartNotFound.name -> MESSAGES.CartNotFound.message
            MESSAGES.CartNotOpen.name -> MESSAGES.CartNotOpen.message
            MESSAGES.CartNotReviewable.name -> MESSAGES.CartNotReviewable.message
            MESSAGES.CartRowWrapperNotFound.name -> MESSAGES.CartRowWrapperNotFound.message
            MESSAGES.CartRowWrapperNotPreparable.name -> MESSAGES.CartRowWrapperNotPreparable.message
            MESSAGES.CartTooManyPoints.name -> MESSAGES.CartTooManyPoints.message
            MESSAGES.CustomerCoordinatesMissing.name -> MESSAGES.CustomerCoordinatesMissing.message
            MESSAGES.CustomerTimeSlotMissing.name -> MESSAGES.CustomerTimeSlotMissing.message
            MESSAGES.DeliveryAddressMissing.name -> MESSAGES.DeliveryAddressMissing.message
            MESSAGES.DeliveryTimeSlotMissing.name -> MESSAGES.DeliveryTimeSlotMissing.message
            MESSAGES.EmailAlreadyRegistered.name -> MESSAGES.EmailAlreadyRegistered.message
            MESSAGES.EventLocked.name -> MESSAGES.EventLocked.message
            MESSAGES.ErrorTwilioException.name -> MESSAGES.ErrorTwilioException.message
            MESSAGES.InvalidBirthDate.name -> MESSAGES.InvalidBirthDate.message
            MESSAGES.InvalidGender.name -> MESSAGES.InvalidGender.message
            MESSAGES.InvalidToken.name -> MESSAGES.InvalidToken.message
            MESSAGES.MinimumPurchasableQuantity.name -> MESSAGES.MinimumPurchasableQuantity.message
            MESSAGES.MaximumPurchasableQuantity.name -> MESSAGES.MaximumPurchasableQuantity.message
            MESSAGES.MissingBagCode.name -> MESSAGES.MissingBagCode.message
            MESSAGES.MissingBirthDate.name -> MESSAGES.MissingBirthDate.message
            MESSAGES.MissingChampionship.name -> MESSAGES.MissingChampionship.message
            MESSAGES.MissingCredentials.name -> MESSAGES.MissingCredentials.message
            MESSAGES.MissingEmail.name -> MESSAGES.MissingEmail.message
            MESSAGES.MissingGender.name -> MESSAGES.MissingGender.message
            MESSAGES.MissingHomeLeague.name -> MESSAGES.MissingHomeLeague.message
            MESSAGES.MissingInvitationCode.name -> MESSAGES.MissingInvitationCode.message
            MESSAGES.MissingIdentityConfirmationPictureId.name -> MESSAGES.MissingIdentityConfirmationPictureId.message
            MESSAGES.MissingName.name -> MESSAGES.MissingName.message
            MESSAGES.MissingNickname.name -> MESSAGES.MissingNickname.message
            MESSAGES.MissingPhoneNumber.name -> MESSAGES.MissingPhoneNumber.message
            MESSAGES.MissingPositionOnUser.name -> MESSAGES.MissingPositionOnUser.message
            MESSAGES.MissingQuantity.name -> MESSAGES.MissingQuantity.message
            MESSAGES.MissingToken.name -> MESSAGES.MissingToken.message
            MESSAGES.MissingVotePictureIds.name -> MESSAGES.MissingVotePictureIds.message
            MESSAGES.MustWaitToTryVoteAgain.name -> MESSAGES.MustWaitToTryVoteAgain.message
            MESSAGES.NicknameAlreadyRegistered.name -> MESSAGES.NicknameAlreadyRegistered.message
            MESSAGES.NoBagsInCartRowWrapper.name -> MESSAGES.NoBagsInCartRowWrapper.message
            MESSAGES.NotAnEmailAddress.name -> MESSAGES.NotAnEmailAddress.message
            MESSAGES.NotEnoughCredits.name -> MESSAGES.NotEnoughCredits.message
            MESSAGES.NotYourCart.name -> MESSAGES.NotYourCart.message
            MESSAGES.PayableNotFound.name -> MESSAGES.PayableNotFound.message
            MESSAGES.ProductAlreadyFavorite.name -> MESSAGES.ProductAlreadyFavorite.message
            MESSAGES.ProductNotFavorite.name -> MESSAGES.ProductNotFavorite.message
            MESSAGES.ProductNotFound.name -> MESSAGES.ProductNotFound.message
            MESSAGES.QuantityNotAllowed.name -> MESSAGES.QuantityNotAllowed.message
            MESSAGES.ResponseNotFound.name -> MESSAGES.ResponseNotFound.message
            MESSAGES.StoreNotFound.name -> MESSAGES.StoreNotFound.message
            MESSAGES.TokenExpired.name -> MESSAGES.TokenExpired.message
            MESSAGES.Unauthorized.name -> MESSAGES.Unauthorized.message
            MESSAGES.UniqueConstraintViolation.name -> MESSAGES.UniqueConstraintViolation.message
            MESSAGES.UnpurchasableProduct.name -> MESSAGES.UnpurchasableProduct.message
            MESSAGES.UserDisabled.name -> MESSAGES.UserDisabled.message
            MESSAGES.UserMustBeFemale.name -> MESSAGES.UserMustBeFemale.message
            // When the header is absent, get returns null, which equals no name, so control
            // reaches the else branch. That branch fetches the UnexpectedError text from the
            // context on each call, unlike the enum texts, which are fixed once. A new MESSAGES
            // constant also needs its own branch here, or its header value falls through to that
            // generic text.
            MESSAGES.ZoneConsultantNotFound.name -> MESSAGES.ZoneConsultantNotFound.message
            else -> OIApplication.context.getString(R.string.UnexpectedError)
        }

        /**
         * Copies the status code as it is, so a 404 whose header is NotYourCart gives code 404
         * with the NotYourCart text. Only the header picks the message; the status code plays no
         * part in that choice. Nothing here checks that the response failed, so a successful
         * response without the header still yields the generic message.
         */
        fun newInstance(response: Response<*>) = ResponseError(response.code(), getErrorMessage(response))

    }

    /**
     * Returns the message text itself, so string templates and logs show only the localized text,
     * without the code. The !! throws a NullPointerException if the base class holds a null
     * message.
     */
    override fun toString() = message!!

    /**
     * The constant names double as the values expected in the Error-Message header, so renaming a
     * constant changes which header value it matches. Each constant's text is read from resources
     * once, when the enum class is initialized, so a later change of language or context is not
     * reflected in these texts.
     */
    enum class MESSAGES(val message: String) {
        AlreadyExistingCart(OIApplication.context.getString(R.string.AlreadyExistingCart)),
        /**
         * Here, and at CartRowWrapperNotFound, InvalidToken, MissingToken, TokenExpired,
         * Unauthorized and UserDisabled, the resource name differs from the constant name. The
         * header key and the string resource key are therefore independent and must be changed
         * separately.
         */
        AuthenticationFailure(OIApplication.context.getString(R.string.utente_non_riconosciuto)),
        CannotBePayed(OIApplication.context.getString(R.string.CannotBePayed)),
        CannotTryVoteAgain(OIApplication.context.getString(R.string.CannotTryVoteAgain)),
        CartBelowMinimum(OIApplication.context.getString(R.string.CartBelowMinimum)),
        CartExpired(OIApplication.context.getString(R.string.CartExpired)),
        CartHasCartRowWrapperBelowMinimum(OIApplication.context.getString(R.string.CartHasCartRowWrapperBelowMinimum)),
        CartHasUnpurchasable(OIApplication.context.getString(R.string.CartHasUnpurchasable)),
        CartNotConfirmable(OIApplication.context.getString(R.string.CartNotConfirmable)),
        CartNotFound(OIApplication.context.getString(R.string.CartNotFound)),
        CartNotOpen(OIApplication.context.getString(R.string.CartNotOpen)),
        CartNotReviewable(OIApplication.context.getString(R.string.CartNotReviewable)),
        /**
         * Reads the CartRowNotFound resource rather than one named after the constant, so a
         * CartRowWrapperNotFound header shows that text.
         */
        CartRowWrapperNotFound(OIApplication.context.getString(R.string.CartRowNotFound)),
        CartRowWrapperNotPreparable(OIApplication.context.getString(R.string.CartRowWrapperNotPreparable)),
        CartTooManyPoints(OIApplication.context.getString(R.string.CartTooManyPoints)),
        CustomerCoordinatesMissing(OIApplication.context.getString(R.string.CustomerCoordinatesMissing)),
        CustomerTimeSlotMissing(OIApplication.context.getString(R.string.CustomerTimeSlotMissing)),
        DeliveryAddressMissing(OIApplication.context.getString(R.string.DeliveryAddressMissing)),
        DeliveryTimeSlotMissing(OIApplication.context.getString(R.string.DeliveryTimeSlotMissing)),
        EmailAlreadyRegistered(OIApplication.context.getString(R.string.EmailAlreadyRegistered)),
        ErrorTwilioException(OIApplication.context.getString(R.string.ErrorTwilioException)),
        EventLocked(OIApplication.context.getString(R.string.EventLocked)),
        InvalidBirthDate(OIApplication.context.getString(R.string.InvalidBirthDate)),
        InvalidGender(OIApplication.context.getString(R.string.InvalidGender)),
        InvalidToken(OIApplication.context.getString(R.string.token_presente_ma_non_valido)),
        MinimumPurchasableQuantity(OIApplication.context.getString(R.string.MinimumPurchasableQuantity)),
        MaximumPurchasableQuantity(OIApplication.context.getString(R.string.MaximumPurchasableQuantity)),
        MissingBagCode(OIApplication.context.getString(R.string.MissingBagCode)),
        MissingBirthDate(OIApplication.context.getString(R.string.MissingBirthDate)),
        MissingChampionship(OIApplication.context.getString(R.string.MissingChampionship)),
        MissingCredentials(OIApplication.context.getString(R.string.MissingCredentials)),
        MissingEmail(OIApplication.context.getString(R.string.MissingEmail)),
        MissingGender(OIApplication.context.getString(R.string.MissingGender)),
        MissingHomeLeague(OIApplication.context.getString(R.string.MissingHomeLeague)),
        MissingInvitationCode(OIApplication.context.getString(R.string.MissingInvitationCode)),
        MissingIdentityConfirmationPictureId(OIApplication.context.getString(R.string.MissingIdentityConfirmationPictureId)),
        MissingName(OIApplication.context.getString(R.string.MissingName)),
        MissingNickname(OIApplication.context.getString(R.string.MissingNickname)),
        MissingPhoneNumber(OIApplication.context.getString(R.string.MissingPhoneNumber)),
        MissingQuantity(OIApplication.context.getString(R.string.MissingQuantity)),
        MissingPositionOnUser(OIApplication.context.getString(R.string.MissingPositionOnUser)),
        MissingToken(OIApplication.context.getString(R.string.token_di_autenticazione_mancante)),
        MissingVotePictureIds(OIApplication.context.getString(R.string.MissingVotePictureIds)),
        MustWaitToTryVoteAgain(OIApplication.context.getString(R.string.MustWaitToTryVoteAgain)),
        NicknameAlreadyRegistered(OIApplication.context.getString(R.string.NicknameAlreadyRegistered)),
        NoBagsInCartRowWrapper(OIApplication.context.getString(R.string.NoBagsInCartRowWrapper)),
        NotAnEmailAddress(OIApplication.context.getString(R.string.NotAnEmailAddress)),
        NotEnoughCredits(OIApplication.context.getString(R.string.NotEnoughCredits)),
        NotYourCart(OIApplication.context.getString(R.string.NotYourCart)),
        PayableNotFound(OIApplication.context.getString(R.string.PayableNotFound)),
        ProductAlreadyFavorite(OIApplication.context.getString(R.string.ProductAlreadyFavorite)),
        ProductNotFavorite(OIApplication.context.getString(R.string.ProductNotFavorite)),
        ProductNotFound(OIApplication.context.getString(R.string.ProductNotFound)),
        QuantityNotAllowed(OIApplication.context.getString(R.string.QuantityNotAllowed)),
        ResponseNotFound(OIApplication.context.getString(R.string.ResponseNotFound)),
        StoreNotFound(OIApplication.context.getString(R.string.StoreNotFound)),
        TokenExpired(OIApplication.context.getString(R.string.token_scaduto)),
        Unauthorized(OIApplication.context.getString(R.string.nessuna_autenticazione_valida_fornita)),
        UniqueConstraintViolation(OIApplication.context.getString(R.string.UniqueConstraintViolation)),
        UnpurchasableProduct(OIApplication.context.getString(R.string.UnpurchasableProduct)),
        UserDisabled(OIApplication.context.getString(R.string.utente_e_stato_disabilitato)),
        UserMustBeFemale(OIApplication.context.getString(R.string.UserMustBeFemale)),
        ZoneConsultantNotFound(OIApplication.context.getString(R.string.ZoneConsultantNotFound))
    }
}
