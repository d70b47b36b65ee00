/*
 * Hosts a three-tab pager of event lists and logs a screen view each time it resumes. Each tab
 * shows an EventListFragment for one REQUEST_MODE: Playable, Waiting or Played. initViewPager
 * builds the adapter and tab mediator on the current binding, and runs again on configuration
 * changes. A one-shot flag on the shared EventHelper object can make the pager open on the last
 * tab.
 */
package com.elmebex.predictor.ui.event

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.databinding.FragmentEventsListHostBinding
import com.elmebex.predictor.pagetransformer.ZoomOutPageTransformer
import com.elmebex.predictor.ui.home.HomeActivity

class EventListHostFragment : Fragment()
{
    val TAG = EventListHostFragment::class.java.simpleName

    private lateinit var binding: FragmentEventsListHostBinding
    val viewModel = EventHelper

    val SCREEN_NAME = "Elenco Eventi"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not just on creation, with the class's simple name as the screen
        // class.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME, FirebaseAnalytics.Param.SCREEN_CLASS to TAG))
    }
        override fun onConfigurationChanged(newConfig: Configuration) {
            super.onConfigurationChanged(newConfig)
            // Rebuilds the adapter and tabs, so binding must already have been set by
            // onCreateView.
            initViewPager()
        }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        {
            binding = FragmentEventsListHostBinding.inflate(inflater, container, false)

            initViewPager()

            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            try {
                // The cast throws for any host other than HomeActivity; the exception is ignored
                // and the toolbar is left as it is.
                requireActivity().run {
                    (this as HomeActivity).showToolbar()
                }
            }
            catch (e: Exception)
            {

            }

        }


        override fun onStart() {
            super.onStart()
            val mIntent = requireActivity().intent
            if (mIntent!=null)
                mIntent.type
        }

    private fun initViewPager() {
        // The order must match the positions in createFragment, because titles[position] labels
        // each tab.
        val titles = arrayOf<CharSequence>(getString(R.string.giocabili), getString(R.string.in_corso), getString(R.string.conclusi))

        val viewPager = binding.viewPager
        viewPager.adapter = InnerPagerAdapter(childFragmentManager)
        viewPager.setPageTransformer(ZoomOutPageTransformer())

        val tabLayout = binding.tabLayout
        TabLayoutMediator(
            tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = titles[position]
            }).attach()

        if (viewModel.moveToThirdTab) //sposta sul tab "conclusi"
        {
            // Index 2 is the Played tab. The flag is cleared right after, so later rebuilds, such
            // as after a rotation, stay on the tab the pager would otherwise open.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(2), true)
            viewModel.moveToThirdTab=false
        }
    }

    /**
     * Page fragments are managed by the child fragment manager against the view's lifecycle, not
     * the fragment's.
     */
    inner class InnerPagerAdapter(val fm: FragmentManager) : FragmentStateAdapter(fm, this@EventListHostFragment.viewLifecycleOwner.lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // getItemCount limits positions to 0 to 2, so else only ever receives 2.
                0 -> EventListFragment(REQUEST_MODE.Playable)
                1 -> EventListFragment(REQUEST_MODE.Waiting)
                else -> EventListFragment(REQUEST_MODE.Played)
            }
        }

        override fun getItemCount(): Int
        {
            return 3
        }
    }

}
