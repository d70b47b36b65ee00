/*
 * Checks another player's profile and the screens reached from it, entered from a leaderboard
 * podium or a home league podium, reusing the leaderboard tests' navigation and lookup helpers.
 * Each test logs in, walks Home's tabs to a podium place, and checks the request the profile sent
 * (the player's predictor_id, the leaderboard or league id, and mode l for a leaderboard or hl for
 * a home league) along with what the screens show. requested polls the server's recorded requests,
 * and back pops the navigation and waits for the expected fragment, so each step follows the
 * asynchronous load of the one before it.
 */
package com.elmebex.predictor.otheruser

import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.OtherUser
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.leaderboard.frame
import com.elmebex.predictor.leaderboard.list
import com.elmebex.predictor.leaderboard.row
import com.elmebex.predictor.leaderboard.rowWithText
import com.elmebex.predictor.leaderboard.shown
import com.elmebex.predictor.leaderboard.startHome
import com.elmebex.predictor.leaderboard.text
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.homeleague.HomeLeagueDetailFragment
import com.elmebex.predictor.ui.homeleague.HomeLeagueListFragment
import com.elmebex.predictor.ui.leaderboard.LeaderboardDetailFragment
import com.elmebex.predictor.ui.leaderboard.LeaderboardsListFragment
import com.elmebex.predictor.ui.otherprofile.OtherUserEventListFragment
import com.elmebex.predictor.ui.otherprofile.OtherUserProfileFragment
import com.elmebex.predictor.utils.Constants
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * A tall screen keeps rows further down attached, so rowWithText can find them.
 */
@Config(qualifiers = "h2000dp")
class OtherUserTest : AppTest() {

    /**
     * Matching with endsWith checks the path and query without depending on the method and prefix
     * the server records.
     */
    private fun requested(call: String) = waitFor { server.requests().any { it.endsWith(call) } }

    /** Logged in, the year leaderboard's winner (veterano) tapped on the podium. */
    private fun profileFromTheYearLeaderboard(): HomeActivity {
        login()
        val home = startHome(R.id.navigation_leaderboards)
        rowWithText(list(home), "Predictor of the year " + Calendar.getInstance().get(Calendar.YEAR)).performClick()
        waitFor { shown(home) is LeaderboardDetailFragment }
        // The gold place of the podium holds the leaderboard's winner.
        row(list(home), 0).findViewById<View>(R.id.gold_layout_container)!!.performClick()
        waitFor { shown(home) is OtherUserProfileFragment }
        return home
    }

    private fun profile(home: HomeActivity): View {
        val view = shown(home)!!.requireView()
        // The profile's data arrives after the fragment is shown, so a non-empty points text marks
        // the load as done.
        waitFor { view.text(R.id.tv_points).isNotEmpty() }
        return view
    }

    private fun back(home: HomeActivity, to: Class<*>) {
        home.onBackPressedDispatcher.onBackPressed()
        waitFor { to.isInstance(shown(home)) }
    }

    @Test
    fun profileOfAPlayerTappedInALeaderboard() {
        val home = profileFromTheYearLeaderboard()
        // predictor_id=2 is the tapped player, and id=51 with mode=l is the leaderboard the
        // profile was opened from.
        requested("data/predictor-profile?predictor_id=2&id=51&mode=l")
        val profile = profile(home)
        // Each label and its value share one TextView, separated by a newline.
        assertEquals("Punti:\n1600", profile.text(R.id.tv_points))
        assertEquals("Livello:\n5", profile.text(R.id.tv_level))
        assertEquals("2", profile.text(R.id.tv_gold_medals_number))
        // world position: the year's card and the month's
        val pager = profile.findViewById<RecyclerView>(R.id.pager)!!
        // Two cards: the year's world position and the month's.
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals("1°", row(pager, 0).text(R.id.position))
        val last = profile.findViewById<View>(R.id.cell_last_played_event)!!
        assertEquals("Inter - Juventus", last.text(R.id.event_title))
        // outside a home league there is nothing to cheer
        assertEquals(View.GONE, last.findViewById<View>(R.id.layout_reaction_buttons)!!.visibility)
        // written to a parcel, the player reads back whole
        val user = Gson().fromJson(shown(home)!!.requireArguments().getString(Constants.KEY_USER), OtherUser::class.java)
        // setDataPosition(0) rewinds the parcel, so createFromParcel reads from the start.
        val parcel = Parcel.obtain().apply { user.writeToParcel(this, 0); setDataPosition(0) }
        val copy = OtherUser.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(user.coins, user.monthlyLeaderboardYear, user.lastLoginAt, user.stats, user.lastPlayedEvent.title),
            listOf(copy.coins, copy.monthlyLeaderboardYear, copy.lastLoginAt, copy.stats, copy.lastPlayedEvent.title))
    }

    @Test
    fun theirLeaguesLeaderboardsAndEvents() {
        val home = profileFromTheYearLeaderboard()
        profile(home).findViewById<View>(R.id.button_homeleagues)!!.performClick()
        waitFor { shown(home) is HomeLeagueListFragment }
        // The other player's home leagues are requested with that player's id, 2.
        requested("game/home-leagues?predictor_id=2")
        rowWithText(list(home), "Calcetto del giovedì")
        back(home, OtherUserProfileFragment::class.java)

        profile(home).findViewById<View>(R.id.button_leaderboards)!!.performClick()
        waitFor { shown(home) is LeaderboardsListFragment }
        requested("game/leaderboards?predictor_id=2")
        // In the other player's leaderboards this row's disclosure view is INVISIBLE.
        assertEquals(View.INVISIBLE, rowWithText(list(home), "Lega Motori").findViewById<View>(R.id.disclosure)!!.visibility)
        back(home, OtherUserProfileFragment::class.java)

        profile(home).findViewById<View>(R.id.button_all_events)!!.performClick()
        waitFor { shown(home) is OtherUserEventListFragment }
        // page=1 is the first page of the event list, and the leaderboard context, id=51 with
        // mode=l, is carried over from the profile.
        requested("game/events?mode=l&page=1&predictor_id=2&id=51")
        rowWithText(list(home), "GP di Monaco")
        rowWithText(list(home), "Inter - Juventus").performClick()
        requested("game/event?event=106&predictor_id=2&id=51&mode=l")
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(EventDetailHostActivity::class.java.name, opened.component!!.className)
        // The mode extra holds the REQUEST_MODE value, so the event screen opens in leaderboard
        // mode.
        assertEquals(REQUEST_MODE.Leaderboard, opened.extras!!.get(Constants.KEY_MODE))
    }

    @Test
    fun cheerAndBooAHomeLeagueMate() {
        login()
        val home = startHome(R.id.navigation_homeleagues)
        rowWithText(list(home), "Amici del calcio").performClick()
        waitFor { shown(home) is HomeLeagueDetailFragment }
        // The bronze place of the league podium opens the profile of the player with predictor_id
        // 3.
        row(list(home), 0).findViewById<View>(R.id.bronze_layout_container)!!.performClick()
        waitFor { shown(home) is OtherUserProfileFragment }
        requested("data/predictor-profile?predictor_id=3&id=41&mode=hl")

        // the last event marco played that has a result, from his profile
        val last = profile(home).findViewById<View>(R.id.cell_last_played_event)!!
        assertEquals("Inter - Juventus", last.text(R.id.event_title))
        assertEquals("4°", last.text(R.id.position))
        assertEquals("64", last.text(R.id.points))
        // Each reaction button holds its image, count and word, so it has room to be tapped.
        assertTrue(listOf(R.id.button_cheer, R.id.button_boo).all { last.findViewById<View>(it)!!.height > 0 })
        last.findViewById<View>(R.id.button_cheer)!!.performClick()
        // server.reactions counts this mate's reactions in league 41 on event 106 by type; the
        // cheer is expected as f and the boo as p.
        waitFor { server.reactions(41, "marco@example.com", 106, "f") == 1L }
        // The counter changes only after the server answers, hence the second wait.
        waitFor { last.text(R.id.tv_cheers_number) == "1" }
        // The cheer button is selected because it is the player's own reaction.
        assertTrue(last.findViewById<View>(R.id.button_cheer)!!.isSelected)

        // a row of his event list
        shown(home)!!.requireView().findViewById<View>(R.id.button_all_events)!!.performClick()
        waitFor { shown(home) is OtherUserEventListFragment }
        requested("game/events?mode=hl&page=1&predictor_id=3&id=41")
        // The cheer given on the profile shows as selected on the same event's row in the list.
        assertTrue(rowWithText(list(home), "Inter - Juventus").findViewById<View>(R.id.button_cheer)!!.isSelected)
        assertTrue(rowWithText(list(home), "Inter - Juventus").findViewById<View>(R.id.button_boo)!!.height > 0)
        rowWithText(list(home), "Inter - Juventus").findViewById<View>(R.id.button_boo)!!.performClick()
        waitFor { server.reactions(41, "marco@example.com", 106, "p") == 1L }
        waitFor { rowWithText(list(home), "Inter - Juventus").text(R.id.tv_merdine_number) == "1" }

        // the event's detail, opened in the league
        rowWithText(list(home), "Inter - Juventus").performClick()
        requested("game/event?event=106&predictor_id=3&id=41&mode=hl")
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(EventDetailHostActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Row 1 of the event detail list holds the reactions; it already counts the boo given from
        // the list.
        val reactions = row(detail.findViewById<RecyclerView>(R.id.recycler_view)!!, 1)
        assertEquals("1", reactions.text(R.id.tv_boo_counter))
        assertTrue(reactions.findViewById<View>(R.id.layout_button_cheer)!!.height > 0)
        reactions.findViewById<View>(R.id.layout_button_cheer)!!.performClick()
        waitFor { server.reactions(41, "marco@example.com", 106, "f") == 1L }
        waitFor { frame(); row(detail.findViewById<RecyclerView>(R.id.recycler_view)!!, 1).text(R.id.tv_cheers_counter) == "1" }
        // After the cheer in the detail the boo count drops to 0, so one player keeps only one
        // reaction per event.
        assertEquals(0L, server.reactions(41, "marco@example.com", 106, "p"))
    }
}
