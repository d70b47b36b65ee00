/*
 * Tests buying the pro event "GP d'Italia" from the events tab against the fake server: with
 * enough credits, with too few (which leads to the store), with an already-owned event, while
 * logged out, and through the season pass button. Each test first sets the server state (login,
 * credits, subscription) and opens the detail with openDetail. It then taps the detail's buttons,
 * runs the looper with settle, and confirms dialogs with dialogOk. Finally it checks the screen,
 * EventHelper.currentEvent, and the server's credit counters and request log.
 */
package com.elmebex.predictor.event

import android.app.Activity
import android.view.View
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.InAppPurchaseProduct
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Unlocking a pro event with credits, and the season pass. */
class EventUnlockTest : EventsTabBase() {

    /**
     * The button sits in the detail list's first row, and detailRow scrolls that row into view
     * before the lookup; the !! fails the test if the row has no such button.
     */
    private fun purchaseButton() = detailRow(0).findViewById<View>(R.id.button_purchase_event)!!

    @Test
    fun creditsUnlockTheEvent() {
        login()
        // The event costs 5 credits (the logged-out test's confirmation asks for 5), so 8 − 5
        // leaves the 3 asserted after the purchase.
        server.giveCredits(PLAYER, 8)
        val list = eventsTab()
        val screen = openDetail(list, "GP d'Italia")
        purchaseButton().performClick()
        settle()
        dialogOk()
        waitFor { dialogTitle() == string(R.string.hai_acquistato_s, "GP d'Italia") }
        assertEquals(3, server.credits(PLAYER))
        assertTrue(EventHelper.currentEvent!!.unlocked)
        settle()
        assertEquals(View.GONE, purchaseButton().visibility)
        // Closed with the toolbar's X, the list's row is unlocked too.
        dialogOk()
        shadowOf(screen).clickMenuItem(android.R.id.home)
        // Robolectric does not pass a finished screen's result back by itself, so the test hands
        // the canceled result to Home; only then is the list's row checked.
        shadowOf(home).receiveResult(screen.intent, Activity.RESULT_CANCELED, null)
        assertTrue(list.adapter.items.first { it.title == "GP d'Italia" }.unlocked)
    }

    @Test
    fun tooFewCreditsOpenTheStoreAndABoughtEventSaysSo() {
        login()
        val screen = openDetail(eventsTab(), "GP d'Italia")
        purchaseButton().performClick()
        settle()
        dialogOk()
        waitFor { dialogTitle() == string(R.string.non_hai_abbastanza_crediti) }
        dialogOk()
        // The store opens only after the products request answers. peekNextStartedActivity polls
        // without consuming the intent, and nextStartedActivity then takes it.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(InAppPurchaseActivity::class.java.name, store.component!!.className)
        assertEquals(3, store.getParcelableArrayListExtra<InAppPurchaseProduct>(Constants.KEY_VALUE)!!.size)
        assertTrue(server.requests().contains("GET /api/v4/game/store/android-products"))
        // Unlocked meanwhile (a season pass bought elsewhere): the server answers 409.
        server.giveSubscription(PLAYER, 30)
        purchaseButton().performClick()
        settle()
        dialogOk()
        waitFor { dialogTitle() == string(R.string.event_già_acquistato) }
        assertEquals(0, server.credits(PLAYER))
        assertFalse(EventHelper.currentEvent!!.unlocked)
    }

    @Test
    fun loggedOutPurchaseAsksToLogInFirst() {
        val screen = openDetail(eventsTab(), "GP d'Italia")
        purchaseButton().performClick()
        // The login screen starts straight from the tap, before any network call, so the intent
        // can be read without waiting.
        val loginIntent = shadowOf(screen).nextStartedActivity
        assertEquals(LoginHostActivity::class.java.name, loginIntent.component!!.className)
        assertFalse(server.requests().any { it.contains("buy-event") })
        login()
        // Delivering RESULT_OK after logging in resumes the purchase, and the confirmation dialog
        // appears with the 5-credit price in its subtitle.
        shadowOf(screen).receiveResult(loginIntent, Activity.RESULT_OK, null)
        settle()
        assertEquals(string(R.string.vuoi_usare_n_crediti_per_acquistare_levento_selezionato, 5L),
            dialog().findViewById<android.widget.TextView>(R.id.subtitle)!!.text.toString())
    }

    @Test
    fun seasonPassButtonOpensSubscriptions() {
        login()
        val screen = openDetail(eventsTab(), "GP d'Italia")
        detailRow(0).findViewById<View>(R.id.button_season_pass)!!.performClick()
        val subscriptions = shadowOf(screen).nextStartedActivity
        assertEquals(SubscriptionsActivity::class.java.name, subscriptions.component!!.className)
        // The detail goes through pause and stop while the subscriptions screen runs, and back
        // through restart, start and resume after it, as when the user leaves and returns.
        detail.pause().stop()
        Robolectric.buildActivity(SubscriptionsActivity::class.java, subscriptions).setup().get().finish()
        shadowOf(screen).receiveResult(subscriptions, Activity.RESULT_CANCELED, null)
        detail.restart().start().resume()
        settle()
        // Back on the detail: drawn again, nothing fetched again.
        assertEquals(View.VISIBLE, purchaseButton().visibility)
        // A single fetch of event 102 shows that coming back redraws the detail without loading it
        // again.
        assertEquals(1, server.requests().count { it == "GET /api/v4/game/event?event=102" })
    }
}
