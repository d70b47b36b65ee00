/*
 * Tests the explore tab and the purchase screens it reaches, using the HomeScreens helpers over
 * Home and the fake server. Browsing goes from season pass to world pass to championship to its
 * events. At each level the test checks the navigation destination and the exact requests sent.
 * Purchases tap the buy-all button and confirm the price, then check the dialog text, the store
 * screen or the per-endpoint request counts; credits and subscriptions are set on the server by
 * the test. The rest checks that the billing screens buy nothing without a Play store, and that
 * the explore tour opens on the first visit only.
 */
package com.elmebex.predictor.explore

import android.view.View
import android.widget.TextView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.InAppPurchaseProduct
import com.elmebex.predictor.home.HomeScreens
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.explore.OnboardingExploreHostActivity
import com.elmebex.predictor.ui.explore.OnboardingExploreStartingActivity
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity
import com.elmebex.predictor.utils.Constants
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ExploreTest : HomeScreens() {

    /**
     * Starts Home, switches to the explore tab, and returns the Home activity.
     */
    private fun explore(): HomeActivity = startHome().get().also { tab(it, R.id.navigation_explore) }

    /**
     * Taps each text in turn, going one level deeper per text.
     */
    private fun open(home: HomeActivity, vararg rows: String) = rows.forEach { tap(home.window.decorView, it) }

    /**
     * Searches the whole window for the buy-all button; it is cast to TextView so its label can be
     * read.
     */
    private fun buyAll(home: HomeActivity): TextView = find(home.window.decorView) { it.id == R.id.button_buy_all } as TextView

    /** Taps the screen's buy button and confirms the price. */
    private fun buy(home: HomeActivity) {
        buyAll(home).performClick()
        // The 300 ms let the price confirmation appear before answer() confirms it.
        settle(300)
        answer()
    }

    @Test
    fun browsePasses() {
        val home = explore()
        assertTrue(texts(home).containsAll(listOf("Pass Motori", "Pass Completo")))
        open(home, "Pass Completo")
        assertEquals(R.id.worldPassExploreFragment, destination(home))
        // calls filters the request log by substring, so this shows exactly one world-passes
        // request, for season pass 2.
        assertEquals(listOf("GET /api/v4/game/world-passes?seasonPass=2"), calls("world-passes"))
        assertTrue(texts(home).containsAll(listOf("Mondo Motori", "Mondo Tennis")))
        open(home, "Mondo Motori")
        assertEquals(R.id.championshipPassExploreFragment, destination(home))
        assertEquals(listOf("GET /api/v4/game/championships?worldPass=2"), calls("game/championships"))
        open(home, "Formula 1")
        assertEquals(R.id.eventPassExploreFragment, destination(home))
        assertEquals(listOf("GET /api/v4/game/events?mode=c&championship=21"), calls("mode=c"))
        assertTrue(texts(home).containsAll(listOf("GP d'Italia", "GP di Monaco")))
        open(home, "GP d'Italia")
        assertEquals(EventDetailHostActivity::class.java.name, next(home).component!!.className)
        // Tapping an event sets EventHelper.currentEvent before the detail screen is asked for.
        assertEquals(102L, EventHelper.currentEvent!!.id)
    }

    /** A canceled or closed-to-predictions event of the list tells why and doesn't open. */
    @Test
    fun eventsThatCantBePlayed() {
        // 102 becomes canceled. 109 stays playable, but its end is one second in the past, so it
        // is closed to predictions.
        server.setEventStatus(102, "canceled")
        server.setEventEnd(109, System.currentTimeMillis() - 1000)
        server.setEventStatus(109, "playable")
        val home = explore()
        open(home, "Pass Motori", "Mondo Motori", "Formula 1")
        open(home, "GP d'Italia")
        assertTrue(texts(home).contains(home.getString(R.string.evento_annullato)))
        open(home, "GP di Monaco")
        assertTrue(texts(home).contains(home.getString(R.string.evento_non_piu_disponibile)))
        // Neither event starts a screen or fetches its detail.
        assertNull(shadowOf(home).nextStartedActivity)
        assertTrue(calls("game/event?").isEmpty())
    }

    /**
     * Without credits the server answers 402 and the app offers credits (InAppPurchaseActivity); with the credits
     * (given by the test) each pass unlocks: the championship, its world, the season pass.
     */
    @Test
    fun buyPassesWithCredits() {
        login()
        val home = explore()
        open(home, "Pass Completo", "Mondo Tennis", "ATP Tour")
        // Each pair gives the price on the button and the endpoint it calls. Starting in ATP Tour,
        // the loop buys the championship for 8. Back leads to the world for 10, then to the season
        // pass for 45.
        for ((credits, path) in listOf(8L to "buy-championship", 10L to "buy-world-pass", 45L to "buy-season-pass")) {
            assertEquals(home.getString(R.string.sblocca_tutto, credits), buyAll(home).text.toString())
            buy(home)
            // With no credits the first attempt is refused and the not-enough-credits dialog
            // appears.
            assertEquals(home.getString(R.string.non_hai_abbastanza_crediti), dialogTexts().last().first())
            answer()
            val offer = next(home)
            assertEquals(InAppPurchaseActivity::class.java.name, offer.component!!.className)
            assertEquals(3, offer.getParcelableArrayListExtra<InAppPurchaseProduct>(Constants.KEY_VALUE)!!.size)
            // Giving exactly the price leaves 0 after the purchase.
            server.giveCredits(PLAYER, credits)
            buy(home)
            answer()
            assertEquals(home.getString(R.string.contenuto_sbloccato), buyAll(home).text.toString())
            assertFalse(buyAll(home).isEnabled)
            assertEquals(0L, server.credits(PLAYER))
            // Two calls per endpoint: the refused attempt and the accepted one.
            assertEquals(2, calls(path).size)
            // Back returns to the level above, whose pass is the next one bought.
            home.onBackPressedDispatcher.onBackPressed()
            settle()
        }
    }

    /**
     * Logged out, the server refuses the purchase; owned meanwhile (here: a subscription, which owns every pass), the
     * championship, the world and the season pass shown as locked answer 409 and each screen says it's already bought.
     */
    @Test
    fun purchaseRefused() {
        val home = explore()
        open(home, "Pass Motori")
        buy(home)
        // Logged out, the refusal shows as on-screen text with no dialog.
        assertTrue(texts(home).contains("Authentication token missing"))
        assertTrue(dialogs().isEmpty())
        open(home, "Mondo Motori", "Formula 1")
        login()
        server.giveSubscription(PLAYER, 30)
        for ((title, path) in listOf(R.string.championship_già_acquistato to "buy-championship",
                R.string.world_già_acquistato to "buy-world-pass", R.string.season_pass_già_acquistato to "buy-season-pass")) {
            buy(home)
            assertEquals(home.getString(title), dialogTexts().last().first())
            answer()
            assertTrue(dialogs().isEmpty())
            home.onBackPressedDispatcher.onBackPressed()
            settle()
        }
        // Season pass counts 2: the logged-out attempt on "Pass Motori" plus the 409. Championship
        // and world were tried only after login, once each.
        assertEquals(listOf(1, 1, 2), listOf("buy-championship", "buy-world-pass", "buy-season-pass").map { calls(it).size })
    }

    /** Buying credits: the real billing library finds no Play store here, so nothing can be bought. */
    @Test
    fun buyCredits() {
        login()
        val home = startHome().get()
        list(home).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        find(home.window.decorView) { it.id == R.id.button_purchase_credits }.performClick()
        settle()
        val screen = start<InAppPurchaseActivity>(next(home))
        assertTrue(texts(screen).contains("Servizio momentaneamente disconnesso"))
        // No purchase or setup request reaches the server, and the credits stay at 0.
        assertTrue(calls("android-purchase").isEmpty() && calls("play-store/set-up").isEmpty())
        assertEquals(0L, server.credits(PLAYER))
    }

    @Test
    fun subscribe() {
        login()
        val home = startHome().get()
        list(home).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        find(home.window.decorView) { it.id == R.id.button_season_pass }.performClick()
        settle()
        val screen = start<SubscriptionsActivity>(next(home))
        assertTrue(texts(screen).contains("Servizio momentaneamente disconnesso"))
        assertEquals(2, screen.adapter.itemCount)
        // The stored user has no subscription expiry, so nothing was subscribed.
        assertNull(server.user(PLAYER).let { if (it.contains("subscription_expiration_date")) it else null })
        // The redeem-code sheet (its button is laid out invisible in the list's footer): Cancel closes it.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.button_promocode)!!.performClick()
        settle(300)
        val sheet = dialogs().last() as BottomSheetDialog
        sheet.findViewById<View>(R.id.button_cancel)!!.performClick()
        settle(300)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun exploreTour() {
        prefs.edit().putInt(Constants.KEY_WHATSNEW_VERSION, 48).apply()
        val home = startHome(seen = false).get()
        tab(home, R.id.navigation_explore)
        // The first visit to the explore tab starts the tour's opening screen.
        val starting = start<OnboardingExploreStartingActivity>(next(home))
        starting.findViewById<View>(R.id.button_start_onboarding)!!.performClick()
        assertTrue(starting.isFinishing)
        // turned as it opens, the tour goes on
        val tour = rotate(build(OnboardingExploreHostActivity::class.java, next(starting)).setup())
        // The pager holds pages f0 to f2: the first two go on with Next, and the last ends the
        // tour.
        for (page in 0..2) {
            val view = tour.supportFragmentManager.findFragmentByTag("f$page")!!.requireView()
            view.findViewById<View>(if (page < 2) R.id.button_next else R.id.button_end)!!.performClick()
            settle(300)
        }
        assertTrue(tour.isFinishing)
        // The default is true, so the check passes only if the tour stored false.
        assertFalse(prefs.getBoolean(Constants.KEY_FIRST_LAUNCH_EXPLORE, true))
        // Seen: the tab doesn't open it again, its info button does.
        tab(home, R.id.navigation_home)
        tab(home, R.id.navigation_explore)
        // No screen starts on the second visit.
        assertNull(shadowOf(home).nextStartedActivity)
        shadowOf(home).clickMenuItem(R.id.action_info)
        assertEquals(OnboardingExploreStartingActivity::class.java.name, next(home).component!!.className)
    }
}
