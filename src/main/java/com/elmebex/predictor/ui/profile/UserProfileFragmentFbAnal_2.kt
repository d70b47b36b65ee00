package com.elmebex.predictor.ui.profile

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * UserProfileFragment.fbAnal
 *
 */
internal object UserProfileFragmentFbAnal_2 : () -> FirebaseAnalytics {
    /**
     * Returns the Firebase Analytics singleton each time it is invoked.
     */
    override fun invoke() = Firebase.analytics
}
