// Stand-in for firebase-analytics-ktx, which is not served: only the `Firebase.analytics`
// extension the app imports, backed by FirebaseAnalytics of firebase-analytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
