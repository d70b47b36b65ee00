/*
 * Gathers the app's shared string keys, intent actions, notification channel values, contact
 * addresses and HTTP authorization header values in one singleton. All members are set when the
 * object is first accessed. At that point the Basic header is encoded once, and the error mail
 * subject is read through OIApplication.context. AUTH_HEADER is the only value rebuilt later,
 * through buildAuthHeader.
 */
package com.elmebex.predictor.utils

import android.util.Base64

import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R

object Constants {

    private val TAG = Constants::class.java.simpleName

    // Actions
    const val ACTION_NEW_CATEGORY_POST = "com.elmebex.predictor.ACTION_NEW_CATEGORY_POST"
    const val ACTION_MATCH_RESULT = "com.elmebex.predictor.ACTION_MATCH_RESULT"

    // Notification
    val CHANNEL_ID_GENERAL = "predictor_GENERAL"
    val CHANNEL_GENERAL_NAME = "Canale generale Predictor"
    val CHANNEL_GENERAL_DESCRIPTION = "Canale notifiche Predictor"


    // Intent
    val REQUEST_CODE_NEW_EVENT_NOTIFICATION = 827

    // API
    var AUTHORIZATION_HEADER_PATTERN = "Bearer %s"
    /**
     * Exposes AUTH_HEADER to Java callers as a plain static field, without getter or setter.
     */
    @JvmField
    var AUTH_HEADER = ""
    var AUTH_USERNAME = ""
    var AUTH_PASSWORD = ""
    /**
     * Built once, when the object is initialized, from the values AUTH_USERNAME and AUTH_PASSWORD
     * hold at that moment. Assigning them later does not change this header. NO_WRAP keeps the
     * Base64 text on a single line, so no line break ends up inside the header value.
     */
    var AUTH_BASE64_ENCODED_HEADER = "Basic " + Base64.encodeToString(
        String.format("%s:%s", AUTH_USERNAME, AUTH_PASSWORD).toByteArray(),
        Base64.NO_WRAP
    )

    // Preferences
    val PREF_KEY_ONBOARDING_ALREADY_VISITED = "onBoardingAlreadyVisited"

    // Keys
    val KEY_NOTIFICATION_ID = "notificationIdentifier"
    val KEY_FCM_DEVICE_TOKEN = "fcmDeviceToken"
    val KEY_PREFERENCES_HOLDER = "preferenceHolder"
    val KEY_USER_TOKEN = "userToken"

    val KEY_MENU_ELEMENT = "menuElement"

    val KEY_FIRST_LAUNCH = "firstLaunch"
    val KEY_FIRST_LAUNCH_EXPLORE = "firstLaunchExplore"
    val KEY_SIGNUP_PROCESS_COMPLETED = "signupProcessCompleted"
    val KEY_WHATSNEW_VERSION = "whatsNewVersion"
    val KEY_WELCOME_SHOWN = "welcomeShown"

    val KEY_SHOW_STORIES = "showStories"
    val KEY_OPEN_PROFILE_EDIT = "openProfileEdit"
    val KEY_REQUEST_PERMISSIONS = "requestPermissions"
    val KEY_CATEGORY = "feedListCategory"
    val KEY_USER_ID = "userId"
    val KEY_POST_ID = "postId"
    val KEY_EVENT = "event"
    val KEY_SPORT_ID = "sportId"
    val KEY_WORLD_ID = "worldId"
    val KEY_CHAMPIONSHIP_ID = "championshipId"
    val KEY_POST_LINK = "postLink"
    val KEY_STORIES = "stories"
    val KEY_POSITION = "position"
    val KEY_TITLE = "title"
    val KEY_HASHTAG = "hashtag"
    val KEY_LIST = "list"
    val KEY_POST = "post"
    val KEY_REACTIONS = "reactions"
    val KEY_STATUS = "status"
    val KEY_USER = "user"
    val KEY_BODY = "body"
    val KEY_PAGE = "page"

    // Seasonpass
    val KEY_SEASON_PASS_ID = "seasonPassId"
    val KEY_SEASON_PASS_NAME = "seasonPassName"

    // FEED
    val KEY_POPUPS = "popups"

    val KEY_TYPE = "type"
    val KEY_VALUE = "value"
    val KEY_VALUE2 = "value2"
    val KEY_PAGE_URL = "pageUrl"
    val KEY_ELMEBEX_LUNEDI = "gotoElmebexLunedi"
    val KEY_ISHOMELEAGUE = "isHomeLeague"
    val KEY_PATH = "path"
    val KEY_ADDRESS = "address"
    val KEY_MODE = "mode"
    val KEY_ID = "id"
    val KEY_STANDARD = "standard"
    val KEY_STANDALONE = "standalone"
    val KEY_STEP = "step"
    val KEY_FRAGMENT = "fragment"
    val KEY_CLOSE = "close"


    // Mail addresses
    val EMAIL_ADDRESSES_SEGNALAZIONE_ARRAY = arrayOf(
        "support@mail.example"
    )

    val EMAIL_CONTACTS_ARRAY = arrayOf(
        "info@mail.example"
    )


    /**
     * Resolved from resources during object initialization, so OIApplication.context must already
     * be usable on the first access to any member of Constants.
     */
    val MAIL_ERROR_SUBJECT = OIApplication.context.getString(R.string.email_error_subject)

    /**
     * Substitutes the token into AUTHORIZATION_HEADER_PATTERN and overwrites AUTH_HEADER. For
     * example, token "abc" with the current pattern gives "Bearer abc". Code that reads
     * AUTH_HEADER sees the new value only after this call.
     */
    fun buildAuthHeader(token: String) {
        AUTH_HEADER = String.format(AUTHORIZATION_HEADER_PATTERN, token)
    }

}
