/*
 * Hosts the avatar editor in a navigation host, with the toolbar serving as the action bar for the
 * nav controller and avatarFragment as the only top-level destination. Leaving by back or up goes
 * through a discard confirmation dialog. The done menu item finishes with RESULT_OK. A
 * connectivity listener is registered in onStart and removed in onStop, so it is attached only
 * while the activity is started.
 */
package com.elmebex.predictor.ui.avatar

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem

import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController

import com.elmebex.predictor.R
import com.elmebex.predictor.databinding.ActivityAvatarHostBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.BaseActivity
import com.elmebex.predictor.utils.ConnectionStateMonitor

class AvatarHostActivity : BaseActivity() {

    private lateinit var binding: ActivityAvatarHostBinding

    val TAG: String = AvatarHostActivity::class.java.simpleName

    /**
     * Created lazily once, so the same instance is passed to both addListener and removeListener.
     */
    val connectionListener: ConnectionStateMonitor.Listener by lazy {
        AvatarHostConnectionListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAvatarHostBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)
        setContentView(binding.root)

        // The cast throws if nav_host_fragment is not a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // Passing each top level destination as a set of Ids. AppBarConfiguration is used
        // to handle the Action Bar behavior.
        val topLevelDestinationIds = setOf(R.id.avatarFragment)

        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
            .setOpenableLayout(null) // no DrawerLayout
            .setFallbackOnNavigateUpListener { false }
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        when (item.itemId) {
            android.R.id.home -> {
                // Up is routed through onBackPressed, so it shows the same discard confirmation as
                // the back button.
                onBackPressed()
            }
            R.id.action_done -> {
                // done, finish with result OK
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {
                // Items other than home and done are left to the superclass, which decides whether
                // they count as handled.
                handled = super.onOptionsItemSelected(item)
            }
        }
        return handled
    }

    override fun onBackPressed() {
        PopupHelper.showGenericTwoButtonsDialog(
            this,
            "Annulla modifiche",
            "Confermi di voler annullare le modifiche a questo avatar?",
            getString(R.string.continua),
            getString(R.string.annulla),
            false,
            R.drawable.predictor_punteggio_medio
        ) { dialog, result ->
            dialog.dismiss()
            if (result) {
                // Only this super call actually leaves the screen; cancelling keeps the activity
                // open with its edits.
                super.onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ConnectionStateMonitor.addListener(connectionListener)
    }

    override fun onStop() {
        super.onStop()
        ConnectionStateMonitor.removeListener(connectionListener)
    }

}
