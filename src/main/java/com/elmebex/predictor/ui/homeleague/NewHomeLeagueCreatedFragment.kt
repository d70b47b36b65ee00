/*
 * Shows the league held in the shared HomeLeagueHelper object rather than one passed in arguments,
 * so currentHomeLeague must be set before the view is created. The binding is created in
 * onCreateView and first read in onViewCreated, which fills the name and code. The Done menu is
 * tied to the view's lifecycle, each resume logs a screen view, and the share button builds a
 * plain-text intent from the same helper state.
 */
package com.elmebex.predictor.ui.homeleague

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.databinding.FragmentNewHomeLeagueCreatedBinding

/**
 * Last step of NewHomeLeagueActivity: shows the league just created (HomeLeagueHelper.currentHomeLeague,
 * set by NewHomeLeagueFragment.save) with its code, which can be shared. Done or Back close the activity
 * with RESULT_OK (handled by NewHomeLeagueActivity).
 */
class NewHomeLeagueCreatedFragment : Fragment() {

    private lateinit var binding: FragmentNewHomeLeagueCreatedBinding

    val TAG = NewHomeLeagueCreatedFragment::class.java.simpleName

    val SCREEN_NAME = "Home league creata"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * This is the HomeLeagueHelper singleton itself, not a per-screen ViewModel, so any other
     * screen that changes currentHomeLeague also changes what this fragment shows and shares.
     */
    val viewModel = HomeLeagueHelper

    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "NewHomeLeagueCreatedFragment"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_done, menu)
            }

            // action_done reaches NewHomeLeagueActivity.onOptionsItemSelected first, which finishes
            // with RESULT_OK.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding = FragmentNewHomeLeagueCreatedBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no league is set, both text views keep the text from the layout.
        viewModel.currentHomeLeague?.let { league ->
            binding.name.text = league.name
            binding.code.text = league.code
        }

        binding.buttonShareCode.setOnClickListener {
            shareCode()
        }
    }

    /**
     * Same text as the share sheet of HomeLeagueDetailFragment: the league name, then the code.
     */
    private fun shareCode() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The league is read again at tap time, not copied from the text views, so the shared text
        // always follows the helper's current state.
        val shareMessage = String.format(
            getString(R.string.partecipa_home_league_messaggio_condivisione),
            viewModel.currentHomeLeague?.name,
            viewModel.currentHomeLeague?.code
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareIntent.type = "text/plain"
        // The chooser is shown on every tap, even if the user has picked a default app for
        // plain-text sends.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.condividi_con)))
    }
}
