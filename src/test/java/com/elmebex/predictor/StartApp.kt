package com.elmebex.predictor

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.elmebex.predictor.comms.model.User
import com.elmebex.predictor.databinding.FragmentOnboardingPageBinding
import com.elmebex.predictor.ui.launcher.LauncherActivity
import com.elmebex.predictor.ui.onboarding.OnBoardingHostActivity
import com.elmebex.predictor.ui.whatsnew.WhatsNewActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.stubserver.StubServer
import com.google.gson.Gson
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command (README, "Start the app"): `mvn -B test -Dtest=StartApp`. Not part of the suite (the name
 * doesn't end in Test). It starts the stand-in server, launches LauncherActivity as a user would, lets the app take
 * its own route and prints each screen it reaches. -Dstart.offline=true: the device has no network.
 * -Dstart.user=EMAIL: a user stored by an earlier login (password Password1!), so the launcher logs in again.
 * The device is in dark mode, which the launcher forces: in light mode AppCompat recreates the launcher at once and
 * the first instance's countdown, still pending, starts the route a second time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class StartApp {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The activities of the task, each with the request code it was started for (-1: none). */
    private val task = ArrayList<Pair<Activity, Int>>()
    private lateinit var server: StubServer

    @Test
    fun start() {
        server = AppTest.restartServer()
        AppTest.startFirebase()
        println("Stand-in game server: ${server.url()}")
        if (System.getProperty("start.offline").toBoolean()) {
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).apply { clearAllNetworks(); setActiveNetworkInfo(null) }
        }
        System.getProperty("start.user")?.let { email ->
            // What an earlier login leaves on the device: the user with its password, and the tour seen.
            val user = Gson().fromJson(server.user(email), User::class.java).apply { password = AppTest.PASSWORD }
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constants.KEY_USER, Gson().toJson(user))
                .putBoolean(Constants.PREF_KEY_ONBOARDING_ALREADY_VISITED, true).apply()
        }
        task += Robolectric.buildActivity(LauncherActivity::class.java, Intent(app, LauncherActivity::class.java)).setup().get() to -1
        while (task.isNotEmpty()) {
            val activity = task.last().first
            settle()
            show(activity)
            // What the user does on the screens that wait for them.
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            when {
                dialog != null && dialog.isShowing -> tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
                activity is OnBoardingHostActivity -> swipeThrough(activity)
                activity is WhatsNewActivity -> tap(activity.findViewById(R.id.button_continue)!!)
            }
            val next = shadowOf(app).nextStartedActivityForResult
            if (activity.isFinishing) {
                println("  (${activity.javaClass.simpleName} closed${if (task.size == 1 && next == null) "; the task ends" else ""})")
                val (_, requestCode) = task.removeAt(task.size - 1)
                // Back on the screen that asked for a result, which gets it as from the system.
                task.lastOrNull()?.takeIf { requestCode >= 0 }?.let { (caller, _) ->
                    shadowOf(caller).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                }
            }
            if (next != null) {
                val type = Class.forName(next.intent.component!!.className).asSubclass(Activity::class.java)
                task += Robolectric.buildActivity(type, next.intent).setup().get() to next.requestCode
            } else if (!activity.isFinishing) {
                break
            }
        }
    }

    /** Pages through the tour with each page's buttons, as a user would, printing every page. */
    private fun swipeThrough(activity: OnBoardingHostActivity) {
        while (!activity.isFinishing) {
            val page = activity.supportFragmentManager.findFragmentByTag("f${activity.binding.pager.currentItem}")!!
            val buttons = FragmentOnboardingPageBinding.bind(page.requireView())
            tap(if (buttons.buttonNext.isShown) buttons.buttonNext else buttons.buttonEnd)
            if (!activity.isFinishing) show(activity)
        }
    }

    private fun tap(view: View) {
        println("  [tap ${(view as? TextView)?.text?.takeIf { it.isNotEmpty() } ?: app.resources.getResourceEntryName(view.id)}]")
        view.performClick()
        settle()
    }

    /** Runs the main looper through 4 to 20 s of app time, until the stand-in server has had no call for 0.5 s. */
    private fun settle() {
        var steps = 0
        var quiet = 0
        while ((steps < 40 || quiet < 25) && steps++ < 200) {
            val calls = server.requests().size
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            quiet = if (server.requests().size == calls) quiet + 1 else 0
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        (activity as? FragmentActivity)?.let { fragments(it.supportFragmentManager, "  ") }
        texts(activity.window.decorView).takeIf { it.isNotEmpty() }?.let { println("  texts: " + it.joinToString(" | ")) }
        ShadowDialog.getShownDialogs().distinct().filter { it.isShowing }.forEach {
            println("  dialog: " + texts(it.window!!.decorView).joinToString(" | "))
        }
    }

    private fun fragments(fm: FragmentManager, indent: String) {
        fm.fragments.filter { it.isVisible && it.requireView().getGlobalVisibleRect(Rect()) }.forEach {
            println("${indent}fragment ${it.javaClass.simpleName}")
            fragments(it.childFragmentManager, "$indent  ")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.replace('\n', ' ')?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /** Before the Application starts, so that its first calls go to the stand-in too. */
        @BeforeClass
        @JvmStatic
        fun server() {
            AppTest.restartServer()
        }
    }
}
