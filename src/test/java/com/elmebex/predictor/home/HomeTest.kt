package com.elmebex.predictor.home

import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

class HomeTest : AppTest() {

    fun all(v: android.view.View): List<String> {
        val out = ArrayList<String>()
        if (v is android.widget.TextView && v.isShown) out.add(v.text.toString())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) out.addAll(all(v.getChildAt(i)))
        return out
    }
    fun settle(ms: Int = 2000) { repeat(ms / 50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) } }
    fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { all(it.window!!.decorView) }

    @Test
    fun explore() {
        val app = RuntimeEnvironment.getApplication()
        val ctl = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = ctl.get()
        settle()
        println("REQ " + server.requests())
        println("STARTED " + shadowOf(home).nextStartedActivity)
        println("DIALOGS " + dialogs())
        println("TEXTS " + all(home.window.decorView))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(Constants.KEY_WHATSNEW_VERSION, 48).apply()
        login("veteran@example.com")
        ctl.pause().stop().restart().start().resume()
        settle()
        println("REQ1 " + server.requests())
        println("STARTED1 " + shadowOf(home).nextStartedActivity)
        println("DIALOGS1 " + dialogs())
        println("TEXTS1 " + all(home.window.decorView))
        home.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.navigation_explore
        settle()
        println("REQ2 " + server.requests())
        println("STARTED2 " + shadowOf(home).nextStartedActivity)
        println("TEXTS2 " + all(home.window.decorView))
        println("TOOLBAR " + home.findViewById<android.view.View>(R.id.toolbar)!!.visibility)
    }

    @Test
    fun billing() {
        ShadowLog.stream = System.out
        login()
        var products: ArrayList<com.elmebex.predictor.comms.model.InAppPurchaseProduct>? = null
        InAppPurchaseHelper.getIAPProducts { p, e -> products = p; println("IAPERR $e") }
        waitFor { products != null }
        println("PRODUCTS " + products)
        val iap = Robolectric.buildActivity(InAppPurchaseActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), InAppPurchaseActivity::class.java).putParcelableArrayListExtra(Constants.KEY_VALUE, products)).setup().get()
        settle()
        println("IAPTEXTS " + all(iap.window.decorView))
        val subs = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        settle()
        println("SUBTEXTS " + all(subs.window.decorView))
    }

    @Test
    fun probe() {
        val act = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val bc = com.android.billingclient.api.BillingClient.newBuilder(act).enablePendingPurchases().setListener { _, _ -> }.build()
        bc.startConnection(object : com.android.billingclient.api.BillingClientStateListener {
            override fun onBillingServiceDisconnected() { println("PROBE disconnected") }
            override fun onBillingSetupFinished(r: com.android.billingclient.api.BillingResult) { println("PROBE setup " + r.responseCode + " " + r.debugMessage + " ready=" + bc.isReady) }
        })
        settle()
        println("PROBE state " + bc.connectionState + " ready " + bc.isReady)
        bc.queryProductDetailsAsync(com.android.billingclient.api.QueryProductDetailsParams.newBuilder().setProductList(listOf(com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder().setProductId("x").setProductType("inapp").build())).build()) { r, l -> println("PROBE query " + r.responseCode + " " + r.debugMessage) }
        settle()
    }

    @Test
    fun push() {
        login()
        val svc = Robolectric.buildService(com.elmebex.predictor.utils.FirebaseMessagingService::class.java).create().get()
        svc.onMessageReceived(RemoteMessage.Builder("x@gcm").addData("type", "event").addData("event_id", "101").build())
        val nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
        println("NOTIFS " + nm.allNotifications)
        val n = nm.allNotifications.first()
        val pi = shadowOf(n.contentIntent)
        println("PI " + pi.savedIntent + " " + pi.savedIntent.extras)
        svc.onNewToken("tok123")
        settle()
        println("REQ " + server.requests())
    }
}
