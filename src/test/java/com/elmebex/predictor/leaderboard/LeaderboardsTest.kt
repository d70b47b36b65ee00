/*
 * Exercises HomeActivity's leaderboard tab and the screens reached from leaderboards and settings
 * (leaderboard detail, prizes, medals table, levels, objectives) against the test server. Each
 * test logs in or not, opens Home on a tab with startHome, finds rows by their text or position
 * and taps them, then waits until the nav host's primary fragment changes before it checks views
 * and the request lines the server recorded. The top-level helpers after the class are shared with
 * OtherUserTest. Loading and layout finish asynchronously, so the helpers poll with waitFor and
 * let short frames pass between checks.
 */
package com.elmebex.predictor.leaderboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.UserShortSignupRequest
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.leaderboard.LeaderboardDetailFragment
import com.elmebex.predictor.ui.leaderboard.LeaderboardDetailHostActivity
import com.elmebex.predictor.ui.leaderboard.LeaderboardsListFragment
import com.elmebex.predictor.ui.levels.LevelsFragment
import com.elmebex.predictor.ui.medals.LeaderboardMedalsHostActivity
import com.elmebex.predictor.ui.objectives.ObjectivesFragment
import com.elmebex.predictor.ui.otherprofile.OtherUserProfileFragment
import com.elmebex.predictor.ui.prizes.PrizesListFragment
import com.elmebex.predictor.ui.profile.SettingsFragment
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/**
 * A 2000 dp high screen lets RecyclerViews attach many rows, and rowWithText searches only
 * attached children, so rows further down can be found.
 */
@Config(qualifiers = "h2000dp")
class LeaderboardsTest : AppTest() {

    /**
     * Built from the current calendar year when the test runs, so it only matches a leaderboard
     * named for that year.
     */
    private val YEAR = "Predictor of the year " + Calendar.getInstance().get(Calendar.YEAR)

    private fun openYearLeaderboard(home: HomeActivity): LeaderboardDetailFragment {
        // The click starts navigation but the fragment swap finishes later, so shown() is polled
        // before the cast.
        rowWithText(list(home), YEAR).performClick()
        waitFor { shown(home) is LeaderboardDetailFragment }
        return shown(home) as LeaderboardDetailFragment
    }

    @Test
    fun loggedOutTheTabOffersLogin() {
        val home = startHome(R.id.navigation_leaderboards)
        // Logged out, the list settles at a single row, the login prompt; calling frame() inside
        // the wait lets layout run on each poll.
        waitFor { frame(); list(home).childCount == 1 }
        list(home).getChildAt(0).findViewById<View>(R.id.button_login)!!.performClick()
        assertEquals(LoginHostActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(server.requests().none { it.contains("game/leaderboards") })
    }

    @Test
    fun myLeaderboardsThenDetailWithPodiumAndMyPosition() {
        login()
        val home = startHome(R.id.navigation_leaderboards)
        // The year leaderboard's row in the list shows the player's own position, 5°.
        assertEquals("5°", rowWithText(list(home), YEAR).text(R.id.position))
        rowWithText(list(home), "Amici del calcio")
        val detail = openYearLeaderboard(home)
        // Opening the detail requests show with that leaderboard's id, 51.
        assertTrue(server.requests().contains("GET /api/v4/game/leaderboard/show?id=51"))
        val rv = list(home)
        // Row 0 of the detail list is the podium; the next row is the first of the player rows,
        // read by its title.
        assertEquals("veterano", row(rv, 0).text(R.id.gold_name))
        // each podium place shows its player, whether or not the player has an avatar
        val places = listOf(R.id.gold_name, R.id.gold_points, R.id.gold_avatar, R.id.silver_name, R.id.silver_points,
            R.id.silver_avatar, R.id.bronze_name, R.id.bronze_points, R.id.bronze_avatar)
        // isShown needs the view and all its ancestors to be visible, so a place hidden for lack
        // of an avatar fails here.
        assertTrue(places.all { row(rv, 0).findViewById<View>(it)!!.isShown })
        assertEquals("luca_f1", row(rv, 1).text(R.id.title))
        // the bottom panel shows my place and, tapped, scrolls the list to it
        val mine = row(detail.requireView().findViewById(R.id.recycler_view_bottom)!!, 0)
        assertEquals("5°", mine.text(R.id.position))
        mine.performClick()
        // The tap is checked through the layout manager's running smooth scroll and the scroller's
        // target, not the final position.
        assertTrue(rv.layoutManager!!.isSmoothScrolling)
        assertEquals(6, detail.smoothScroller.targetPosition)
    }

    @Test
    fun fromHomesCardTheDetailHasItsOwnScreen() {
        login()
        val home = startHome(R.id.navigation_home)
        val card = rowWithText(list(home), YEAR)
        // The card on Home holds its own pager list, so the leaderboard row is searched inside
        // that pager rather than in Home's main list.
        rowWithText(card.findViewById(R.id.pager)!!, YEAR).performClick()
        // This tap starts a new activity instead of navigating in Home; peek waits without
        // removing the intent, so the next line can take it.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        // Robolectric does not launch started intents by itself, so the intent is fed to a newly
        // built host activity.
        val host = Robolectric.buildActivity(LeaderboardDetailHostActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { shown(host) is LeaderboardDetailFragment }
        // a participant opens the player's profile there too
        // a podium place holds its player, so it has room to be tapped
        assertTrue(row(list(host), 0).findViewById<View>(R.id.gold_layout_container)!!.height > 0)
        row(list(host), 0).findViewById<View>(R.id.gold_layout_container)!!.performClick()
        waitFor { shown(host) is OtherUserProfileFragment }
        // The profile puts the player's nickname in the host's action bar.
        assertEquals("veterano", host.supportActionBar!!.title)
        // back on the leaderboard, the toolbar's close button closes the screen
        host.onBackPressedDispatcher.onBackPressed()
        waitFor { shown(host) is LeaderboardDetailFragment }
        closeButton(host).performClick()
        assertTrue(host.isFinishing)
    }

    @Test
    fun homeLeagueLeaderboardComesFromItsLeague() {
        login()
        val home = startHome(R.id.navigation_leaderboards)
        rowWithText(list(home), "Amici del calcio").performClick()
        waitFor { shown(home) is LeaderboardDetailFragment }
        // A home-league row loads through home-league with the league id, 41, and never through
        // show.
        assertTrue(server.requests().contains("GET /api/v4/game/leaderboard/home-league?id=41"))
        assertTrue(server.requests().none { it.contains("leaderboard/show") })
        val podium = row(list(home), 0)
        // The podium order gold, silver, bronze is read by view id.
        assertEquals(listOf("giulia", "tester", "marco_b"), listOf(R.id.gold_name, R.id.silver_name, R.id.bronze_name).map { podium.text(it) })
    }

    @Test
    fun prizesOfALeaderboard() {
        login()
        val detail = openYearLeaderboard(startHome(R.id.navigation_leaderboards))
        // Row 1 of the bottom list is the entry that opens the prizes.
        row(detail.requireView().findViewById(R.id.recycler_view_bottom)!!, 1).performClick()
        val home = detail.requireActivity() as HomeActivity
        waitFor { shown(home) is PrizesListFragment }
        assertTrue(server.requests().contains("GET /api/v4/game/leaderboard/prizes?id=51"))
        assertEquals(3, list(home).adapter!!.itemCount)
    }

    @Test
    fun medalsTableFromSettings() {
        val settings = settings()
        // Settings opens the medals table as a separate activity, picked up the same way as the
        // detail host above.
        settings.requireView().findViewById<View>(R.id.button_medagliere)!!.performClick()
        waitFor { shadowOf(settings.requireActivity()).peekNextStartedActivity() != null }
        val medals = Robolectric.buildActivity(LeaderboardMedalsHostActivity::class.java, shadowOf(settings.requireActivity()).nextStartedActivity).setup().get()
        val rv = medals.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(rowWithText(rv, "veterano").isShown)
        assertEquals("tester", medals.findViewById<TextView>(R.id.my_nickname)!!.text.toString())
        // a player who signs up meanwhile shows after a pull to refresh
        var joined = false
        // Signing up a new player changes the server's data while the medals screen is open; a
        // null error in the callback marks success.
        UserHelper.signup(UserShortSignupRequest("nuovo@example.com", "nuovo", "password1", null)) { _, e -> joined = e == null }
        waitFor { joined }
        // SwipeRefreshLayout has no public way to fire its listener, so the next line reads the
        // private mListener field by reflection and calls it as a pull would.
        val swiper = medals.findViewById<SwipeRefreshLayout>(R.id.swiper)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swiper) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // rowWithText polls, so the reload started by the refresh may finish asynchronously.
        assertTrue(rowWithText(rv, "nuovo").isShown)
        closeButton(medals).performClick()
        assertTrue(medals.isFinishing)
    }

    @Test
    fun levelsShowTheLevelsAndMine() {
        val settings = settings()
        settings.requireView().findViewById<View>(R.id.button_livelli)!!.performClick()
        val home = settings.requireActivity() as HomeActivity
        waitFor { shown(home) is LevelsFragment }
        val rv = list(home)
        // Seven items: row 0 shows the player's current level and rows 1 to 6 are the levels the
        // null check below covers.
        waitFor { frame(); rv.adapter!!.itemCount == 7 }
        assertEquals("Livello: 2", row(rv, 0).text(R.id.tv_level))
        // level 2 (100 points) is mine: 120 of the 100..300 points towards level 3
        assertEquals(10, row(rv, 2).findViewById<ProgressBar>(R.id.progress_livello_bottom)!!.progress)
        // Level 3 has not been reached, so its bar is empty.
        assertEquals(0, row(rv, 3).findViewById<ProgressBar>(R.id.progress_livello_bottom)!!.progress)
        // Each level shows the tickets it gives, and only those.
        assertEquals(View.VISIBLE, row(rv, 5).findViewById<View>(R.id.premio_tickets)!!.visibility)
        assertEquals("1 tickets", row(rv, 5).text(R.id.tv_premio_tickets))
        // A field missing from the server data would appear as the literal text null in some row.
        assertTrue((1..6).none { i -> row(rv, i).texts().any { "null" in it } })
    }

    @Test
    fun objectivesAndTheDetailSheet() {
        val settings = settings()
        settings.requireView().findViewById<View>(R.id.button_obiettivi)!!.performClick()
        val home = settings.requireActivity() as HomeActivity
        waitFor { shown(home) is ObjectivesFragment }
        rowWithText(list(home), "Gioca 3 eventi").performClick()
        assertTrue(server.requests().contains("GET /api/v4/game/targets?mode=a"))
        // The objective's detail opens as a dialog, so it is taken from Robolectric's latest
        // dialog rather than from the fragment.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals("Gioca 3 eventi", sheet.findViewById<TextView>(R.id.title)!!.text.toString())
        // texts() over the window's decor view reaches every TextView in the sheet.
        assertTrue(sheet.window!!.decorView.texts().none { "null" in it })
    }

    /** Logged in, Home's profile card opens the settings. */
    private fun settings(): SettingsFragment {
        login()
        val home = startHome(R.id.navigation_home)
        // Row 0 of Home's list is the profile card that leads to the settings.
        row(list(home), 0).performClick()
        waitFor { shown(home) is SettingsFragment }
        return shown(home) as SettingsFragment
    }
}

// Steps shared with the other-player tests.

fun AppTest.startHome(tab: Int): HomeActivity {
    // Stores the whats-new version Home reads; commit() writes synchronously, so the value is in
    // place before the activity is built.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(Constants.KEY_WHATSNEW_VERSION, 48).commit()
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // Setting selectedItemId runs the same selection handling as a tap on the tab.
    home.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = tab
    // Waits until the destination's fragment has created its view, so callers can search it right
    // away.
    waitFor { shown(home)?.view != null }
    return home
}

/**
 * The primary navigation fragment of the NavHostFragment's child manager is the current
 * destination; it is null while none is set.
 */
fun shown(activity: FragmentActivity): Fragment? =
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

/** The main list of the screen shown. */
fun list(activity: FragmentActivity): RecyclerView = shown(activity)!!.requireView().findViewById(R.id.recycler_view)!!

/** Lets a frame pass, so that lists lay out what they were told. */
fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

fun AppTest.row(list: RecyclerView, position: Int): View {
    // findViewHolderForAdapterPosition returns null until that position is laid out, so a frame is
    // let pass on each poll.
    waitFor { frame(); list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The navigation button of the screen's toolbar, shown. */
fun closeButton(activity: FragmentActivity): View = activity.requireViewById<ViewGroup>(R.id.toolbar).let { bar ->
    (0 until bar.childCount).map { bar.getChildAt(it) }.single { it is ImageButton && it.isShown }
}

/** The first row of [list] that shows [text]. */
fun AppTest.rowWithText(list: RecyclerView, text: String): View {
    // Only attached children are searched, so a row that is not laid out is never found; first()
    // then returns the earliest attached child with the text.
    waitFor { frame(); (0 until list.childCount).any { text in list.getChildAt(it).texts() } }
    return (0 until list.childCount).map { list.getChildAt(it) }.first { text in it.texts() }
}

/**
 * Recursive: a TextView, Buttons included, gives its text, a group joins its children's texts in
 * child order, and any other view gives none.
 */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * Fails through !! when no view has the id, rather than returning an empty string.
 */
fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()
