package com.elmebex.predictor.event

import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.EventListFragment
import com.elmebex.predictor.ui.event.EventListHostFragment
import com.elmebex.predictor.ui.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@org.robolectric.annotation.Config(qualifiers = "h2000dp")
class ClosedEventReviewTest : AppTest() {

    @Test
    fun explore() {
        login()
        var done = false
        EventHelper.getEventDetail(105) { e, _ -> EventHelper.currentEvent = e; done = true }
        waitFor { done }
        val detail = Robolectric.buildActivity(EventDetailHostActivity::class.java).setup().get()
        waitFor { true }
        val drv = detail.findViewById<RecyclerView>(R.id.recycler_view)!!
        println("DETAIL rows " + drv.adapter!!.itemCount)
        drv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val pager = Robolectric.buildActivity(EventGamePagerHostActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val vp = pager.findViewById<ViewPager2>(R.id.pager)!!
        for (i in 0 until vp.adapter!!.itemCount) {
            vp.setCurrentItem(i, false)
            waitFor { pager.supportFragmentManager.findFragmentByTag("f$i")?.view != null }
            val f = pager.supportFragmentManager.findFragmentByTag("f$i")!!
            val prv = f.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            waitFor { true }
            println("PAGE $i ${f.javaClass.simpleName} rows=${prv.adapter?.itemCount} children=${prv.childCount}")
            for (c in 0 until prv.childCount) dump(prv.getChildAt(c), "  ")
        }
    }

    private fun dump(v: View, ind: String) {
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        val text = (v as? android.widget.TextView)?.text
        println("$ind${v.javaClass.simpleName} $name vis=${v.visibility} ${text ?: ""}")
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
    }
}
