/*
 * Tests standings events 103 and 110 end to end. Playing one means ordering the teams by tapping
 * and dragging, then assigning points that must fall with the position, then sending them. The
 * tests also cover viewing a played or closed event and unlocking the pro question with credits.
 * open() loads the event into EventHelper.currentEvent and builds the detail screen into the
 * shared detail field, so every other helper must run after it. start() builds the game activity
 * from the intent that the detail queued. The game-side helpers find the current phase through the
 * game's NavHostFragment. Rows are looked up without scrolling, which the 2000dp-tall screen from
 * @Config relies on.
 */
package com.elmebex.predictor.event

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.ui.event.playable.standings.EventQuestionStandingPhaseOneLeaderboardPositioningFragment
import com.elmebex.predictor.ui.event.playable.standings.EventQuestionStandingPhaseTwoPointsAssignmentFragment
import com.elmebex.predictor.ui.event.playable.standings.ItemMoveCallback
import com.elmebex.predictor.ui.event.playable.standings.StandingEventGameHostActivity
import com.elmebex.predictor.ui.event.playable.standings.StandingsEventDetailHostActivity
import com.elmebex.predictor.ui.event.playable.standings.adapter.EventQuestionStandingsPhaseOneAdapter
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Standings events: 103 (playable, free) and 110 (closed, a pro question for 5 credits, played by giulia@), opened as the
 * event lists open a standings event (EventHelper.getEventDetail, then StandingsEventDetailHostActivity).
 */
@Config(qualifiers = "h2000dp")
class StandingsEventTest : AppTest() {

    /**
     * Set by open(); view, label, start and the dialog checks all read through it.
     */
    private lateinit var detail: StandingsEventDetailHostActivity

    /**
     * The detail screen is built without an intent and takes its event from
     * EventHelper.currentEvent, so the fetch must finish and set it first; done is the flag that
     * waitFor polls.
     */
    private fun open(eventId: Long) {
        var done = false
        EventHelper.getEventDetail(eventId) { e, _ -> EventHelper.currentEvent = e; done = true }
        waitFor { done }
        detail = Robolectric.buildActivity(StandingsEventDetailHostActivity::class.java).setup().get()
        waitFor { true }
    }

    /** 110 reopened for predictions: playable for who hasn't played it, played (results not out) for giulia@. */
    private fun reopen110() {
        // The status goes back to playable and the end moves 86,400,000 ms (24 hours) ahead, so
        // 110 is open for predictions again.
        server.setEventStatus(110, "playable")
        server.setEventEnd(110, System.currentTimeMillis() + 86_400_000)
        open(110)
    }

    private fun view(id: Int): View = detail.requireViewById(id)
    private fun label(id: Int) = (view(id) as TextView).text.toString()

    private fun start(): StandingEventGameHostActivity {
        view(R.id.button_start_game).performClick()
        // The start button only queues an intent; the game screen is built from that intent here.
        return Robolectric.buildActivity(StandingEventGameHostActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
            .also { waitFor { true } }
    }

    /**
     * The phase on screen is the primary navigation fragment of the game's NavHostFragment; the !!
     * fails the test if there is none.
     */
    private fun StandingEventGameHostActivity.phase(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun StandingEventGameHostActivity.list() = phase().requireView().requireViewById<RecyclerView>(R.id.recycler_view)

    private fun StandingEventGameHostActivity.row(position: Int): View {
        Thread.sleep(120) // the phases re-check their menu 100 ms after a change
        waitFor { true }
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads positions 1 to n, leaving position 0 out. Each entry is the answer, a space, then the
     * text of view [id], so a team without a ranking reads like "Roma ".
     */
    private fun StandingEventGameHostActivity.rows(n: Int, id: Int) = (1..n).map {
        row(it).requireViewById<TextView>(R.id.answer).text.toString() + " " + row(it).requireViewById<TextView>(id).text
    }

    /**
     * The Next item of the toolbar menu; its visibility shows whether the phase can be left.
     */
    private fun Activity.next() = requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_next)

    private fun StandingEventGameHostActivity.points(position: Int, value: String) {
        // The value is set, then committed through the Done editor action, as the keyboard would
        // send it.
        row(position).requireViewById<EditText>(R.id.value_tv).apply { setText(value); onEditorAction(EditorInfo.IME_ACTION_DONE) }
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { waitFor { true } }
    private fun title() = dialog().requireViewById<TextView>(R.id.title).text.toString()
    /**
     * Every dialog in these flows, including the "Complimenti!" one, confirms through the view
     * with id button_purchase.
     */
    private fun ok() = dialog().requireViewById<View>(R.id.button_purchase).performClick()

    @Test
    fun ordersTheTeamsByDraggingThenAssignsPointsAndSends() {
        login()
        open(103)
        assertEquals("Inizia a giocare!", label(R.id.button_start_game))
        val game = start()
        assertTrue(game.phase() is EventQuestionStandingPhaseOneLeaderboardPositioningFragment)
        // Tapping rows 1 to 3 ranks them 1 to 3 in tap order. Next appears only once the fourth is
        // ranked, leaving Roma and Lazio unranked.
        for (i in 1..3) game.row(i).performClick()
        assertFalse(game.next().isVisible)
        game.row(4).performClick()
        assertEquals(listOf("Inter 1", "Milan 2", "Juventus 3", "Napoli 4", "Roma ", "Lazio "), game.rows(6, R.id.ranking))
        assertTrue(game.next().isVisible)

        // a long press and a drag of Inter onto Milan, as the ItemTouchHelper drives the callback
        val rv = game.list()
        val question = (game.phase() as EventQuestionStandingPhaseOneLeaderboardPositioningFragment).question
        // The test builds the callback on the list's own adapter and question, and calls it as
        // ItemTouchHelper would during a drag.
        val callback = ItemMoveCallback(rv.adapter as EventQuestionStandingsPhaseOneAdapter, question)
        val inter = rv.findViewHolderForAdapterPosition(1)!!
        // Lazio at position 5 has no ranking and gets no movement flags, so it can't be dragged;
        // Inter at position 1 is ranked and can.
        assertEquals(0, callback.getMovementFlags(rv, rv.findViewHolderForAdapterPosition(5)!!))
        assertTrue(callback.getMovementFlags(rv, inter) != 0)
        // onMove of Inter onto Milan swaps them, and clearView ends the drag, so the rankings
        // follow the new order: Milan 1, Inter 2.
        assertTrue(callback.onMove(rv, inter, rv.findViewHolderForAdapterPosition(2)!!))
        callback.clearView(rv, inter)
        assertEquals(listOf("Milan 1", "Inter 2", "Juventus 3", "Napoli 4"), game.rows(4, R.id.ranking))

        shadowOf(game).clickMenuItem(R.id.action_next)
        waitFor { game.phase() is EventQuestionStandingPhaseTwoPointsAssignmentFragment }
        // points must fall with the position: 30 above 40 is flagged and can't be sent
        listOf("30", "40", "20", "10").forEachIndexed { i, p -> game.points(i + 1, p) }
        assertEquals(View.VISIBLE, game.row(1).requireViewById<View>(R.id.warning_text).visibility)
        assertFalse(game.next().isVisible)
        // a number too large for the points keeps the 30 before it
        game.points(1, "99999999999")
        // Row 1 keeps its 30, so it still sits under the 40 and its warning stays.
        assertEquals(View.VISIBLE, game.row(1).requireViewById<View>(R.id.warning_text).visibility)
        // 50, 40, 20, 10 falls strictly, so the warning goes and Next comes back.
        game.points(1, "50")
        assertEquals(listOf("Milan 50", "Inter 40", "Juventus 20", "Napoli 10"), game.rows(4, R.id.value_tv))
        assertEquals(View.GONE, game.row(1).requireViewById<View>(R.id.warning_text).visibility)
        assertTrue(game.next().isVisible)

        shadowOf(game).clickMenuItem(R.id.action_next)
        ok()
        waitFor { server.hasPlayed(PLAYER, 103) }
        // The regex reads each "points" then "id" pair of question 1's prediction and flips it to
        // (id, points). The list expects the sent order: id 2 with 50 first, down to id 4 with 10.
        assertEquals(listOf(2 to 50, 1 to 40, 3 to 20, 4 to 10), Regex("\"points\":(\\d+),\"id\":(\\d+)")
            .findAll(server.prediction(PLAYER, 103, 1)).map { it.groupValues[2].toInt() to it.groupValues[1].toInt() }.toList())
        // Sending shows a "Complimenti!" dialog; confirming it finishes the game with RESULT_OK.
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title)?.text == "Complimenti!" }
        ok()
        assertEquals(Activity.RESULT_OK, shadowOf(game).resultCode)
        assertTrue(game.isFinishing)
    }

    @Test
    fun aPlayedStandingsEventOpensAtPhaseTwoWithMyPointsReadOnly() {
        login("giulia@example.com")
        reopen110()
        assertEquals("Visualizza i tuoi pronostici!", label(R.id.button_start_game))
        val game = start()
        // A played event opens straight at phase two, showing the saved points.
        assertTrue(game.phase() is EventQuestionStandingPhaseTwoPointsAssignmentFragment)
        assertEquals(listOf("Sinner 30", "Djokovic 20", "Alcaraz 10"), game.rows(3, R.id.value_tv))
        // The points can't be focused, so they can't be edited.
        assertFalse(game.row(1).requireViewById<View>(R.id.value_tv).isFocusable)
        // The safe call treats a missing Next item like a hidden one.
        assertFalse(game.next()?.isVisible ?: false)
    }

    @Test
    fun aClosedStandingsEventShowsMyPointsAndOpensItsRanking() {
        login("giulia@example.com")
        open(110)
        assertEquals(View.VISIBLE, view(R.id.layout_points).visibility)
        assertEquals(listOf("20 / 30", "1 / 1"), listOf(label(R.id.button_points), label(R.id.button_rankings)))
        view(R.id.button_rankings).performClick()
        val nav = (detail.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The rankings button navigates inside the detail's own nav host, and the leaderboard
        // request carries event 110.
        waitFor { nav.currentDestination?.id == R.id.leaderboardDetailFragment }
        assertTrue(server.requests().any { it.startsWith("GET /api/v4/game/leaderboard/event") && it.contains("110") })
    }

    @Test
    fun unlockingWithCredits() {
        login()
        reopen110()
        // The pro question is locked, so starting stays disabled until it is bought.
        assertFalse(view(R.id.button_start_game).isEnabled)
        view(R.id.button_purchase_event).performClick()
        ok()
        // 402: no credits, the recharge leads to the store
        waitFor { title() == detail.getString(R.string.non_hai_abbastanza_crediti) }
        ok()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals(InAppPurchaseActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        // 5 credits is exactly the price, so 0 remains after the purchase.
        server.giveCredits(PLAYER, 5)
        view(R.id.button_purchase_event).performClick()
        ok()
        // The expected title is formatted with String.format on the unformatted string, using the
        // title of the event that is loaded.
        waitFor { title() == detail.getString(R.string.hai_acquistato_s).format(EventHelper.currentEvent!!.title) }
        assertEquals(0L, server.credits(PLAYER))
        assertEquals(View.GONE, view(R.id.button_purchase_event).visibility)
        // Once bought, the button is hidden and starting is enabled without reopening the event.
        assertTrue(view(R.id.button_start_game).isEnabled)
        ok()
        assertTrue(start().phase() is EventQuestionStandingPhaseOneLeaderboardPositioningFragment)
    }

    @Test
    fun loginFirstThenAlreadyBoughtAndTheSeasonPass() {
        // Not logged in: the purchase tap starts the login screen instead of asking the server.
        reopen110()
        view(R.id.button_purchase_event).performClick()
        assertEquals(LoginHostActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        login()
        // Reopened after login, so the detail is built again for the logged-in player.
        reopen110()
        // With the subscription, the server counts the event as owned and answers the purchase
        // with 409.
        server.giveSubscription(PLAYER, 30)
        view(R.id.button_purchase_event).performClick()
        ok()
        // 409: the server has it unlocked already
        waitFor { title() == detail.getString(R.string.event_già_acquistato) }
        ok()
        view(R.id.button_season_pass).performClick()
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
