/*
 * Shows a screen where the user picks up to two favorite sports and, for each, its teams or
 * athletes. When the view is created, the buttons are wired and drawn in an empty state. Each
 * onStart then fetches the saved favorites through UserHelper, stores the result in wrapper, and
 * redraws the buttons. onStop cancels the request if it is still running. The buttons read wrapper
 * when they are clicked and open the sport or team list screen with a mode and a sport id, so what
 * they send depends on the last fetch that succeeded.
 */
package com.elmebex.predictor.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.FavoritesWrapper
import com.elmebex.predictor.databinding.FragmentFavoritesChoiceBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.disable
import com.elmebex.predictor.utils.enable
import retrofit2.Call

class FavoritesChoiceFragment : Fragment() {

    private lateinit var binding: FragmentFavoritesChoiceBinding

    /**
     * Holds the last favorites that loaded without error. It stays null until the first fetch
     * succeeds, and an error leaves the previous value in place.
     */
    private var wrapper: FavoritesWrapper? = null

    /**
     * Holds the request in flight so it can be cancelled in onStop, or before a new fetch starts.
     */
    private var favoritesCall: Call<FavoritesWrapper>? = null

    /**
     * Set only if the inflated menu contains action_confirm. It is kept hidden.
     */
    private lateinit var nextMenuItem : MenuItem

    val SCREEN_NAME = "Preferiti"

    val analytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen logs a new screen view.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "FavoritesChoiceFragment"
            )
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        (requireActivity() as ToolbarHider).hideToolbar()
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        binding = FragmentFavoritesChoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtons()
        // Draws the empty state before any data arrives: only the first sport picker is enabled.
        setData(null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_continue, menu)

        menu.findItem(R.id.action_confirm)?.let {
            nextMenuItem = it
            it.isVisible = false
            // Returning false means this listener does not consume the click.
            it.setOnMenuItemClickListener {
                return@setOnMenuItemClickListener false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Fetching in onStart means the labels refresh when the user comes back from a list
        // screen.
        getData()
    }

    override fun onStop() {
        favoritesCall?.cancel()
        super.onStop()
    }

    private fun getData() {
        // Cancels any earlier request, so a slower older reply cannot overwrite a newer one.
        favoritesCall?.cancel()
        favoritesCall = UserHelper.getMyFavorites { resultWrapper, error ->

            if(error != null)
                // The error is shown only while the view exists. The buttons keep their current
                // state.
                view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
            else {
                wrapper = resultWrapper

                // Listeners are set again, but they read wrapper at click time, so the setData
                // call below is what changes the UI.
                initButtons()
                setData(resultWrapper)

            }

        }
    }

    private fun initButtons() {

        binding.buttonBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // All four image views are always hidden.
        binding.buttonSport1AddFavoriteImage.visibility = View.GONE
        binding.buttonSport1AddTeamsImage.visibility = View.GONE
        binding.buttonSport2AddFavoriteSportImage.visibility = View.GONE
        binding.buttonSport2AddTeamsImage.visibility = View.GONE


        binding.buttonSport1AddFavorite.setOnClickListener {
            findNavController().navigate(
                R.id.action_favoritesChoiceFragment_to_favoritesSportListChoiceFragment,
                bundleOf(
                    Constants.KEY_VALUE to FavoritesSportListChoiceFragment.MODE.Sport1,
                    Constants.KEY_SPORT_ID to (wrapper?.let { wrapper!!.sport.getOrNull(0)?.id } ?: -1L )
                    )
            )
        }
        binding.buttonSport1AddTeams.setOnClickListener {
            // Clicks do nothing until a fetch has succeeded.
            if(wrapper != null)
                findNavController().navigate(
                    R.id.action_favoritesChoiceFragment_to_favoritesTeamAndAtheteListChoiceFragment,
                    bundleOf(
                        Constants.KEY_SPORT_ID to wrapper!!.sport[0].id,
                        Constants.KEY_VALUE to FavoritesTeamAndAtheteListChoiceFragment.MODE.Sport1
                    )
                )
        }
        binding.buttonSport2AddFavorite.setOnClickListener {
            findNavController().navigate(
                R.id.action_favoritesChoiceFragment_to_favoritesSportListChoiceFragment,
                bundleOf(
                    Constants.KEY_VALUE to FavoritesSportListChoiceFragment.MODE.Sport2,
                    Constants.KEY_SPORT_ID to (wrapper?.let { wrapper!!.sport.getOrNull(1)?.id } ?: -1L )
                )
            )
        }
        binding.buttonSport2AddTeams.setOnClickListener {
            if(wrapper != null) {
                findNavController().navigate(
                    R.id.action_favoritesChoiceFragment_to_favoritesTeamAndAtheteListChoiceFragment,
                    bundleOf(
                        Constants.KEY_SPORT_ID to wrapper!!.sport[1].id,
                        Constants.KEY_VALUE to FavoritesTeamAndAtheteListChoiceFragment.MODE.Sport2
                    )
                )
            }
        }

    }

    /**
     * Resets the four buttons to their defaults, then applies the loaded data. The second sport
     * picker is enabled only when a first sport exists. Example: a sport list of one sport with
     * hasFavorites true enables the first sport picker, its teams button and the second sport
     * picker. The second teams button stays disabled.
     */
    private fun setData(wrapper: FavoritesWrapper?) {

        binding.buttonSport1AddFavorite.enable()
        binding.buttonSport1AddTeams.disable()
        binding.buttonSport2AddFavorite.disable()
        binding.buttonSport2AddTeams.disable()

        if(wrapper != null) {

            val element1 = wrapper.sport.getOrNull(0)

            if(element1 != null) {
                binding.buttonSport1AddFavorite.text = element1.name
                // A null hasFavorites counts as false, so the button shows the "not available"
                // text and is disabled.
                if(element1.hasFavorites == true) {
                    binding.buttonSport1AddTeams.setText(R.string.scegli_due_squadre_o_atleti)
                    binding.buttonSport1AddTeams.enable()
                }
                else {
                    binding.buttonSport1AddTeams.setText(R.string.squadre_e_atleti_non_disponibili)
                    binding.buttonSport1AddTeams.disable()
                }
                // A non-empty favorites list replaces the label with the names, for example "Team
                // A, Team B". Whether the button is enabled still follows hasFavorites.
                if(element1.favorites?.isNotEmpty() == true) {
                    binding.buttonSport1AddTeams.text = element1.favorites!!.joinToString(", ") { it.name }
                }


                binding.buttonSport2AddFavorite.enable()
            }
            else {
                binding.buttonSport1AddTeams.setText(R.string.scegli_due_squadre_o_atleti)
                binding.buttonSport1AddTeams.disable()
                binding.buttonSport2AddTeams.disable()
                binding.buttonSport2AddFavorite.disable()
            }

            // The second sport is drawn on its own from index 1. Whether its picker is enabled was
            // decided by the first-sport branch above.
            val element2 = wrapper.sport.getOrNull(1)

            if(element2 != null) {
                binding.buttonSport2AddFavorite.text = element2.name
                if(element2.hasFavorites == true) {
                    binding.buttonSport2AddTeams.setText(R.string.scegli_due_squadre_o_atleti)
                    binding.buttonSport2AddTeams.enable()
                }
                else {
                    binding.buttonSport2AddTeams.setText(R.string.squadre_e_atleti_non_disponibili)
                    binding.buttonSport2AddTeams.disable()
                }
                if(element2.favorites?.isNotEmpty() == true) {
                    binding.buttonSport2AddTeams.text = element2.favorites!!.joinToString(", ") { it.name }
                }
            }
            else {
                binding.buttonSport2AddTeams.setText(R.string.scegli_due_squadre_o_atleti)
                binding.buttonSport2AddTeams.disable()
            }
        }
        else {
            // With no data, only the first sport picker stays enabled, as in the defaults.
            binding.buttonSport1AddTeams.disable()
            binding.buttonSport2AddFavorite.disable()
            binding.buttonSport2AddTeams.disable()
        }

    }
}
