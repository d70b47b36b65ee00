/*
 * Hosts the medals navigation graph under a toolbar that serves as the action bar. medalsFragment
 * is declared a top-level destination with no drawer, so navigation gives it no up arrow. A close
 * icon is set in its place, and both a tap on that icon and the home menu item go back. Going back
 * pops the graph's back stack or finishes the activity when nothing is left to pop.
 */
package com.elmebex.predictor.ui.medals

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.elmebex.predictor.R
import com.elmebex.predictor.databinding.ActivityLeaderboardMedalsHostBinding
import com.elmebex.predictor.utils.BaseActivity

class LeaderboardMedalsHostActivity : BaseActivity() {

    private lateinit var binding: ActivityLeaderboardMedalsHostBinding
    val TAG = LeaderboardMedalsHostActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeaderboardMedalsHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The cast needs nav_host_fragment to be a NavHostFragment. It runs after setContentView
        // so that the fragment already exists.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The fallback returns false, so navigating up from the top destination reports it as not
        // handled instead of leaving the activity.
        val appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.medalsFragment))
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // The binding clears the icon on this top-level screen and sends taps up the graph, which
        // can't close it: the close icon is put back, and a tap goes back as the home button does.
        binding.toolbar.setNavigationIcon(R.drawable.ic_round_close_blue_24)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the action bar's home item. It is handled as a back press and
        // returns true so it is not passed on.
        return if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

}
