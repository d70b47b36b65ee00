package com.elmebex.predictor.event

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.event.EventListFragment
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The events tab as the user reaches it (Home → bottom bar), and the event screens it opens. */
abstract class EventsTabBase : AppTest() {

    lateinit var home: HomeActivity
    lateinit var homeScreen: ActivityController<HomeActivity>
    lateinit var detail: ActivityController<EventDetailHostActivity>

    /** Runs the main looper's clock forward: layout passes, the detail's countdown ticks. */
    fun settle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Home (What's new already seen), then the events tab of the bottom bar: its Playable list, loaded. */
    fun eventsTab(): EventListFragment {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt(Constants.KEY_WHATSNEW_VERSION, 48).commit()
        homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = homeScreen.get()
        home.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.navigation_events
        waitFor { home.findViewById<TabLayout>(R.id.tab_layout) != null }
        return tab(0)
    }

    /** Selects tab [i] (Playable, Waiting, Played) and waits for its list's answer. */
    fun tab(i: Int): EventListFragment {
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(i)!!.select()
        waitFor {
            (page(i) as EventListFragment?)
                ?.run { isResumed && adapter.items.none { it.typeInternal == ELEMENT_TYPE.Loader } } == true
        }
        settle()
        return page(i) as EventListFragment
    }

    /** The events host's page [i], which its pager keeps among the host's own fragments. */
    private fun page(i: Int) = home.navHostFragment.childFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.findFragmentByTag("f$i")

    fun recycler(root: View) = root.findViewById<RecyclerView>(R.id.recycler_view)!!

    /** Scrolls row [i] into view, as the user would, and gives it. */
    fun row(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        settle()
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The event titles the list shows, row by row. */
    fun titles(list: EventListFragment): List<String> = recycler(list.requireView()).let { rv ->
        (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(R.id.event_title)?.text.toString() }
    }

    /** Taps the row of [title] and gives the screen the app asks for. */
    fun tapEvent(list: EventListFragment, title: String): Intent {
        row(recycler(list.requireView()), list.adapter.items.indexOfFirst { it.title == title }).performClick()
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    /** Opens [title] from [list] and starts the event detail screen it asks for. */
    fun openDetail(list: EventListFragment, title: String): EventDetailHostActivity {
        detail = Robolectric.buildActivity(EventDetailHostActivity::class.java, tapEvent(list, title)).setup()
        settle()
        return detail.get()
    }

    fun detailRow(position: Int): View = row(recycler(detail.get().window.decorView), position)

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    fun dialogTitle() = dialog().findViewById<TextView>(R.id.title)!!.text.toString()
    fun dialogOk() = dialog().findViewById<Button>(R.id.button_purchase)!!.performClick()

    /** Every text shown under [v] (snackbars included when [v] is the window). */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun string(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)
}
