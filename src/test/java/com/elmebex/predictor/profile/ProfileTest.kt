/*
 * Drives Home's Settings and personal-information screens under Robolectric against the test
 * `server`, then checks both what the screens show and what the server stored. The top-level
 * helpers log in, open Home, tap the first row of its list to reach Settings, and read the nav
 * host's current destination, nested views, their texts, and the latest snackbar or dialog. Inside
 * `ProfileTest`, `settings()` or `profile()` must run first in each test, because they set `home`,
 * which `text`, `changeNickname`, `changePassword` and every `screen(home)` call read. The dialog
 * helpers look only in the most recently shown dialog, so a sheet that opens a nested dialog has
 * to be kept by reference.
 */
package com.elmebex.predictor.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.ui.country.CountryChoiceActivity
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.profile.SettingsFragment
import com.elmebex.predictor.ui.profile.TicketsSummaryActivity
import com.elmebex.predictor.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home, logged in as [email]. */
internal fun AppTest.openHome(email: String): HomeActivity {
    // Logs in before the activity is built, so Home starts already holding the user rather than
    // switching to them later.
    login(email)
    // `commit()` writes synchronously, so the preference is stored before the activity below is
    // built and set up.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(Constants.KEY_WHATSNEW_VERSION, 48).commit()
    // `setup()` takes the activity through create, start, resume and visible, so its views exist
    // when this returns.
    return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
}

/** Home (logged in as [email]) → the profile card → Settings. */
internal fun AppTest.openSettings(email: String): Pair<HomeActivity, SettingsFragment> {
    val home = openHome(email)
    // The cards load asynchronously, so the test waits until position 0 has a bound view holder
    // before clicking it.
    val cards = home.find<RecyclerView>(R.id.recycler_view)
    waitFor { cards.findViewHolderForAdapterPosition(0) != null }
    cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    // The click navigates inside the nav host, and `screen` then returns the new destination cast
    // to `SettingsFragment`. The cast throws if the first card leads anywhere else.
    return home to screen(home) as SettingsFragment
}

/** The destination the nav host shows. */
internal fun AppTest.screen(activity: FragmentActivity): Fragment {
    waitFor { true }
    // Reads the child fragment manager's primary navigation fragment, which is the destination
    // currently on top. Both `!!` fail the test at once if the nav host or destination is absent.
    return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
}

/** [v] and all views under it. */
internal fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

/**
 * Every `TextView` subclass (buttons and edit fields too) is included, in the parent-first order
 * `views` produces. For example, a row holding a label and a button gives the label's text, then
 * the button's.
 */
internal fun texts(v: View): List<String> = views(v).filterIsInstance<TextView>().map { it.text.toString() }

/** The text of the last snackbar shown in [activity]. */
internal fun snackbar(activity: Activity): String? =
    views(activity.window.decorView).lastOrNull { it.id == com.google.android.material.R.id.snackbar_text }?.let { (it as TextView).text.toString() }

/**
 * The `!!` turns a missing id into an immediate `NullPointerException`, so a layout change fails
 * the test at the lookup rather than later.
 */
internal fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
internal fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

/**
 * Looks only in the latest dialog. Once a nested dialog such as the date picker opens, the fields
 * of the sheet beneath it can no longer be reached this way.
 */
internal fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)!!

/**
 * Each test starts from a fresh login as `PLAYER` or the veteran account and walks one part of
 * Settings. The assertions read both the UI and the test server's stored user, requests, credits
 * and devices.
 */
class ProfileTest : AppTest() {

    /**
     * Set only as a side effect of `settings()`. Reading it before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var home: HomeActivity

    /**
     * Opens Settings and stores the activity in `home` before returning the fragment, so later
     * helpers can use `home`.
     */
    private fun settings(email: String = PLAYER) = openSettings(email).also { home = it.first }.second

    /**
     * Fails with a `NullPointerException` if the id is not found under this view.
     */
    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Sends `IME_ACTION_DONE` after setting the text, so the field goes through its
     * keyboard-submit path rather than only holding the text.
     */
    private fun type(id: Int, text: String) = (dialogView(id) as EditText).run { setText(text); onEditorAction(EditorInfo.IME_ACTION_DONE) }

    /**
     * Resolves the destination again on every call, so after navigation it reads the screen now
     * shown, not an earlier one.
     */
    private fun text(id: Int) = screen(home).requireView().find<TextView>(id).text.toString()

    /** Settings → personal information. */
    private fun profile(email: String = PLAYER): View {
        // The account-information button navigates inside the same nav host, so the next line
        // returns the personal-information screen.
        settings(email).requireView().click(R.id.button_informazioni_account)
        return screen(home).requireView()
    }

    @Test
    fun dashboardShowsTheUser() {
        // Only the subscription and the 25 credits are set here. The coins, points and position
        // asserted below come from the server's existing data for this account.
        server.giveSubscription("veteran@example.com", 30)
        server.giveCredits("veteran@example.com", 25)
        val view = settings("veteran@example.com").requireView()
        assertEquals("veterano", view.find<TextView>(R.id.username).text)
        assertEquals("25", view.find<TextView>(R.id.credits).text)
        assertEquals("40", view.find<TextView>(R.id.coins).text)
        assertTrue(view.find<TextView>(R.id.points).text.contains("1600"))
        assertEquals("1°", view.find<TextView>(R.id.position).text)
        assertEquals("Abbonamento attivo", view.find<TextView>(R.id.button_season_pass).text)
        // `isShown` is true only if the label and all of its ancestors are visible.
        assertTrue(view.find<View>(R.id.expiration_label).isShown)
    }

    @Test
    fun expiredSubscriptionIsNotActive() {
        // A negative value gives a subscription that has already ended, so the button falls back
        // to the subscribe text and the expiry label is hidden.
        server.giveSubscription(PLAYER, -1)
        val view = settings().requireView()
        assertEquals(home.getString(R.string.abbonati_e_sblocca_tutto), view.find<TextView>(R.id.button_season_pass).text)
        assertFalse(view.find<View>(R.id.expiration_label).isShown)
    }

    @Test
    fun editPersonalInformation() {
        profile()
        // The edit action is a menu item on the activity, so it is clicked through the activity
        // shadow and not found as a view.
        shadowOf(home).clickMenuItem(R.id.action_edit)
        type(R.id.tv_change_first_name, "mario")
        type(R.id.tv_change_last_name, "rossi")
        // Kept by reference before the date picker opens, because from then on `getLatestDialog`
        // returns the nested dialogs instead of this sheet.
        val sheet = ShadowDialog.getLatestDialog()
        dialogView(R.id.tv_change_birthday).performClick()
        (dialogView(R.id.picker) as DatePicker).updateDate(1990, 4, 15)
        // `DatePicker` months are zero-based, so 4 here is May, which is why the profile later
        // shows 15/05/1990.
        dialogView(R.id.button_confirm).performClick()
        // The gender choice opens an `AlertDialog` list. Position 0 is picked, and the server
        // later stores it as "2".
        sheet.findViewById<View>(R.id.tv_change_gender)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        sheet.findViewById<View>(R.id.tv_change_nationality)!!.performClick()
        // The country screen is started for a result, possibly after pending work, so the test
        // waits until the request is recorded.
        waitFor { shadowOf(home).peekNextStartedActivityForResult() != null }
        val started = shadowOf(home).nextStartedActivityForResult
        // The chooser activity is built by hand from the recorded intent, because Robolectric does
        // not launch started activities itself.
        val countries = Robolectric.buildActivity(CountryChoiceActivity::class.java, started.intent).setup().get()
        val list = countries.find<RecyclerView>(R.id.recycler_view)
        // Only rows with a bound view holder are searched; off-screen rows return null and the `==
        // true` skips them. `first` throws if no bound row shows "France".
        val france = (0 until list.adapter!!.itemCount).first { list.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> "France" in texts(v) } == true }
        list.findViewHolderForAdapterPosition(france)!!.itemView.performClick()
        // Hands the chooser's result intent back to Home as if the platform had returned it, with
        // `RESULT_OK`.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(countries).resultIntent)
        waitFor { true }
        sheet.findViewById<View>(R.id.button_confirm)!!.performClick()
        // Waits for the helper's user to carry the new country, which shows the save has finished
        // before the server is read.
        waitFor { UserHelper.user?.country == "FR" }
        val user = server.user(PLAYER)
        // Names typed in lower case are expected capitalized on the server. The whole stored JSON
        // is the failure message, so a failed check shows what was actually saved.
        for (part in listOf("\"firstName\":\"Mario\"", "\"lastName\":\"Rossi\"", "\"gender\":\"2\"", "\"country\":\"FR\"")) assertTrue(user, part in user)
        assertEquals("Mario", text(R.id.first_name_tv))
        assertEquals("Rossi", text(R.id.last_name_tv))
        assertEquals("15/05/1990", text(R.id.date_of_birth_tv))
        assertTrue(text(R.id.country_tv).contains("France"))
    }

    @Test
    fun firstNameTypedInTheFocusedFieldIsSentOnConfirm() {
        profile()
        shadowOf(home).clickMenuItem(R.id.action_edit)
        val before = UserHelper.user
        (dialogView(R.id.tv_change_first_name) as EditText).run { requestFocus(); setText("luigi") }
        dialogView(R.id.button_confirm).performClick()
        // Uses the identity check `!==`: the test waits for the helper to hold a new user object,
        // not for an equal one.
        waitFor { UserHelper.user !== before }
        assertTrue(server.user(PLAYER), "\"firstName\":\"Luigi\"" in server.user(PLAYER))
    }

    /**
     * The nickname and email dialogs share the generic `R.id.text` field and `button_confirm`.
     */
    private fun changeNickname(nickname: String) {
        screen(home).requireView().click(R.id.button_edit_nickname)
        (dialogView(R.id.text) as EditText).setText(nickname)
        dialogView(R.id.button_confirm).performClick()
    }

    @Test
    fun changeNicknameAndEmail() {
        profile()
        // "veterano" belongs to another account, so this change is refused: a snackbar appears and
        // the nickname stays "tester".
        changeNickname("veterano")
        waitFor { snackbar(home) != null }
        assertEquals("tester", text(R.id.nickname_tv))
        changeNickname("nuovo_nick")
        waitFor { text(R.id.nickname_tv) == "nuovo_nick" }
        assertTrue(server.user(PLAYER).contains("\"nickname\":\"nuovo_nick\""))

        val nicknameError = snackbar(home)
        screen(home).requireView().click(R.id.button_edit_email)
        (dialogView(R.id.text) as EditText).setText("veteran@example.com")
        dialogView(R.id.button_confirm).performClick()
        // Waits for a snackbar whose text differs from the nickname error, meaning the email
        // answer has arrived.
        waitFor { snackbar(home) != nicknameError }
        // A refused email leaves no pending new email on the user.
        assertEquals(null, UserHelper.user?.newEmail)
        assertEquals(home.getString(R.string.NicknameAlreadyRegistered), nicknameError)
        assertEquals(home.getString(R.string.EmailAlreadyRegistered), snackbar(home))
        screen(home).requireView().click(R.id.button_edit_email)
        (dialogView(R.id.text) as EditText).setText("nuova@example.com")
        dialogView(R.id.button_confirm).performClick()
        // An accepted email is held as `newEmail` until it is confirmed, and the button to resend
        // the confirmation appears.
        waitFor { UserHelper.user?.newEmail == "nuova@example.com" }
        assertTrue(screen(home).requireView().find<View>(R.id.button_send_email_confirmation).isShown)
    }

    private fun changePassword(old: String, new: String, confirm: String = new) {
        screen(home).requireView().click(R.id.button_change_password)
        (dialogView(R.id.tv_old_password) as EditText).setText(old)
        (dialogView(R.id.tv_new_password) as EditText).setText(new)
        (dialogView(R.id.tv_confirm_password) as EditText).setText(confirm)
        dialogView(R.id.button_confirm).performClick()
    }

    @Test
    fun changePassword() {
        profile()
        // The old password is wrong, so the confirm button is disabled and no request is sent.
        changePassword("Sbagliata1!", "Password2!")
        assertFalse(dialogView(R.id.button_confirm).isEnabled)
        changePassword(PASSWORD, "Password2!", "Password3!")
        // Changing only the locally stored password lets the form's check pass while the server
        // still has the real password, so the server answers "utente non riconosciuto".
        UserHelper.user!!.password = "Cambiata1!"
        changePassword("Cambiata1!", "Password2!")
        waitFor { snackbar(home) == home.getString(R.string.utente_non_riconosciuto) }
        UserHelper.user!!.password = PASSWORD
        // With the real password restored, this is the second and last request: 201 and 204 send
        // one each, 197 and 199 none, giving the count of 2 below.
        changePassword(PASSWORD, "Password2!")
        waitFor { snackbar(home) == home.getString(R.string.password_aggiornata_con_successo) }
        assertEquals(2, server.requests().count { it.contains("change-password") })
        assertEquals("Password2!", UserHelper.user!!.password)
        // Starts with a non-null sentinel because a successful login reports a null error, so the
        // wait can tell that the callback has run.
        var error: Any? = "pending"
        UserHelper.login(PLAYER, "Password2!") { _, e -> error = e }
        waitFor { error != "pending" }
        assertEquals(null, error)
    }

    @Test
    fun logout() {
        profile()
        screen(home).requireView().click(R.id.button_logout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { true }
        assertEquals(null, UserHelper.user)
        // The stored user is removed from preferences, not only cleared in memory.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).contains(Constants.KEY_USER))
        // Home stays, and its profile card works again.
        assertEquals(R.id.homeFragment, (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id)
    }

    @Test
    fun deleteAccount() {
        profile()
        screen(home).requireView().click(R.id.button_delete_user)
        // The first attempt is dismissed, so the delete-request count below must stay at 1 after
        // the confirmed attempt.
        dialogView(R.id.button_dismiss).performClick()
        screen(home).requireView().click(R.id.button_delete_user)
        dialogView(R.id.button_purchase).performClick()
        waitFor { UserHelper.user == null }
        assertEquals(1, server.requests().count { it.contains("delete-user") })
        assertEquals(R.id.homeFragment, (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id)
        // `server.user` throws for an account that no longer exists, so a failure shows the
        // deletion reached the server.
        assertTrue(runCatching { server.user(PLAYER) }.isFailure)
    }

    @Test
    fun favouriteSportsAndTeams() {
        settings().requireView().click(R.id.button_favorites)
        // Waits for the favourites to load, shown by the first sport slot reading "Calcio".
        waitFor { screen(home).requireView().find<TextView>(R.id.button_sport1_add_favorite).text == "Calcio" }
        screen(home).requireView().click(R.id.button_sport2_add_favorite)
        val sports = screen(home).requireView().find<RecyclerView>(R.id.recycler_view)
        waitFor { sports.adapter!!.itemCount == 3 && sports.findViewHolderForAdapterPosition(2) != null }
        // The sport is picked by its text and not by position, so the order the server lists
        // sports in does not matter.
        val tennis = (0 until 3).first { "Tennis" in texts(sports.findViewHolderForAdapterPosition(it)!!.itemView) }
        sports.findViewHolderForAdapterPosition(tennis)!!.itemView.performClick()
        // Safe calls, because the destination can be mid-change and have no view while the list
        // closes.
        waitFor { screen(home).view?.findViewById<TextView>(R.id.button_sport2_add_favorite)?.text == "Tennis" }

        screen(home).requireView().click(R.id.button_sport1_add_teams)
        val teams = screen(home).requireView().find<RecyclerView>(R.id.recycler_view)
        // Waits for the teams to load (more than two rows) before typing a query.
        waitFor { (teams.adapter?.itemCount ?: 0) > 2 }
        screen(home).requireView().find<android.widget.SearchView>(R.id.search_view).setQuery("mil", false)
        // Returns the texts of a bound row, or an empty list when the row has no view holder.
        val row = { i: Int -> teams.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it) } ?: listOf() }
        // "mil" keeps Milan and drops Inter, so filtering is applied to team names.
        waitFor { (0 until teams.adapter!!.itemCount).flatMap(row).let { "Milan" in it && "Inter" !in it } }
        // "a" matches both headers' words: each header still shows once.
        screen(home).requireView().find<android.widget.SearchView>(R.id.search_view).setQuery("a", false)
        // Scrolls to every position so off-screen rows get a view holder before their texts are
        // read.
        val shown = { (0 until teams.adapter!!.itemCount).flatMap { teams.scrollToPosition(it); waitFor { true }; row(it) } }
        waitFor { "Lazio" in shown() }
        val rows = shown()
        // Counts how often each header text appears among the rows. The expected `[1, 1]` means
        // both headers appear, each exactly once.
        assertEquals(listOf(1, 1), listOf(R.string.squadre, R.string.atleti).map { h -> rows.count { it == home.getString(h) } })
        screen(home).requireView().find<android.widget.SearchView>(R.id.search_view).setQuery("", false)
        waitFor { (0 until teams.adapter!!.itemCount).flatMap(row).containsAll(listOf("Inter", "Milan")) }
        // The query is cleared first so both teams are listed again, then Milan is tapped.
        teams.findViewHolderForAdapterPosition((0 until teams.adapter!!.itemCount).first { "Milan" in row(it) })!!.itemView.performClick()
        // Confirm is a toolbar menu action, triggered through the menu because it has no view id
        // to click.
        home.find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_confirm, 0)
        // Requests are recorded as "METHOD path", so `startsWith("POST")` separates the save from
        // the reads of the same path.
        waitFor { server.requests().any { it.startsWith("POST") && it.contains("data/favorites") } }
        var favourites: com.elmebex.predictor.comms.model.FavoritesWrapper? = null
        UserHelper.getMyFavorites { w, _ -> favourites = w }
        waitFor { favourites != null }
        // The ids are sorted before comparing, so only which teams sport 1 holds matters, not
        // their order.
        assertEquals(listOf(101L, 102L), favourites!!.sport.first { it.id == 1L }.favorites!!.map { it.id }.sorted())
        // Not sorted: the sports must come back in slot order, with the second slot now holding id
        // 3.
        assertEquals(listOf(1L, 3L), favourites!!.sport.map { it.id })
    }

    @Test
    fun allTimeGreatests() {
        settings().requireView().click(R.id.button_all_times_greatests)
        val view = screen(home).requireView()
        view.find<EditText>(R.id.hero_name).run { setText("Maradona"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        // Waits until either the user record mentions the name or one custom-favorites request has
        // been made.
        waitFor { server.user(PLAYER).contains("Maradona") || server.requests().count { it.contains("custom-favorites") } == 1 }
        var custom: List<String>? = null
        // Resets `custom` to null before fetching, so the wait sees the new answer and not the
        // previous one.
        fun reload() { custom = null; UserHelper.getMyFavorites { w, _ -> custom = w!!.custom.map { it.name } }; waitFor { custom != null } }
        reload()
        assertEquals(listOf("Maradona"), custom)
        val list = view.find<RecyclerView>(R.id.recycler_view)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.find<View>(R.id.button_delete).performClick()
        // The add and the delete each make one custom-favorites request, so the delete has reached
        // the server once the count is 2.
        waitFor { server.requests().count { it.contains("custom-favorites") } == 2 }
        reload()
        assertEquals(listOf<String>(), custom)
    }

    @Test
    fun invitationCode() {
        val settings = settings()
        settings.requireView().click(R.id.button_codice_invito)
        // "TESTER1" is `PLAYER`'s own code; the sign-up test uses it to reward this account.
        assertEquals("TESTER1", (dialogView(R.id.personal_invitation_code_tv) as TextView).text)
        dialogView(R.id.button_share).performClick()
        // Share starts a chooser whose `EXTRA_INTENT` carries the actual share intent and its
        // text.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("TESTER1"))
        (dialogView(R.id.invitation_code_tv) as EditText).setText("NOPE")
        dialogView(R.id.button_inserisci).performClick()
        waitFor { snackbar(home) != null }
        assertEquals(home.getString(R.string.codice_non_valido), snackbar(home))
        // The dialog is opened again for the second code.
        settings.requireView().click(R.id.button_codice_invito)
        (dialogView(R.id.invitation_code_tv) as EditText).setText("VETERAN")
        dialogView(R.id.button_inserisci).performClick()
        waitFor { snackbar(home) == home.getString(R.string.codice_invito_utilizzato) }
        // Using another user's valid code gives this account credits.
        assertTrue(server.credits(PLAYER) > 0)
    }

    @Test
    fun otherButtonsOpenTheirScreens() {
        val view = settings().requireView()
        view.click(R.id.switch_notifiche_push)
        // The notification switch opens a dialog; its `button_purchase` leads to the app's system
        // details page, addressed by a package URI.
        dialogView(R.id.button_purchase).performClick()
        shadowOf(home).nextStartedActivity.run {
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", action)
            assertEquals("package:" + home.packageName, data.toString())
        }
        view.click(R.id.button_strumenti)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_faq) != null)
        // Dismissed so later steps don't meet this dialog as the latest one.
        ShadowDialog.getLatestDialog().dismiss()
        view.click(R.id.button_elmebex)
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).nextStartedActivity.action)
        view.click(R.id.button_product_tour)
        shadowOf(home).nextStartedActivity.run {
            assertEquals("com.elmebex.predictor.ui.onboarding.OnBoardingHostActivity", component!!.className)
            // The default passed is true, so the assertion passes only if the intent explicitly
            // carries false.
            assertFalse(getBooleanExtra(Constants.KEY_FIRST_LAUNCH, true))
        }
        view.click(R.id.button_avatar)
        assertEquals("com.elmebex.predictor.ui.avatar.AvatarHostActivity", shadowOf(home).nextStartedActivity.component!!.className)
        view.click(R.id.button_medagliere)
        // This screen is started after pending work, so the test waits until the start is
        // recorded.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals("com.elmebex.predictor.ui.medals.LeaderboardMedalsHostActivity", shadowOf(home).nextStartedActivity.component!!.className)
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Levels and objectives are nav destinations in Home, not activities, so the nav
        // controller's current destination is checked.
        view.click(R.id.button_livelli)
        assertEquals(R.id.livelliFragment, nav.currentDestination!!.id)
        // Pops back so the objectives button is clicked from Settings again.
        nav.popBackStack()
        view.click(R.id.button_obiettivi)
        assertEquals(R.id.objectivesFragment, nav.currentDestination!!.id)
    }

    @Test
    fun ticketsSummary() {
        val view = settings("veteran@example.com").requireView()
        // The entry holds its label, so it has room to be tapped.
        assertTrue(view.find<View>(R.id.layout_tickets).height > 0)
        view.click(R.id.layout_tickets)
        val intent = shadowOf(home).nextStartedActivity
        // A non-null resolution shows the intent matches an activity that is registered for the
        // app.
        assertNotNull(home.packageManager.resolveActivity(intent, 0))
        val tickets = Robolectric.buildActivity(TicketsSummaryActivity::class.java, intent).setup().get()
        val list = tickets.find<RecyclerView>(R.id.recycler_view)
        // Waits for all three rows and for the last one to be bound.
        waitFor { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null }
        assertTrue(texts(list.findViewHolderForAdapterPosition(1)!!.itemView).contains("2"))
        // `single()` requires the first row to show exactly one text, and it must not be empty.
        assertTrue(texts(list.findViewHolderForAdapterPosition(0)!!.itemView).single().isNotEmpty())
        // the championship ticket under its championship's name and sport
        assertTrue(texts(list.findViewHolderForAdapterPosition(2)!!.itemView).containsAll(listOf("1", "Serie A", "Calcio")))
    }
}
