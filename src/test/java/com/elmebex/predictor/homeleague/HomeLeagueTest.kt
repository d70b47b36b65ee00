/*
 * Exercises the home-league feature end to end under Robolectric, through HomeActivity's bottom
 * bar and NewHomeLeagueActivity: listing, opening, swiping away, leaving or deleting, sharing,
 * statistics, changing the icon, the leagues' ranking, joining by typed or scanned code, and
 * creating. homeLeaguesTab starts Home with the what's-new screen marked seen, keeps its
 * controller for later pause and resume, and switches to the leagues tab. The other helpers find
 * the screen through the nav host's primary fragment, and they cast it, so a wrong screen fails at
 * once. Most tests call login() before opening the tab so the list loads for a known player.
 * Results are checked both on screen and in the server's request log and stored leagues.
 */
package com.elmebex.predictor.homeleague

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.comms.model.SHAPE
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.homeleague.ChampionshipChoiceFragment
import com.elmebex.predictor.ui.homeleague.HomeLeagueDetailFragment
import com.elmebex.predictor.ui.homeleague.HomeLeagueLeaderboardFragment
import com.elmebex.predictor.ui.homeleague.HomeLeagueListFragment
import com.elmebex.predictor.ui.homeleague.HomeLeagueQRCodeParticipationFragment
import com.elmebex.predictor.ui.homeleague.HomeLeagueStatisticsFragment
import com.elmebex.predictor.ui.homeleague.HomeLeagueTextPartecipationCodeFragment
import com.elmebex.predictor.ui.homeleague.NewHomeLeagueActivity
import com.elmebex.predictor.ui.homeleague.NewHomeLeagueCreatedFragment
import com.elmebex.predictor.ui.homeleague.NewHomeLeagueFragment
import com.elmebex.predictor.ui.homeleague.WorldChoiceFragment
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

/**
 * Extends AppTest directly, not HomeScreens, so that class's night qualifier and its closing of
 * screens after each test don't apply here.
 */
class HomeLeagueTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Set only by homeLeaguesTab; a test that pauses or resumes it must open the tab first, or the
     * lateinit access throws.
     */
    private lateinit var homeScreen: ActivityController<HomeActivity>

    private fun homeLeaguesTab(): HomeActivity {
        // commit() writes before setup() lets HomeActivity read the value, where apply() need not.
        // 48 is the version WhatsNewActivity stores once seen (HomeTest.whatsNew checks it), so
        // Home doesn't start that screen over the tab.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(Constants.KEY_WHATSNEW_VERSION, 48).commit()
        homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeScreen.get()
        // Setting the selected item navigates, but the fragment arrives later, hence the wait
        // before anything casts shown(home).
        home.requireViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_homeleagues
        waitFor { shown(home) is HomeLeagueListFragment }
        return home
    }

    /**
     * The child manager's primary navigation fragment is the destination now on top; it is null
     * until the first destination is attached.
     */
    private fun shown(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling only asks for the row; the view holder exists after the next layout pass.
        list.scrollToPosition(position)
        // A frame passes, so that a list changed since its last layout is laid out again.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(v: View) {
        // performClick itself checks neither state, so without this a hidden or disabled view's
        // listener would still run and pass a test a user couldn't do.
        assertTrue(v.isShown && v.isEnabled)
        v.performClick()
    }

    private fun leagues(home: HomeActivity) = shown(home) as HomeLeagueListFragment

    private fun openLeague(home: HomeActivity, name: String): HomeLeagueDetailFragment {
        val list = leagues(home)
        // The adapter is filled by a server answer, so the name is awaited before its index is
        // taken as the row's adapter position.
        waitFor { list.adapter.items.any { it.name == name } }
        click(row(list.requireView().requireViewById(R.id.recycler_view), list.adapter.items.indexOfFirst { it.name == name }))
        // The detail counts as ready once its list has an adapter, which needs its view created,
        // not just the fragment on top.
        waitFor { (shown(home) as? HomeLeagueDetailFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter != null }
        return shown(home) as HomeLeagueDetailFragment
    }

    /** The action_more sheet of the league's detail. */
    private fun more(home: HomeActivity): Dialog {
        // The shadow sends the menu item to the activity as a real tap on the toolbar action
        // would; the sheet is then the newest dialog.
        shadowOf(home).clickMenuItem(R.id.action_more)
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Looks only at the newest dialog: null once it is dismissed, even if an older one still shows
     * beneath it.
     */
    private fun showing(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Waits for PopupHelper's two-button dialog titled [title] and presses its confirm button. */
    private fun confirm(title: Int) {
        // Matching the title against the string resource waits for the right dialog to be newest,
        // not merely for any dialog.
        waitFor { showing()?.findViewById<TextView>(R.id.title)?.text?.toString() == app.getString(title) }
        // button_purchase is the main button of PopupHelper's dialogs, as HomeScreens.answer
        // notes.
        click(showing()!!.requireViewById(R.id.button_purchase))
    }

    /**
     * Looks the text up by Material's own snackbar_text id in the whole window; null while no
     * snackbar is shown.
     */
    private fun snackbar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun enterCode(home: HomeActivity, code: String) {
        // Skipped when the code screen is already shown, so joinRules can type a second code after
        // a refused one without going back through the entry sheet.
        if (shown(home) !is HomeLeagueTextPartecipationCodeFragment) {
            click(home.requireViewById(R.id.button_enter_home_league))
            click(ShadowDialog.getLatestDialog().requireViewById(R.id.button_insert_code))
            waitFor { shown(home) is HomeLeagueTextPartecipationCodeFragment }
        }
        // The IME action runs the field's editor-action handling, as the keyboard's Done key
        // would, before the enter button is pressed.
        home.requireViewById<EditText>(R.id.code_tv).apply { setText(code); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        click(home.requireViewById(R.id.button_enter))
    }

    @Test
    fun loggedOutOffersLogin() {
        val home = homeLeaguesTab()
        // Logged out, the list's first row carries a login button instead of a league.
        click(row(leagues(home).requireView().requireViewById(R.id.recycler_view), 0).requireViewById(R.id.button_login))
        assertEquals(LoginHostActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        shadowOf(home).clickMenuItem(R.id.action_add)
        confirm(R.string.solo_per_utenti_registrati)
        assertEquals(LoginHostActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        click(home.requireViewById(R.id.button_enter_home_league))
        confirm(R.string.solo_per_utenti_registrati)
        // Kept so receiveResult can later route the login result to the request that started it.
        val loginScreen = shadowOf(home).nextStartedActivityForResult.intent
        // Nothing about home leagues is asked of the server while no one is logged in.
        assertTrue(server.requests().none { it.contains("home-league") })
        // Back from a successful login, the list loads.
        login()
        // Delivers RESULT_OK to Home's result handling, which loads the list for the user login()
        // just stored.
        shadowOf(home).receiveResult(loginScreen, Activity.RESULT_OK, null)
        waitFor { leagues(home).adapter.items.isNotEmpty() }
    }

    @Test
    fun myLeaguesAndDetailWithPodiumAndRanking() {
        // A fourth member, so that the ranking has a row below the podium.
        login("veteran@example.com")
        var joined = false
        // The callback's first argument is the joined league; non-null means the subscription
        // succeeded.
        HomeLeagueHelper.subscribeHomeLeague("AMICI1") { league, _, _ -> joined = league != null }
        waitFor { joined }
        // login() with no email switches back to the default player, who sees the league with four
        // members.
        login()
        val home = homeLeaguesTab()
        waitFor { leagues(home).adapter.items.isNotEmpty() }
        assertEquals(listOf("Amici del calcio", "Bar Sport"), leagues(home).adapter.items.map { it.name })
        val detail = openLeague(home, "Amici del calcio")
        assertTrue(server.requests().contains("GET /api/v4/game/leaderboard/home-league?id=41"))
        val ranking = detail.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        val podium = row(ranking, 0)
        // The first three members by rank fill the podium in gold, silver, bronze order.
        assertEquals(
            listOf("veterano", "giulia", "tester"),
            listOf(R.id.gold_name, R.id.silver_name, R.id.bronze_name).map { podium.requireViewById<TextView>(it).text.toString() })
        // Position 1 holds the fourth member, the first below the podium.
        assertEquals("marco_b", row(ranking, 1).requireViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun swipeDeletesOnlyMyOwnLeague() {
        login()
        val home = homeLeaguesTab()
        val list = leagues(home)
        waitFor { list.adapter.items.size == 2 }
        val rows = list.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // Only the player's own league reacts to the swipe, with a confirm dialog before the
        // delete call.
        swipe(rows, 0) // Amici del calcio: mine
        confirm(R.string.eliminazione_home_league_dialog_title)
        waitFor { list.adapter.items.map { it.name } == listOf("Bar Sport") }
        assertTrue(server.requests().contains("DELETE /api/v4/game/home-league/delete?home_league=41"))
        // Bar Sport (joined, not mine) doesn't move: the finger lifted on the row taps it, which opens it.
        swipe(rows, 0)
        waitFor { shown(home) is HomeLeagueDetailFragment }
        // Still one delete call: the second swipe sent none.
        assertEquals(1, server.requests().count { it.contains("home-league/delete") })
        assertEquals(listOf("Bar Sport"), server.homeLeagues(PLAYER))
    }

    /** A finger dragged sideways across most of the row, as ItemTouchHelper reads it. */
    private fun swipe(list: RecyclerView, position: Int) {
        // Row top is relative to the list, so y is the row's vertical centre in the coordinates
        // the list's touch events use.
        val y = row(list, position).let { it.top + it.height / 2f }
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
        // Ten moves 16 ms apart, each 8% of the width further right; for a 320 px list they step
        // by 25.6 px from x 10.
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 10f + i * list.width * 0.08f, y, 0))
        // Lifts at 80% of the width, e.g. x 266 on a 320 px list, 176 ms after the down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 10f + list.width * 0.8f, y, 0))
        // Two seconds let the swipe's settle animation end and its callback run before the test
        // looks for a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun leaveJoinedLeagueAndDeleteMineFromTheSheet() {
        login()
        val home = homeLeaguesTab()
        openLeague(home, "Bar Sport")
        more(home).let {
            // The sheet of a joined league hides delete; the owner's sheet hides leave instead.
            assertEquals(View.GONE, it.requireViewById<View>(R.id.button_delete).visibility)
            click(it.requireViewById(R.id.button_leave))
        }
        confirm(R.string.abbandono_home_league)
        // Leaving returns to the list, and the server no longer lists the league for the player.
        waitFor { shown(home) is HomeLeagueListFragment }
        assertEquals(listOf("Amici del calcio"), server.homeLeagues(PLAYER))
        openLeague(home, "Amici del calcio")
        more(home).let {
            assertEquals(View.GONE, it.requireViewById<View>(R.id.button_leave).visibility)
            click(it.requireViewById(R.id.button_delete))
        }
        confirm(R.string.eliminazione_home_league_dialog_title)
        waitFor { shown(home) is HomeLeagueListFragment }
        assertEquals(emptyList<String>(), server.homeLeagues(PLAYER))
    }

    @Test
    fun shareShowsQrImageAndSharesCode() {
        login()
        val home = homeLeaguesTab()
        openLeague(home, "Amici del calcio")
        click(more(home).requireViewById(R.id.button_share_code))
        val share = ShadowDialog.getLatestDialog()
        assertEquals("AMICI1", share.requireViewById<TextView>(R.id.codice_home_league_text).text.toString())
        // The QR image is the server's, loaded from the app's fixed image host (which fails here, silently).
        assertEquals("/home-league/qrcode/AMICI1.png", HomeLeagueHelper.currentHomeLeague!!.qrcode)
        assertTrue(share.requireViewById<View>(R.id.codice_home_league_image).isShown)
        click(share.requireViewById(R.id.button_share_code))
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose EXTRA_TEXT carries the league's name and code.
        assertEquals("Join my home league \"Amici del calcio\" with the code AMICI1",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun statistics(home: HomeActivity): HomeLeagueStatisticsFragment {
        openLeague(home, "Amici del calcio")
        click(more(home).requireViewById(R.id.button_statistics))
        // The binding is read right after, so the fragment's view must exist, not only the
        // fragment.
        waitFor { shown(home) is HomeLeagueStatisticsFragment && shown(home)!!.view != null }
        return shown(home) as HomeLeagueStatisticsFragment
    }

    @Test
    fun theLeagueStaysThroughResumesAndStatisticsThatFail() {
        login()
        val home = homeLeaguesTab()
        val detail = openLeague(home, "Amici del calcio")
        // however often the league resumes, its bottom panel rises to its place
        val panel = detail.requireView().requireViewById<View>(R.id.layout_bottom_recycler_view)
        // Each round counts the leaderboard fetches, resumes, waits for a new fetch with no dialog
        // on screen, then gives the panel's animation two seconds.
        repeat(2) {
            val fetches = server.requests().count { "leaderboard/home-league?" in it }
            homeScreen.pause().resume()
            waitFor { server.requests().count { "leaderboard/home-league?" in it } > fetches && showing() == null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // −110 dp in pixels: at density 2 that is −220 px; the delta allows 1 px.
        assertEquals(-110 * app.resources.displayMetrics.density, panel.translationY, 1f)
        // statistics that can't be had leave the league open
        server.stop()
        click(more(home).requireViewById(R.id.button_statistics))
        // Waits for the loading dialog to close after the failure; the league must still be the
        // current one.
        waitFor { showing() == null }
        assertEquals("Amici del calcio", HomeLeagueHelper.currentHomeLeague?.name)
    }

    /**
     * Native graphics draw real pixels into the bitmap, which the colour checks below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun statisticsDrawTheirChart() {
        login()
        val home = homeLeaguesTab()
        val stats = statistics(home)
        assertTrue(server.requests().contains("GET /api/v4/game/home-league/stats?qrcode=AMICI1"))
        assertEquals("Partecipanti (3)", stats.binding.tvPlayersTitle.text.toString())
        assertEquals("1", stats.binding.tvEventsPlayed.text.toString())
        assertEquals(View.GONE, stats.binding.labelNoEventsPlayed.visibility)
        // Five rows: the one closed event (average of 78, 85, 64) at the bottom, four empty ones above it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Laid out by hand to a fixed 400 × 250, so the pixel positions below are known.
        val chart = stats.binding.chart.apply { layout(0, 0, 400, 250) }
        val bitmap = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
        // Integer division: 250 / 6 gives 41.
        val rowHeight = chart.height / 6
        // y = 250 − 8 − 20 = 222 lies in the bottom row, where the closed event's bar is drawn.
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(200, 250 - 8 - rowHeight / 2))
        // y = 250 − 8 − 164 = 78 lies in an empty row higher up, so nothing is drawn there.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(200, 250 - 8 - rowHeight * 4))
        // Tapping the bar shows its event.
        val t = SystemClock.uptimeMillis()
        // A down and up at the same point and time is a tap, at the bar's row and the chart's
        // middle.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 200f, 250f - 8 - rowHeight / 2, 0))
        assertEquals(View.VISIBLE, stats.binding.layoutGraphEventDetail.visibility)
        assertEquals("Inter - Juventus", stats.binding.tvGraphEventTitle.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ownerChangesTheIconWithAPickedImage() {
        login()
        val home = homeLeaguesTab()
        val stats = statistics(home)
        // Granted first, so no permission request stands between the tap and the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        click(stats.binding.buttonModifyImage)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, 1, it.getItemIdAtPosition(1)) }
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, pick.action)
        // What a gallery returns for a picked image: a content Uri of a small PNG.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://com.example.gallery/images/7")
        // Makes the content resolver return these bytes for that Uri, as a gallery's provider
        // would.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        // The Uri goes both in data and in clipData, as gallery apps return it.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri).apply { clipData = ClipData.newRawUri("", uri) })
        // The upload is sent first; the shape choice shows once it succeeds.
        waitFor { stats.binding.layoutModifyShape.visibility == View.VISIBLE }
        assertTrue(server.requests().contains("POST /api/v4/_uploader/files/upload"))
        click(stats.binding.buttonCircle)
        // The same button now saves the icon with the chosen circle shape.
        click(stats.binding.buttonModifyImage) // now "Save"
        // The saved icon is the server's path of the uploaded file.
        waitFor { HomeLeagueHelper.currentHomeLeague?.icon?.startsWith("/files/") == true }
        assertEquals(SHAPE.Circle, HomeLeagueHelper.currentHomeLeague!!.shape)
        assertTrue(server.requests().contains("POST /api/v4/game/home-league/change-icon"))
    }

    @Test
    fun rankedLeagueOpensTheLeaguesRanking() {
        login()
        val home = homeLeaguesTab()
        val detail = openLeague(home, "Amici del calcio")
        val panel = detail.requireView().requireViewById<RecyclerView>(R.id.recycler_view_bottom)
        // Row 1 of the detail's bottom panel is the entry that opens the leagues' ranking.
        click(row(panel, 1))
        waitFor { shown(home) is HomeLeagueLeaderboardFragment }
        val ranking = shown(home) as HomeLeagueLeaderboardFragment
        waitFor { ranking.adapter.items.isNotEmpty() }
        assertTrue(server.requests().contains("GET /api/v4/game/home-leagues-leaderboard?id=41&all=true"))
        // The last item is left out, and a set ignores the order of the rest.
        assertEquals(setOf("Amici del calcio", "Lega Motori", "Bar Sport"), ranking.adapter.items.dropLast(1).map { it.name }.toSet())
        assertEquals("Amici del calcio", ranking.requireView().requireViewById<TextView>(R.id.title).text.toString())
        // the list has room on the screen, and its rows show
        val list = ranking.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // One frame so the list is measured before its height is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertTrue(list.height > 0)
        assertTrue(row(list, 0).isShown)
    }

    @Test
    fun joinByTypedCode() {
        login()
        val home = homeLeaguesTab()
        enterCode(home, "CALCETTO")
        // Two dialogs in a row: the one asking to join, then the welcome once joined.
        confirm(R.string.entra_in_home_league)
        confirm(R.string.benvenuto)
        waitFor { shown(home) is HomeLeagueListFragment }
        assertTrue(server.homeLeagues(PLAYER).contains("Calcetto del giovedì"))
    }

    @Test
    fun joinRules() {
        login()
        val home = homeLeaguesTab()
        enterCode(home, "NOPE99")
        // A code the server doesn't know gives its own dialog, and the code screen stays for the
        // next try.
        confirm(R.string.home_league_not_found)
        // Lega Motori plays Formula 1 (15 credits): buying it with the seeded 0 credits is refused.
        enterCode(home, "MOTORI")
        confirm(R.string.entra_in_home_league)
        confirm(R.string.campionato_non_acquistato)
        waitFor { snackbar(home) == app.getString(R.string.NotEnoughCredits) }
        assertTrue(server.requests().contains("POST /api/v4/game/buy-championship"))
        // The purchase is asked for and refused, and the seeded 0 credits are unchanged.
        assertEquals(0L, server.credits(PLAYER))
        // Subscribing anyway: the 403 carries the championship to buy.
        var championship: Championship? = null
        // On the 403 the callback's second argument is the championship to buy; the league stays
        // unjoined.
        HomeLeagueHelper.subscribeHomeLeague("MOTORI") { _, c, _ -> championship = c }
        waitFor { championship != null }
        assertEquals("Formula 1", championship!!.name)
        assertFalse(server.homeLeagues(PLAYER).contains("Lega Motori"))
    }

    @Test
    fun joinByQrCode() {
        login()
        val home = homeLeaguesTab()
        // The user backs out of the scanner: the list stays.
        click(home.requireViewById(R.id.button_enter_home_league))
        click(ShadowDialog.getLatestDialog().requireViewById(R.id.button_qrcode))
        // A cancelled scan with an empty result must leave the list on screen.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent())
        waitFor { true }
        assertTrue(shown(home) is HomeLeagueListFragment)
        click(home.requireViewById(R.id.button_enter_home_league))
        click(ShadowDialog.getLatestDialog().requireViewById(R.id.button_qrcode))
        val scan = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(CaptureActivity::class.java.name, scan.component!!.className)
        // Intents.Scan.RESULT is the extra the barcode scanner returns the read text in.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "CALCETTO"))
        // A scanned code leads to its own participation screen, then the same two dialogs as a
        // typed code.
        waitFor { shown(home) is HomeLeagueQRCodeParticipationFragment }
        confirm(R.string.entra_in_home_league)
        confirm(R.string.benvenuto)
        waitFor { shown(home) is HomeLeagueListFragment }
        assertTrue(server.homeLeagues(PLAYER).contains("Calcetto del giovedì"))
    }

    /** From the create form, World choice → Championship choice → Serie A, back on the form. */
    private fun chooseSerieA(screen: NewHomeLeagueActivity) {
        click(screen.requireViewById(R.id.button_sport_choice))
        // Each choice list is filled by a server answer, so rows are clicked only once items
        // exist.
        waitFor { (shown(screen) as? WorldChoiceFragment)?.adapter?.items?.isNotEmpty() == true }
        click(row(screen.requireViewById(R.id.recycler_view), (shown(screen) as WorldChoiceFragment).adapter.items.indexOfFirst { it.name == "Mondo Calcio" }))
        waitFor { (shown(screen) as? ChampionshipChoiceFragment)?.adapter?.items?.isNotEmpty() == true }
        click(row(screen.requireViewById(R.id.recycler_view), (shown(screen) as ChampionshipChoiceFragment).adapter.items.indexOfFirst { it.name == "Serie A" }))
        // Back on the form, the sport button shows the chosen championship's name.
        waitFor { shown(screen) is NewHomeLeagueFragment && screen.requireViewById<TextView>(R.id.button_sport_choice).text == "Serie A" }
    }

    private fun typeName(screen: NewHomeLeagueActivity, name: String) =
        screen.requireViewById<EditText>(R.id.name_tv).apply { setText(name); onEditorAction(EditorInfo.IME_ACTION_DONE) }

    @Test
    fun createLeague() {
        login()
        val home = homeLeaguesTab()
        shadowOf(home).clickMenuItem(R.id.action_add)
        // Robolectric only records the start, so the test builds NewHomeLeagueActivity itself from
        // the recorded intent.
        val started = shadowOf(home).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(NewHomeLeagueActivity::class.java, started).setup().get()
        typeName(screen, "Lega del test")
        chooseSerieA(screen)
        click(screen.requireViewById(R.id.button_next))
        waitFor { shown(screen) is NewHomeLeagueCreatedFragment }
        assertEquals("Lega del test", screen.requireViewById<TextView>(R.id.name).text.toString())
        // The created screen shows the code of the league now current in HomeLeagueHelper.
        assertEquals(HomeLeagueHelper.currentHomeLeague!!.code, screen.requireViewById<TextView>(R.id.code).text.toString())
        assertTrue(server.homeLeagues(PLAYER).contains("Lega del test"))
        shadowOf(screen).clickMenuItem(R.id.action_done)
        assertTrue(screen.isFinishing)
        // Hands Home the result code the creation screen set, which makes the list load the new
        // league.
        shadowOf(home).receiveResult(started, shadowOf(screen).resultCode, null)
        waitFor { leagues(home).adapter.items.any { it.name == "Lega del test" } }
    }

    @Test
    fun emptyNameIsRefusedWithoutACall() {
        login()
        val screen = Robolectric.buildActivity(NewHomeLeagueActivity::class.java).setup().get()
        chooseSerieA(screen)
        // A name of spaces counts as empty: an error shows on the field and next is disabled.
        val name = typeName(screen, "   ")
        val next = screen.requireViewById<View>(R.id.button_next)
        assertFalse(next.isEnabled)
        assertEquals(app.getString(R.string.field_cannot_be_left_empty), name.error?.toString())
        // Raw touches rather than click(), which would fail its enabled check; a disabled view
        // takes the touches without clicking.
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            next.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1f, 1f, 0))
        // Runs what the touches might have posted before the log is checked for a create call.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.requests().none { it.contains("home-league/create") })
    }
}
