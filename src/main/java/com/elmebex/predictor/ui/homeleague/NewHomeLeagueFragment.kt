/*
 * Screen for creating a home league, which gathers a league name and a championship into the
 * shared request held by HomeLeagueHelper and then submits it. Building the fragment calls
 * resetRequest on the helper. onResume copies the name and chosen championship back into the
 * views, with the championship icon loaded through Picasso, and decides whether Next is enabled.
 * Editing the name runs validate, which writes the trimmed text into the request. save calls
 * createHomeLeague and, on success, stores the league as currentHomeLeague and navigates to the
 * created screen.
 */
package com.elmebex.predictor.ui.homeleague

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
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
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.databinding.FragmentNewHomeLeagueBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.FieldValidator
import com.elmebex.predictor.utils.disable
import com.elmebex.predictor.utils.enable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.lang.Exception

class NewHomeLeagueFragment : Fragment() {

    private lateinit var binding: FragmentNewHomeLeagueBinding

    val TAG = NewHomeLeagueFragment::class.java.simpleName

    val SCREEN_NAME = "Nuovo_Avatar"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * viewModel is the HomeLeagueHelper object itself, not a lifecycle ViewModel. Its request
     * therefore outlives this fragment's view while the championship picker is open, and every
     * access goes through request? so a null request leaves the fields blank.
     */
    val viewModel = HomeLeagueHelper

    init {
        // This runs once per fragment instance, at construction, not on each view recreation.
        // Coming back from the picker through the back stack therefore keeps what was already
        // entered.
        HomeLeagueHelper.resetRequest()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewHomeLeagueBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initButtons()
        initTextViews()
    }

    override fun onResume() {
        super.onResume()

        // State is re-applied in onResume rather than onViewCreated because the championship can
        // change in the shared request while this fragment is off screen.
        viewModel.request?.name?.let { binding.nameTv.setText(it) }

        viewModel.request?.championship?.let { championship ->
            binding.buttonSportChoice.text = championship.name
            binding.price.visibility = View.GONE
            championship.icon?.let { icon ->
                Picasso.get().load(String.format("%s%s", "https://www.app-server.example/", icon.removePrefix("/")))
                    .into(object : Target {
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // The downloaded icon becomes the left compound drawable of the choice
                            // button. A failed load leaves the button showing text only.
                            binding.buttonSportChoice.setCompoundDrawablesWithIntrinsicBounds(
                                BitmapDrawable(resources, bitmap), null, null, null
                            )
                        }
                    })
            }
        }

        // Next is enabled only for a non-null request whose isValid returns true; otherwise it is
        // disabled again, even if it was enabled before.
        if (viewModel.request != null && viewModel.request!!.isValid()) {
            binding.buttonNext.enable()
        } else {
            binding.buttonNext.disable()
        }
    }


    private fun initTextViews() {
        binding.price.visibility = View.GONE

        binding.nameTv.setOnEditorActionListener { v, actionId, event ->
            validate()
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // behaviour still runs after validation.
            false
        }

        binding.nameTv.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validate()
            }
        }
    }

    private fun validate() : Boolean {
        // The trimmed name is stored before any check, so "  Lega  " becomes "Lega" in the request
        // even when validation then fails.
        viewModel.request?.name = binding.nameTv.text.toString().trim()

        // The && short-circuits, so isValid is not consulted when the field check fails. A null
        // request makes the second operand false.
        val valid = FieldValidator.validateField(requireContext(), true, binding.nameTv) && viewModel.request?.isValid() == true

        if (valid){
            binding.buttonNext.enable()
        } else {
            binding.buttonNext.disable()
        }
        return valid
    }

    private fun initButtons() {
        binding.buttonNext.disable()

        binding.buttonNext.setOnClickListener {
            save()
        }

        binding.buttonSportChoice.setOnClickListener {
            findNavController().navigate(
                R.id.action_newHomeLeagueFragment_to_worldChoiceFragment, bundleOf(
                    Constants.KEY_SPORT_ID to (viewModel.request?.championship?.id ?: -1L)
                )
            )
        }
    }

    private fun showPurchaseDialog() {
        viewModel.request?.championship?.let { championship ->
            requireActivity().let {
                PopupHelper.showGenericTwoButtonsDialog(
                    it,
                    getString(R.string.campionato_non_acquistato),
                    getString(R.string.acquista_il_campionato_per_poter_partecipare_alla_home_league),
                    getString(android.R.string.ok),
                    mainImageResource = R.drawable.ic_acquista
                ) { popup, choice ->
                    popup.dismiss()
                    if (choice) {
                        // After a successful purchase, the returned championship replaces the one
                        // in the request and save runs immediately. A null championship with no
                        // error does nothing.
                        viewModel.purchaseChampionship(championship) { championship, ex ->
                            if (ex != null) {
                                Snackbar.make(
                                    requireView(),
                                    ex.message ?: getString(R.string.errore_imprevisto),
                                    Snackbar.LENGTH_LONG
                                )
                                    .show()
                            } else {
                                championship?.let {
                                    viewModel.request?.championship = championship
                                    save()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun save() {
        viewModel.createHomeLeague { league, ex ->
            if (ex != null) {
                // view?.let skips the Snackbar if the view is already gone when the asynchronous
                // callback arrives.
                view?.let { Snackbar.make(it, ex.message ?: getString(R.string.errore_imprevisto), Snackbar.LENGTH_LONG)
                    .show() }
            } else {
                // The created league is kept in the shared helper before navigating, so it remains
                // available after this fragment leaves the screen.
                viewModel.currentHomeLeague = league
                findNavController().navigate(R.id.action_newHomeLeagueFragment_to_newHomeLeagueCreatedFragment)
            }
        }
    }
}
