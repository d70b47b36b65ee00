/*
 * Hosts the login navigation graph in nav_host_fragment and binds the toolbar to its
 * NavController, with loginFragment as the only top-level destination, so no Up arrow shows there.
 * It implements ToolbarHider so hosted fragments can hide or show that toolbar, as LoginFragment
 * does when it starts.
 */
package com.elmebex.predictor.ui.signup

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.elmebex.predictor.R
import com.elmebex.predictor.databinding.ActivityLoginHostBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.utils.BaseActivity

class LoginHostActivity : BaseActivity(), ToolbarHider {
    private lateinit var binding: ActivityLoginHostBinding
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // A FragmentContainerView's nav host has no controller on its view during onCreate, so the
        // controller is taken from the fragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Definisce la topLevel destination: la loginFragment
        appBarConfiguration = AppBarConfiguration(topLevelDestinationIds = setOf(R.id.loginFragment))
        setupActionBarWithNavController(navController, appBarConfiguration)

        binding.toolbar.setupWithNavController(navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)

        // Up first tries to go back within the graph using the same top-level set; only if that
        // fails does the default behaviour run.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun hideToolbar() {
        // GONE rather than INVISIBLE, so the toolbar also gives up its space in the layout.
        binding.toolbar.visibility = View.GONE
    }

    override fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
    }
}
