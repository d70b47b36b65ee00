/*
 * Checks the event detail screen through shared helpers (login, eventsTab, openDetail, detailRow),
 * where row 0 is the header and later rows are questions. Each test opens one event by title and
 * follows what a tap leads to: an intent for the question pager, a blocked tap once the countdown
 * has run out, or navigation to the leaderboard. It then checks the test server's request log and
 * the state left in EventHelper and LeaderboardHelper.
 */
package com.elmebex.predictor.event

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.LeaderboardHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The event detail, its countdown and questions, and the event's ranking. */
class EventDetailTest : EventsTabBase() {

    /**
     * Reads the TextView with that id inside v as a plain String; the !! fails the test at once
     * when the row has no such view.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun detailShowsCountdownAndQuestionsAndATapOpensThatQuestion() {
        login()
        val screen = openDetail(eventsTab(), "Inter - Milan")
        val head = detailRow(0)
        assertEquals("Il derby della Madonnina", text(head, R.id.event_description))
        // While the event is playable, the date cell holds the countdown, so it must be neither
        // empty nor the not-playable text.
        assertTrue(text(head, R.id.tv_date).isNotEmpty() && text(head, R.id.tv_date) != string(R.string.non_piu_giocabile))
        assertEquals(View.GONE, head.findViewById<View>(R.id.button_purchase_event)!!.visibility)
        assertEquals("Chi vince il derby?", text(detailRow(1), R.id.question))
        // Row 3 minus the header row is question index 2, which the started intent must carry
        // under KEY_VALUE; -1 would mean the extra is missing.
        detailRow(3).performClick()
        val pager = shadowOf(screen).nextStartedActivity
        assertEquals(EventGamePagerHostActivity::class.java.name, pager.component!!.className)
        assertEquals(2, pager.getIntExtra(Constants.KEY_VALUE, -1))
    }

    @Test
    fun countdownTurnsTheEventUnplayableAndThenQuestionsStayClosed() {
        login()
        val list = eventsTab()
        val end = System.currentTimeMillis() + 2_000
        server.setEventEnd(101, end)
        val screen = openDetail(list, "Inter - Milan")
        assertTrue(text(detailRow(0), R.id.tv_date) != string(R.string.non_piu_giocabile))
        // Real time is slept until 100 ms past the end, and maxOf keeps the wait at 0 if the end
        // has already passed; settle then runs the app's pending work.
        Thread.sleep(maxOf(0, end - System.currentTimeMillis() + 100))
        settle(300)
        assertEquals(Event.STATUS.UNPLAYABLE, EventHelper.currentEvent!!.status)
        assertEquals(string(R.string.non_piu_giocabile), text(detailRow(0), R.id.tv_date))
        detailRow(1).performClick()
        settle()
        // A closed question starts no pager; the not-playable message appears in the window
        // instead.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(texts(screen.window.decorView).contains(string(R.string.levento_non_e_piu_giocabile)))
    }

    @Test
    fun rankingsButtonOpensTheEventLeaderboard() {
        login()
        eventsTab()
        val screen = openDetail(tab(2), "Inter - Juventus")
        val head = detailRow(0)
        assertEquals("78", text(head, R.id.button_points))
        head.findViewById<View>(R.id.button_rankings)!!.performClick()
        // The leaderboard opens by navigation inside the same activity, so the test waits on the
        // nav controller's destination rather than on a started intent.
        waitFor { screen.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.leaderboardDetailFragment }
        assertTrue(server.requests().contains("GET /api/v4/game/leaderboard/event?id=11&event=106"))
        assertEquals(REQUEST_MODE.ChampionshipPredictor, LeaderboardHelper.mode)
        assertEquals("Inter - Juventus", LeaderboardHelper.leaderboardDetail!!.name)
    }
}
