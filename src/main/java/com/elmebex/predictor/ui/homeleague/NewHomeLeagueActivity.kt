/*
 * Hosts the navigation graph for the new home league flow and links the toolbar to its
 * NavController. newHomeLeagueFragment is the only top-level destination, so the up arrow appears
 * on every other screen. Both the toolbar home button and system back go through onBackPressed,
 * which picks its behaviour from the fragment currently shown. A created league or the done action
 * finishes with RESULT_OK. The choice screens step back one destination. Any other screen asks for
 * confirmation before the default back runs.
 */
package com.elmebex.predictor.ui.homeleague

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem

import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.elmebex.predictor.R
import com.elmebex.predictor.databinding.ActivityNewAvatarHostBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.BaseActivity

class NewHomeLeagueActivity : BaseActivity() {
    val TAG = "NewHomeLeagueActivity"

    private lateinit var binding: ActivityNewAvatarHostBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewAvatarHostBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)
        setContentView(binding.root)

        // Must follow setContentView so the nav host fragment exists; the cast throws if that id
        // holds another fragment type.
        val navHostFragment = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        navController = navHostFragment

        // With the fallback listener returning false, an up press that the NavController cannot
        // handle is reported as unhandled.
        val appBarConfiguration = AppBarConfiguration.Builder(setOf(
            R.id.newHomeLeagueFragment
        )).setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the up arrow through the same fragment-based back rules as the system
                // back button.
                onBackPressed()
                true
            }
            R.id.action_done -> {
                setResult(Activity.RESULT_OK)
                finish();
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // Takes the nav host's first child fragment as the screen on display.
        val currentFragment = (navHostFragment as NavHostFragment).childFragmentManager.fragments[0]

        if(currentFragment is NewHomeLeagueCreatedFragment){
            setResult(Activity.RESULT_OK)
            finish()
        }else if(currentFragment is WorldChoiceFragment){
            // Returns to the previous destination without asking.
            navController.popBackStack()
        }else if(currentFragment is ChampionshipChoiceFragment){
            navController.popBackStack()
        }else{
            // Discarding changes needs confirmation; dismissing with the other button leaves the
            // user where they are.
            PopupHelper.showGenericTwoButtonsDialog(
                this,
                getString(R.string.annulla_modifiche),
                getString(R.string.confermi_di_voler_annullare_modifiche_home_league),
                getString(R.string.continua),
                getString(R.string.annulla),
                false,
                R.drawable.predictor_punteggio_medio,
                { dialog, isRight ->
                    dialog.dismiss()
                    // Only a confirming press runs the default back behaviour, and no result is
                    // set on this path.
                    if(isRight) super.onBackPressed()
                }
            )
        }
    }
}
