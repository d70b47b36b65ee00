/*
 * Drives LauncherActivity under Robolectric through its start-up routes and checks which screen it
 * opens next. launchAll builds the activity, advances the paused main looper past the countdown,
 * then empties the application's queue of started intents, so each test reads the result as a list
 * of intents; launch requires exactly one. Routes that depend on an earlier login first get a
 * serialized user and the tour flag written to the default shared preferences by storeUser, which
 * the launcher reads when it starts. The offline and Back tests build the activity themselves,
 * because no screen is expected to open.
 */
package com.elmebex.predictor.launcher

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.ShadowFirebaseMessaging
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.User
import com.elmebex.predictor.databinding.FragmentOnboardingPageBinding
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.launcher.LauncherActivity
import com.elmebex.predictor.ui.onboarding.OnBoardingHostActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The launcher's routes: the tour on first launch, the offline stop, and the auto-login of a stored user.
 * On a device in dark mode, which the launcher forces (in light mode AppCompat recreates it and the route starts twice).
 */
@Config(qualifiers = "night")
class LauncherTest : AppTest() {

    /**
     * A getter rather than a stored value, so each access fetches the application of the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Starts the launcher as the user does and runs its 3 s countdown; returns the screens it opens, latest (the top one) first. */
    private fun launchAll(intent: Intent = Intent(app, LauncherActivity::class.java)): List<Intent> {
        // setup() runs create, start, resume and the visible step, so the countdown is already
        // scheduled on the main looper before the clock is moved.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        // Moves the paused looper's clock forward 3 s, so the delayed route runs; less time would
        // leave no started intent to find.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        var next: Intent? = null
        // The route may end after off-thread work such as the auto-login call, so the first intent
        // is polled; nextStartedActivity removes the intent it returns, which is why it is kept in
        // next instead of being read again.
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertTrue(launcher.isFinishing)
        // Each call removes one more intent and generateSequence stops at the first null, so the
        // whole queue is emptied; with two screens this yields Login and then Home, as the
        // failed-login test expects.
        return listOf(next!!) + generateSequence { shadowOf(app).nextStartedActivity }
    }

    /** The one screen the launcher opens. */
    private fun launch(intent: Intent = Intent(app, LauncherActivity::class.java)): Intent = launchAll(intent).single()

    /** What an earlier login leaves on the device: the user with its password, and the tour seen. */
    private fun storeUser(password: String) {
        // The stored user is the server's own record for PLAYER with only the password replaced,
        // so whether auto-login succeeds depends on that password alone.
        val user = Gson().fromJson(server.user(PLAYER), User::class.java).apply { this.password = password }
        // apply() writes to disk later but updates the in-memory preferences at once, and those
        // are what the launcher reads when it is built.
        prefs.edit().putString(Constants.KEY_USER, Gson().toJson(user))
            .putBoolean(Constants.PREF_KEY_ONBOARDING_ALREADY_VISITED, true).apply()
    }

    @Test
    fun `first launch tours the six pages into Home, the next launch goes Home directly`() {
        val tourIntent = launch()
        assertEquals(OnBoardingHostActivity::class.java.name, tourIntent.component!!.className)
        val tourScreen = Robolectric.buildActivity(OnBoardingHostActivity::class.java, tourIntent).setup()
        val tour = tourScreen.get()
        // Pages 0 to 5: each pass checks the pager index, checks that only the last page shows the
        // end button, then taps next or end.
        for (i in 0..5) {
            // turned on the second page, the tour goes on
            if (i == 1) rotate(tourScreen)
            assertEquals(i, tour.binding.pager.currentItem)
            // FragmentStateAdapter tags each page fragment with "f" and its item id, which
            // defaults to the position, so the page's view is found by that tag and bound to reach
            // its buttons.
            val page = FragmentOnboardingPageBinding.bind(tour.supportFragmentManager.findFragmentByTag("f$i")!!.requireView())
            assertEquals(i == 5, page.buttonEnd.isShown)
            (if (i < 5) page.buttonNext else page.buttonEnd).performClick()
            // One second lets the page change and its scroll settle before the next page is looked
            // up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(app.getString(R.string.onboarding_title_avatar),
            FragmentOnboardingPageBinding.bind(tour.supportFragmentManager.findFragmentByTag("f5")!!.requireView()).title.text)
        assertTrue(tour.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A second launch in the same test; with the tour flag now set and no stored user, the
        // launcher goes straight to Home.
        assertEquals(HomeActivity::class.java.name, launch().component!!.className)
        // Neither launch had a stored user, so no login request may appear.
        assertTrue(server.requests().none { "auth/login" in it })
    }

    @Test
    fun `offline the launcher stops at the missing connection dialog, whose Close ends the task`() {
        // With every network removed and no active NetworkInfo, the ConnectivityManager shadow
        // reports no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).apply { clearAllNetworks(); setActiveNetworkInfo(null) }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.missing_connection), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // Five seconds is longer than the 3 s countdown, so this shows that the dialog stops the
        // route rather than delaying it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(dialog.isShowing)

        // The positive button is the Close of the test name; idle() runs the work the click queues
        // before finishing is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun `Back during the countdown leaves the app without opening a screen`() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        launcher.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(launcher.get().isFinishing)
        // The launcher is taken to destroy and the clock is then run past the countdown, so a
        // countdown left scheduled would surface as a started intent.
        launcher.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun `a stored user logs in again and goes Home with the launch extras, registering the device`() {
        storeUser(PASSWORD)
        // The event_id extra given to the launcher must reach Home unchanged.
        val home = launch(Intent(app, LauncherActivity::class.java).putExtra("event_id", "101"))
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("101", home.getStringExtra("event_id"))
        assertEquals(PLAYER, UserHelper.user!!.email)
        // Constants.AUTH_HEADER is global state that the login fills from the returned token.
        assertEquals("Bearer ${UserHelper.user!!.token}", Constants.AUTH_HEADER)
        // Device registration completes after the launch returns, so the server's device record is
        // polled before its content is checked.
        waitFor { server.device(PLAYER) != null }
        assertTrue(ShadowFirebaseMessaging.TOKEN in server.device(PLAYER)!!)
    }

    @Test
    fun `a stored user whose login fails is forgotten and the launcher opens login above Home`() {
        // Any password other than PASSWORD makes the stored login fail on the server.
        storeUser("an old password")
        val opened = launchAll()
        // Login sits above Home, so leaving Login lands on Home.
        assertEquals(listOf(LoginHostActivity::class.java.name, HomeActivity::class.java.name), opened.map { it.component!!.className })
        // The failure removes both the stored user and UserHelper's in-memory login.
        assertFalse(prefs.contains(Constants.KEY_USER))
        assertFalse(UserHelper.isUserLogged())
    }
}
