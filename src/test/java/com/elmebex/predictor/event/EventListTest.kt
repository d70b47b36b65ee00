/*
 * Checks the events tab's three lists against the test server: tab 0 asks for mode n, tab 1
 * (waiting) for mode w and tab 2 (played) for mode p. When logged in, all three load their first
 * page. When logged out, only the first loads, and the others show a login row whose result
 * reloads the list. Scrolling asks for the next page, a pull to refresh starts again from page 1,
 * and tapping an event fetches it before its detail opens.
 */
package com.elmebex.predictor.event

import android.app.Activity
import android.widget.Button
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmebex.predictor.R
import com.elmebex.predictor.ui.event.playable.standings.StandingsEventDetailHostActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The events tab's three lists, paging and pull to refresh, and the choice of detail screen. */
class EventListTest : EventsTabBase() {

    @Test
    fun threeListsOfTheLoggedUser() {
        login()
        val playable = eventsTab()
        assertEquals(listOf("Inter - Milan", "GP d'Italia", "Real Madrid - Inter", "Classifica finale Serie A"), titles(playable))
        // The pro event's row shows its lock.
        assertTrue(row(recycler(playable.requireView()), 1).findViewById<android.view.View>(R.id.image_lock)!!.isShown)
        assertEquals(listOf("Napoli - Juventus"), titles(tab(1)))
        assertEquals(listOf("Inter - Juventus"), titles(tab(2)))
        // Each list asks for page 1 of its own mode, so the log holds three such requests.
        assertTrue(server.requests().containsAll(listOf("mode=n", "mode=w", "mode=p").map { "GET /api/v4/game/events?$it&page=1" }))
        // turned, the re-created lists keep their modes
        home = rotate(homeScreen)
        // tab(1) is looked up again after home is replaced, so it reads the re-created fragment.
        assertEquals(listOf("Napoli - Juventus"), titles(tab(1)))
    }

    @Test
    fun loggedOutWaitingAndPlayedStayEmptyAndOfferLogin() {
        // When logged out, the playable list still loads, here with five rows.
        assertEquals(5, eventsTab().adapter.items.size)
        assertTrue(tab(2).adapter.items.isEmpty())
        val waiting = tab(1)
        assertTrue(waiting.adapter.items.isEmpty())
        // Neither the waiting nor the played list makes a request while logged out, which is why
        // both stay empty.
        assertFalse(server.requests().any { it.contains("mode=w") || it.contains("mode=p") })
        // Position 0 of the empty waiting list is a row holding the login button.
        row(recycler(waiting.requireView()), 0).findViewById<Button>(R.id.button_login)!!.performClick()
        val loginIntent = shadowOf(home).nextStartedActivity
        assertEquals(LoginHostActivity::class.java.name, loginIntent.component!!.className)
        // Back from a successful login, the list loads.
        login()
        // The result for that same login intent is handed back to home, and the waiting list then
        // fills.
        shadowOf(home).receiveResult(loginIntent, Activity.RESULT_OK, null)
        waitFor { waiting.adapter.items.isNotEmpty() }
        assertEquals(listOf("Napoli - Juventus"), titles(waiting))
    }

    @Test
    fun pagesFollowTheScrollAndPullToRefreshStartsAgain() {
        // With five events per page, and event 104 made playable for ten more days (10 ×
        // 86,400,000 ms), the list holds six events, one more than page 1 carries.
        server.setPageSize(5)
        server.setEventStatus(104, "playable")
        server.setEventEnd(104, System.currentTimeMillis() + 10 * 86_400_000L)
        val playable = eventsTab()
        // A 50 px scroll is enough for the list to ask for page 2, which brings the sixth title.
        recycler(playable.requireView()).scrollBy(0, 50)
        waitFor { playable.adapter.items.size == 6 }
        assertTrue(server.requests().contains("GET /api/v4/game/events?mode=n&page=2"))
        assertEquals(listOf("Napoli - Juventus", "Inter - Milan", "GP d'Italia", "Real Madrid - Inter", "Classifica finale Serie A", "Roma - Lazio"), titles(playable))
        // Pulled down, the list starts again from page 1 and shows what changed meanwhile.
        server.setEventStatus(108, "closed")
        val before = server.requests().size
        val swiper = playable.requireView().findViewById<SwipeRefreshLayout>(R.id.swiper)!!
        // SwipeRefreshLayout keeps its listener in the private mListener field, so it is read by
        // reflection and onRefresh is called directly, as a pull gesture would.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").run { isAccessible = true; get(swiper) as SwipeRefreshLayout.OnRefreshListener }.onRefresh()
        // A new request alone does not show that the new page is displayed, so the list must also
        // hold items again.
        waitFor { server.requests().size > before && playable.adapter.items.isNotEmpty() }
        assertEquals("GET /api/v4/game/events?mode=n&page=1", server.requests()[before])
        // Page 1 now gives five titles, one fewer than before, after event 108 was closed on the
        // server.
        assertEquals(listOf("Napoli - Juventus", "Inter - Milan", "GP d'Italia", "Classifica finale Serie A", "Roma - Lazio"), titles(playable))
    }

    @Test
    fun aStandingsEventOpensTheStandingsDetail() {
        // tapEvent returns the intent the tap started; before it, the app fetched event 103.
        val intent = tapEvent(eventsTab(), "Classifica finale Serie A")
        assertEquals(StandingsEventDetailHostActivity::class.java.name, intent.component!!.className)
        assertTrue(server.requests().contains("GET /api/v4/game/event?event=103"))
    }
}
