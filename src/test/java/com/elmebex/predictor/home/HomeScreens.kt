package com.elmebex.predictor.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * What the Home and explore tests share: the app started on HomeActivity, and the user's taps. The night qualifier is
 * the device as the launcher leaves it (it forces night mode); that mode also outlives a launcher test, and a Home
 * created in a day configuration would then be recreated by AppCompat.
 */
@Config(qualifiers = "night")
abstract class HomeScreens : AppTest() {

    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private val screens = ArrayList<ActivityController<*>>()

    /** The screens a test opened are closed after it: a live one would be recreated by a later test's launcher. */
    @After
    fun closeScreens() = screens.asReversed().forEach { runCatching { it.close() } }

    fun <T : Activity> build(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { screens += it }

    /** HomeActivity as the launcher starts it; by default what's new and the explore tour were seen before. */
    fun startHome(intent: Intent? = null, seen: Boolean = true): ActivityController<HomeActivity> {
        if (seen) prefs.edit().putInt(Constants.KEY_WHATSNEW_VERSION, 48).putBoolean(Constants.KEY_FIRST_LAUNCH_EXPLORE, false).apply()
        return build(HomeActivity::class.java, intent ?: Intent(app, HomeActivity::class.java)).setup().also { settle() }
    }

    /** Runs the app for a while of real time, so the stand-in server's answers arrive. */
    fun settle(ms: Int = 1200) = repeat(ms / 40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        Thread.sleep(10)
    }

    fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return build(type, intent).setup().get().also { settle() }
    }

    fun next(activity: Activity): Intent = checkNotNull(shadowOf(activity).nextStartedActivity) { "nothing started" }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }.distinct()

    fun dialogTexts() = dialogs().map { texts(it.window!!.decorView) }

    /** Taps the shown view with this text, or the clickable view around it. */
    fun tap(root: View, text: String) {
        var v: View = find(root) { it is TextView && it.text.toString() == text }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle()
    }

    fun find(root: View, match: (View) -> Boolean): View = findAll(root, match).firstOrNull()
        ?: error("not on screen: ${texts(root)}")

    fun findAll(root: View, match: (View) -> Boolean): List<View> = when {
        !root.isShown -> emptyList()
        match(root) -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { findAll(root.getChildAt(it), match) }
        else -> emptyList()
    }

    /** Taps a button of the latest dialog (button_purchase: the main one, button_dismiss: the other). */
    fun answer(button: Int = R.id.button_purchase) {
        dialogs().last().findViewById<View>(button)!!.performClick()
        settle()
    }

    fun tab(home: HomeActivity, id: Int) {
        home.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = id
        settle()
    }

    fun destination(home: HomeActivity) = nav(home).currentDestination!!.id

    fun nav(home: FragmentActivity) =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The list of the screen the nav host shows. */
    fun list(home: HomeActivity): RecyclerView =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

    fun calls(path: String) = server.requests().filter { it.contains(path) }
}
