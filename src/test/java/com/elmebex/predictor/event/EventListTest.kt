package com.elmebex.predictor.event

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.ui.event.EventListFragment
import com.elmebex.predictor.ui.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class EventListTest : AppTest() {

    @Test
    fun explore() {
        login()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("whatsNewVersion", 48).commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.navigation_events
        waitFor { home.supportFragmentManager.fragments.any { it is EventListFragment } }
        val list = home.supportFragmentManager.fragments.filterIsInstance<EventListFragment>().first()
        waitFor { server.requests().any { it.contains("events") } }
        Thread.sleep(500)
        waitFor { true }
        println("REQ " + server.requests())
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        println("COUNT " + rv.adapter!!.itemCount + " children " + rv.childCount + " " + list.adapter.items.map { it.title })
    }
}
