/*
 * Lets a subclass look up a home league by its join code and guides the user through joining it
 * with dialogs. A subclass calls getHomeLeagueByCode, which stores the code and asks
 * HomeLeagueHelper for the league. The reply leads to a not-found dialog, an error snackbar or a
 * confirm dialog. Confirming either reports an existing membership, subscribes at once when the
 * league's championship is unlocked, or offers to buy the championship first and then subscribes
 * with the stored code. A join ends in a welcome dialog that pops the back stack, while forceExit
 * decides whether the not-found dialog also leaves the screen.
 */
package com.elmebex.predictor.ui.homeleague

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.model.HomeLeague
import com.elmebex.predictor.ui.helper.PopupHelper

/**
 * Base fragment for joining HomeLeagues with a code
 */
abstract class HomeLeagueBaseCodeParticipationFragment: Fragment() {

    // view model
    protected val viewModel: HomeLeagueHelper = HomeLeagueHelper

    // code of the home league being joined
    protected var code: String? = null
    // if true, the screen is closed after the "home league not found" dialog
    protected var forceExit: Boolean = false

    /**
     * Check if the home league exists and the user is allowed to join it
     *
     * @param aCode code of home league to be found
     */
    protected fun getHomeLeagueByCode(aCode: String) {
        // Set before the lookup because the purchase path later subscribes with this field rather
        // than the league's own code.
        code = aCode
        viewModel.getHomeLeagueDetailByCode(aCode) { homeLeague, error ->
            if (error != null) {

                // A 404 and an error-free reply with no league both end in the same not-found
                // dialog.
                if (error.code == 404) {
                    showHomeLeagueDoesntExistDialog()
                } else {
                    // view is null once the fragment's view is destroyed, so an error arriving
                    // after that is shown nowhere.
                    view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
                }
            } else {
                if (homeLeague != null) {
                    showEnterHomeLeagueDialog(homeLeague)
                } else {
                    showHomeLeagueDoesntExistDialog()
                }
            }
       }
    }

    /**
     * Show dialog to confirm access to home league
     *
     * @param hl HomeLeague details
     */
    private fun showEnterHomeLeagueDialog(hl: HomeLeague) {
        PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
            getString(R.string.entra_in_home_league),
            String.format(getString(R.string.vuoi_entrare_nella_home_league), hl.name),
            "Ok",
            getString(R.string.annulla),
            false,
            R.drawable.ic_creazione_home_league) { dialog, result ->
            dialog.dismiss()
            if (result) {
                // Already a member: the info dialog's single button closes the screen whatever its
                // result.
                if (hl.subscribed) {
                    PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                        getString(R.string.seriamente_domanda),
                        getString(R.string.sei_gia_iscritto_alla_home_league),
                        "Ok",
                        null,
                        false,
                        R.drawable.predictor_punteggio_medio) { dialog, _ ->
                        dialog.dismiss()
                        findNavController().popBackStack()
                    }
                } else {
                    // A missing championship and a locked one both lead to the purchase dialog.
                    // With a missing championship, that dialog's confirm does nothing, because it
                    // only acts on a non-null championship.
                    if (hl.championship != null && hl.championship?.unlocked == true) {
                        subscribe(hl)
                    } else {
                        showPurchaseDialog(hl)
                    }
                }
            }

        }
    }

    /**
     * Make a call to join home league
     *
     * @param hl HomeLeague to join
     */
    fun subscribe(hl: HomeLeague) {
            // Requires hl.code to be non-null, since !! throws otherwise. Success is judged only
            // by the absence of an error, and the returned league is not checked, unlike in the
            // purchase path.
            viewModel.subscribeHomeLeague(hl.code!!) { homeLeague, _, error ->
                    if (error != null ) {
                        view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
                    } else {
                        showWelcomeDialog()
                    }
                }
        }

    /**
     * Show successful dialog on joining home league
     */
    fun showWelcomeDialog() {
        PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
            getString(R.string.benvenuto),
            getString(R.string.entra_nella_home_league_e_condividi_qr_code),
            "Ok",
            null,
            false,
            R.drawable.ic_trombone
        ) { dialog, result ->
            dialog.dismiss()
            // The screen is left only when the button reports true. Otherwise the user stays on
            // the current screen.
            if (result) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Refresh of the parent screen; does nothing
     */
    protected fun refreshParent() {}

    /**
     * Show dialog warning that home league requested doesnt exist
     */
    private fun showHomeLeagueDoesntExistDialog() {
        PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
            getString(R.string.home_league_not_found),
            getString(R.string.codice_non_corrispondente),
            "Ok",
            null,
            false,
            R.drawable.ic_errore) { dialog, _ ->
            dialog.dismiss()
            // forceExit is set by the subclass. When it is false, the user stays on the screen and
            // can try another code.
            if (forceExit) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Show dialog asking if user wants to acquire championship associated to HomeLeage selected
     *
     * @param hl associated HomeLeague
     */
    fun showPurchaseDialog(hl: HomeLeague) {
        PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
            getString(R.string.campionato_non_acquistato),
            String.format(getString(R.string.acquista_il_campionato_s_per_poter_partecipare_alla_home_league),
                "\"" + hl.championship?.name + "\""),
            getString(android.R.string.ok),
            null,
            false,
            R.drawable.ic_acquista
        ) { dialog, result ->
            dialog.dismiss()
            if (result) {
                hl.championship?.let {
                    // Subscribing only starts after the purchase returns no error and a non-null
                    // championship.
                    viewModel.purchaseChampionship(it) { championship, error ->
                        if (error != null) {
                            // requireView throws if the fragment's view is gone when this callback
                            // runs, unlike the view?.let used in the lookup and subscribe
                            // callbacks.
                            Snackbar.make(requireView(), error.message ?: getString(R.string.errore_imprevisto), Snackbar.LENGTH_LONG).show()
                        } else {
                            championship?.let {
                                code?.let {
                                    // Uses the code stored by getHomeLeagueByCode. If that field
                                    // was never set, the purchase completes but no subscription
                                    // follows.
                                    viewModel.subscribeHomeLeague(code!!) { homeLeague, response, err ->
                                        if (err != null) {
                                            Snackbar.make(requireView(), err.toString(), Snackbar.LENGTH_LONG).show()
                                        } else {
                                            homeLeague?.let {
                                                showWelcomeDialog()
                                            } ?: run {
                                                Snackbar.make(requireView(),
                                                    getString(R.string.qualocsa_e_andato_storto),
                                                    Snackbar.LENGTH_LONG).show()
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

        }

    }
}
