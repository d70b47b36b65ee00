package com.elmebex.predictor.home

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.User
import com.elmebex.predictor.ui.avatar.AvatarHostActivity
import com.elmebex.predictor.adapter.HomeAdapter
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.event.playable.standings.StandingsEventDetailHostActivity
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.ui.whatsnew.WhatsNewActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.FirebaseMessagingService
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class HomeTest : HomeScreens() {

    private fun card(home: HomeActivity, position: Int): View {
        list(home).scrollToPosition(position)
        settle(200)
        return list(home).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun cardsWhenLoggedOut() {
        val home = startHome().get()
        assertEquals(R.id.homeFragment, destination(home))
        assertTrue(texts(home).containsAll(listOf("Napoli - Juventus", "Inter - Milan")))
        assertEquals(listOf("GET /api/v4/game/events?mode=h&page=1"), calls("game/events"))
        assertTrue(calls("auth/login").isEmpty())
        // Its leaderboards card is the one for a logged-out user.
        val adapter = list(home).adapter as HomeAdapter
        val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertTrue(adapter.VIEW_EMPTY_OR_UNLOGGED_LEADERBOARDS in types && adapter.VIEW_LEADERBOARDS !in types)
        // The profile card of a logged-out user says and leads to the login.
        assertTrue(texts(card(home, 0)).contains("Log in"))
        card(home, 0).performClick()
        assertEquals(LoginHostActivity::class.java.name, next(home).component!!.className)
    }

    @Test
    fun cardsWhenLoggedIn() {
        login()
        val home = startHome().get()
        val cards = (0 until list(home).adapter!!.itemCount).map { texts(card(home, it)) }
        assertTrue(cards[0].contains("tester"))
        assertTrue(cards[1].contains("Create your avatar"))
        assertTrue(cards[2].containsAll(listOf("Napoli - Juventus", "Inter - Milan")))
        // Year and month leaderboards with the player's place; level 2 of 3 (20 of 200 points) and the objectives.
        assertTrue(cards[3].containsAll(listOf("5°", "3°")))
        assertTrue(cards[4].containsAll(listOf("20/200", "Gioca 3 eventi", "2/3")))
        // Pull to refresh asks the server again for the three lists.
        home.findViewById<SwipeRefreshLayout>(R.id.swiper)!!.let { swiper ->
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(swiper) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        settle()
        assertEquals(2, calls("game/events?mode=h").size)
        assertEquals(2, calls("game/leaderboard/home").size)
        assertEquals(2, calls("game/targets?mode=h").size)
        // The profile card opens the settings.
        card(home, 0).performClick()
        settle()
        assertEquals(R.id.settingsFragment, destination(home))
        nav(home).popBackStack()
        settle()
        // The objectives card: its level page opens the levels, an objective its sheet, "All" the objectives.
        card(home, 4).findViewById<RecyclerView>(R.id.pager)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertEquals(R.id.livelliFragment, destination(home))
        nav(home).popBackStack()
        settle()
        tap(card(home, 4), "Gioca 3 eventi")
        assertEquals("Gioca 3 eventi", dialogs().single().findViewById<TextView>(R.id.title)!!.text.toString())
        dialogs().single().findViewById<View>(R.id.button_close)!!.performClick()
        card(home, 4).findViewById<View>(R.id.button_all)!!.performClick()
        settle()
        assertEquals(R.id.objectivesFragment, destination(home))
    }

    @Test
    fun eventsCard() {
        login()
        val ctl = build(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).create()
        prefs.edit().putInt(Constants.KEY_WHATSNEW_VERSION, 48).apply()
        // Inter - Milan closes in two seconds: it heads the home list, and has closed when the list is drawn again.
        server.setEventEnd(101, System.currentTimeMillis() + 2000)
        val home = ctl.start().resume().visible().get()
        settle()
        Thread.sleep(2100)
        // Back on Home after the deadline, the list is drawn again from what the app holds while the server's
        // answers are on their way: the event has become unplayable.
        ctl.pause().stop().restart().start().resume()
        list(home).let { it.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 320, 470) }
        tap(home.window.decorView, "Inter - Milan")
        assertTrue(texts(home).contains(home.getString(R.string.levento_non_e_piu_giocabile)))
        assertNull(shadowOf(home).nextStartedActivity)
        // A playable (or played) event opens its detail.
        tap(home.window.decorView, "Napoli - Juventus")
        assertEquals(EventDetailHostActivity::class.java.name, next(home).component!!.className)
        assertEquals(105L, EventHelper.currentEvent!!.id)
        // "All" opens the events tab.
        tap(home.window.decorView, "All")
        assertEquals(R.id.navigation_events, destination(home))
    }

    @Test
    fun remindersCard() {
        // luca@ has an unconfirmed email, no avatar, no personal data, one sport and no all-time greatests.
        login("luca@example.com")
        val home = startHome().get()
        fun pager() = card(home, 1).findViewById<RecyclerView>(R.id.pager)!!
        assertEquals(5, pager().adapter!!.itemCount)
        fun tapReminder(i: Int) {
            pager().scrollToPosition(i)
            settle(300)
            pager().findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            settle()
        }
        tapReminder(1)
        assertEquals(AvatarHostActivity::class.java.name, next(home).component!!.className)
        for ((i, dest) in listOf(2 to R.id.userProfileFragment, 3 to R.id.favoritesChoiceFragment, 4 to R.id.favoritesAllTimesGreateststFragment)) {
            tapReminder(i)
            assertEquals(dest, destination(home))
            nav(home).popBackStack()
            settle()
        }
    }

    @Test
    fun bottomBar() {
        val home = startHome().get()
        val toolbar = home.findViewById<View>(R.id.toolbar)!!
        assertEquals(View.GONE, toolbar.visibility)
        for (id in listOf(R.id.navigation_explore, R.id.navigation_events, R.id.navigation_leaderboards, R.id.navigation_homeleagues)) {
            tab(home, id)
            assertEquals(id, destination(home))
            assertEquals(View.VISIBLE, toolbar.visibility)
            tab(home, R.id.navigation_home)
            assertEquals(R.id.homeFragment, destination(home))
            assertEquals(View.GONE, toolbar.visibility)
        }
    }

    /** A user stored on the device logs in again when Home shows: the popups the server sends come up once. */
    @Test
    fun popupsAfterLogin() {
        UserHelper.user = Gson().fromJson(server.user("veteran@example.com"), User::class.java).apply { password = PASSWORD }
        val ctl = startHome()
        val titles = dialogTexts().map { it.first() }
        assertEquals(listOf("Level 5", "Congratulations!", "Best wishes!"), titles.take(3))
        assertTrue(titles[3].startsWith("Predictor of the month"))
        // The leaderboard that ended gives its reward on confirm.
        dialogs().first { it.findViewById<View>(R.id.button_confirm) != null }.findViewById<View>(R.id.button_confirm)!!.performClick()
        settle()
        assertTrue(dialogTexts().last().contains("You received 20 credits!"))
        dialogs().forEach { it.dismiss() }
        ctl.pause().resume()
        settle()
        assertEquals(2, calls("auth/login").size)
        assertTrue(dialogs().isEmpty())
    }

    /** The launcher keeps the popups of its login (PopupHelper.savePopups); Home shows them one at a time, each once. */
    @Test
    fun popupsSavedByTheLauncher() {
        login("veteran@example.com")
        PopupHelper.savePopups(UserHelper.user!!.popups!!)
        val ctl = startHome()
        val titles = (1..5).map {
            val shown = dialogTexts().map { it.first() }
            dialogs().forEach { it.dismiss() }
            ctl.pause().resume()
            settle()
            shown
        }
        assertEquals(listOf("Level 5", "Congratulations!", "Best wishes!"), titles.take(3).map { it.single() })
        assertTrue(titles[3].single().startsWith("Predictor of the month"))
        assertEquals(listOf<String>(), titles[4])
    }

    @Test
    fun whatsNew() {
        val ctl = startHome(seen = false)
        val whatsNew = next(ctl.get())
        assertEquals(WhatsNewActivity::class.java.name, whatsNew.component!!.className)
        val screen = start<WhatsNewActivity>(whatsNew)
        screen.findViewById<View>(R.id.button_continue)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(48, prefs.getInt(Constants.KEY_WHATSNEW_VERSION, -1))
        ctl.pause().stop().restart().start().resume()
        settle()
        assertNull(shadowOf(ctl.get()).nextStartedActivity)
    }

    /** The real Play app-update library runs: with no store here it reports no update, and Home goes on. */
    @Test
    fun appUpdateCheck() {
        val err = System.err
        val out = ByteArrayOutputStream()
        System.setErr(PrintStream(out, true))
        val home = try { startHome().get() } finally { System.setErr(err) }
        assertTrue(out.toString().contains("ERROR_PLAY_STORE_NOT_FOUND"))
        assertNull(shadowOf(home).nextStartedActivityForResult)
        assertFalse(home.isFinishing)
        assertTrue(texts(home).contains("Inter - Milan"))
    }

    private fun push(vararg data: Pair<String, String>): Intent {
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals(Constants.CHANNEL_ID_GENERAL, notification.channelId)
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun pushOpensTheEvent() {
        login()
        val tap = push("type" to "event", "event_id" to "101")
        val home = startHome(tap).get()
        assertEquals(EventDetailHostActivity::class.java.name, next(home).component!!.className)
        assertEquals(101L, EventHelper.currentEvent!!.id)
        assertFalse(home.intent.hasExtra("type"))
        // A standings event opens its own screen, as Home's cards do.
        val standings = startHome(push("type" to "event", "event_id" to "103")).get()
        assertEquals(StandingsEventDetailHostActivity::class.java.name, next(standings).component!!.className)
    }

    @Test
    fun pushWhileHomeRuns() {
        val ctl = startHome()
        ctl.newIntent(push("type" to "ended_event"))
        settle()
        assertEquals(R.id.navigation_events, destination(ctl.get()))
        assertEquals(2, ctl.get().findViewById<TabLayout>(R.id.tab_layout)!!.selectedTabPosition)
        ctl.newIntent(push("type" to "championship"))
        settle()
        assertEquals(R.id.navigation_explore, destination(ctl.get()))
        // An event that can't be played any more: the user is told, nothing opens.
        ctl.newIntent(push("type" to "event", "event_id" to "104"))
        settle()
        assertTrue(dialogTexts().last().contains("L’evento non è più giocabile"))
        assertNull(shadowOf(ctl.get()).nextStartedActivity)
        // An event the server doesn't know (404): the error is toasted, no detail opens without an event.
        val toasts = ShadowToast.shownToastCount()
        ctl.newIntent(push("type" to "event", "event_id" to "999"))
        settle()
        assertNull(shadowOf(ctl.get()).nextStartedActivity)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun newTokenRegistersTheDeviceWhileLoggedIn() {
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-logged-out")
        settle()
        assertTrue(calls("device-registration").isEmpty())
        login()
        service.onNewToken("token-1")
        settle()
        assertTrue(server.device(PLAYER)!!.contains("\"token\":\"token-1\""))
    }
}
