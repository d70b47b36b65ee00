/*
 * Hosts a three-page horizontal onboarding pager and records when the user leaves it. The inner
 * adapter builds each page fragment and gives it two callbacks. The next callback moves the pager
 * forward one page, or ends onboarding on the last page. The skip callback always ends it. Ending
 * onboarding writes KEY_FIRST_LAUNCH_EXPLORE as false to the default shared preferences and then
 * finishes the activity.
 */
package com.elmebex.predictor.ui.explore

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.elmebex.predictor.databinding.ActivityOnboardingHostBinding
import com.elmebex.predictor.utils.BaseActivity
import com.elmebex.predictor.utils.Constants

class OnboardingExploreHostActivity : BaseActivity() {
    private lateinit var binding: ActivityOnboardingHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPager()
    }

    private fun initPager() {
        val pager = binding.pager
        pager.adapter = InnerPagerAdapter(supportFragmentManager)
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val indicator = binding.indicator
        indicator.setViewPager(binding.pager)
    }

    inner class InnerPagerAdapter(val fm: FragmentManager) : FragmentStateAdapter(this@OnboardingExploreHostActivity) {
        override fun getItemCount() = 3
        /**
         * This is evaluated once, when the adapter is built; with getItemCount returning 3 it is
         * 2, so page index 2 gets isLast and its next action quits instead of calling
         * setCurrentItem(3).
         */
        val LAST_POSITION = itemCount - 1
        override fun createFragment(position: Int): Fragment = OnboardingExplorePageFragment(
            position,
            nextCallback = {
                if (position == LAST_POSITION) quitOnboarding(position) else binding.pager.setCurrentItem(
                    position + 1
                )
            },
            skipCallback = { quitOnboarding(position) }, isLast = position == LAST_POSITION
        )

        private fun quitOnboarding(position: Int) {
            PreferenceManager.getDefaultSharedPreferences(this@OnboardingExploreHostActivity).edit()
                .putBoolean(Constants.KEY_FIRST_LAUNCH_EXPLORE, false).apply()
            this@OnboardingExploreHostActivity.finish()
        }
    }
}
