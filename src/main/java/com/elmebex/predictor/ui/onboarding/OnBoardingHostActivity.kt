/*
 * Runs six onboarding pages in a horizontal ViewPager2 with a page indicator. Each page gets two
 * callbacks: one moves on to the next page, or quits on the last page, and the other quits at
 * once. Quitting records in the default shared preferences that onboarding was visited. It opens
 * HomeActivity only when the intent carries the first-launch extra, and in both cases it then
 * finishes this activity.
 */
package com.elmebex.predictor.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.elmebex.predictor.databinding.ActivityOnboardingHostBinding
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.utils.BaseActivity
import com.elmebex.predictor.utils.Constants
import androidx.fragment.app.Fragment

class OnBoardingHostActivity : BaseActivity() {

    lateinit var binding: ActivityOnboardingHostBinding
    var obiettiviPopupShown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingHostBinding.inflate(layoutInflater)
        obiettiviPopupShown = false

        setContentView(binding.root)
        initPager()
    }

    private fun initPager() {
        with(binding.pager) {
            adapter = InnerPagerAdapter(supportFragmentManager)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
        binding.indicator.setViewPager(binding.pager)
    }

    inner class InnerPagerAdapter(val fm: FragmentManager) : FragmentStateAdapter(this@OnBoardingHostActivity) {

        /**
         * The value is computed once when the adapter is built, by calling the constant
         * getItemCount below, so it is 6 - 1 = 5.
         */
        val LAST_POSITION = itemCount - 1

            override fun getItemCount(): Int = 6

            override fun createFragment(position: Int): Fragment =
                OnBoardingPageFragment(position, {
                    // For example, on page 5 this callback quits, and on page 2 it moves the pager
                    // to page 3.
                    if (position == LAST_POSITION) {
                        quitOnboarding(position)
                    } else {
                        binding.pager.currentItem = position + 1
                    }
                },
                    { quitOnboarding(position) }, position == LAST_POSITION)

        internal fun quitOnboarding(position: Int) {
            val sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(this@OnBoardingHostActivity)
            // The extra defaults to false, so an intent without it takes the else branch and only
            // finishes this activity.
            if (intent.getBooleanExtra(Constants.KEY_FIRST_LAUNCH, false)) {
                sharedPrefs.edit().putBoolean(Constants.PREF_KEY_ONBOARDING_ALREADY_VISITED, true)
                    .apply()
                // HomeActivity is started before finish so that, on first launch, the app goes on
                // to the home screen instead of closing.
                startActivity(
                    Intent(
                        this@OnBoardingHostActivity,
                        HomeActivity::class.java
                    )        )
                finish()
            } else {
                sharedPrefs.edit().putBoolean(Constants.PREF_KEY_ONBOARDING_ALREADY_VISITED, true)
                    .apply()
                finish()
            }
        }
    }

}
