/*
 * Hosts a navigation graph under a toolbar, with the leaderboard detail as the top-level
 * destination. onCreate binds the toolbar both as the action bar and to the nav controller. Back,
 * the home item, Up and the toolbar icon all move back through the graph or leave the activity.
 * Fragments can hide or show the toolbar through ToolbarHider.
 */
package com.elmebex.predictor.ui.leaderboard

import android.view.MenuItem
import android.view.View

import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import android.os.Bundle

import com.elmebex.predictor.R
import com.elmebex.predictor.databinding.ActivityLeaderboardDetailHostBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.utils.BaseActivity

class LeaderboardDetailHostActivity : BaseActivity(), ToolbarHider {
    lateinit var binding: ActivityLeaderboardDetailHostBinding
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeaderboardDetailHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The cast throws if the fragment at nav_host_fragment is not a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Only the detail fragment is top-level, so any deeper destination shows an Up arrow.
        appBarConfiguration = AppBarConfiguration.Builder(R.id.leaderboardDetailFragment)
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.toolbar.setupWithNavController(navController)
        // The binding clears the icon on the top-level destination and sends taps up the graph,
        // which can't close the screen: there the close icon is put back, and a tap goes back as
        // the home button does.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.leaderboardDetailFragment) binding.toolbar.setNavigationIcon(R.drawable.ic_round_close_blue_24)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is treated as a back press, which leaves a deeper destination or closes
        // the screen.
        return if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }


    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // On the top-level destination navigateUp returns false, so the call falls through to the
        // default Up handling.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun hideToolbar() {
        // GONE, unlike INVISIBLE, lets the content take over the toolbar's space.
        binding.toolbar.visibility = View.GONE
    }

    override fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
    }
}
