/*
 * Shows the championships of the world held in ChampionshipPassHelper.currentWorld as a list, and
 * offers a button that unlocks the whole world for credits. The list loads the first time the
 * adapter is read, which happens when onViewCreated wires the RecyclerView, and it reloads after a
 * world purchase or a successful credits top-up. Tapping a row stores that championship in
 * EventPassHelper.currentChampionship and then navigates to the event pass screen. A purchase goes
 * from a confirmation dialog to WorldPassHelper, with separate dialogs for the 402 and 409 error
 * codes. When credits run short, the app fetches in-app products and opens the purchase activity
 * through creditsLauncher.
 */
package com.elmebex.predictor.ui.explore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.ChampionshipPassAdapter
import com.elmebex.predictor.comms.helper.ChampionshipPassHelper
import com.elmebex.predictor.comms.helper.EventPassHelper
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.comms.helper.WorldPassHelper
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.comms.model.World
import com.elmebex.predictor.databinding.FragmentExploreListBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.disable

class ChampionshipPassExploreFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any method that touches views must run after it.
     */
    private lateinit var binding: FragmentExploreListBinding
    /**
     * Assigned in initLaunchers and read only in getIAPProducts.
     */
    private lateinit var creditsLauncher: ActivityResultLauncher<Intent>
    /**
     * This instance loads the list, while the selected world comes from the shared
     * ChampionshipPassHelper.currentWorld.
     */
    val viewModel = ChampionshipPassHelper()

    val analytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }

    val SCREEN_NAME = "Selezione Campionato"

    val handler = Handler(Looper.getMainLooper())

    /**
     * Logs a screen view on every resume, not just on first display, so returning from the
     * purchase activity or the event screen counts again.
     */
    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "ChampionshipPassExploreFragment"
        ))
    }

    /**
     * Reading this for the first time builds the adapter with an empty list and then calls
     * getData, so the initial load starts from initRecyclerView.
     */
    val adapter by lazy {
        ChampionshipPassAdapter(ArrayList(),
            { championshipPass: Championship ->
                EventPassHelper.currentChampionship = championshipPass
                // The championship is stored before navigating, so EventPassHelper already holds
                // it when the action runs.
                findNavController().navigate(R.id.action_championshipPassExploreFragment_to_eventPassExploreFragment)
            },{ championshipPass: Championship ->

            }, this).apply {
            this@ChampionshipPassExploreFragment.getData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        (requireActivity() as MenuHost).addMenuProvider( object : MenuProvider {
            // Clearing first drops items added by other providers, so only the info item is shown
            // here.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(R.menu.menu_info, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when(menuItem.itemId) {
                    R.id.action_info -> {
                        startActivity(Intent(requireActivity(), OnboardingExploreStartingActivity::class.java))
                    }
                }
                // Returning false reports the item as not consumed, even when the info screen was
                // opened.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Result launchers have to be registered before the fragment reaches STARTED, and
        // onCreateView runs before that point.
        initLaunchers()

        binding = FragmentExploreListBinding.inflate(inflater, container, false)
        // If no world is selected, the title is set to null.
        requireActivity().title = ChampionshipPassHelper.currentWorld?.name
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
        // This is the first read of adapter, so it triggers the first getData call.
        initRecyclerView()
        initButtons()
    }

    private fun initLaunchers() {
        creditsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK return from the purchase activity reloads the list.
                getData()
            }
        }

    }

    private fun initHeader() {
        binding.descriptionIcon.setImageResource(R.drawable.icon_livello)
        binding.descriptionTv.text = getString(R.string.descrizione_championship_pass_header)
    }

    private fun initRecyclerView() {
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        binding.recyclerView.adapter = adapter
    }

    private fun initButtons() {

        // With no current world the button is left untouched. For example, with unlocked false and
        // credits 50 the else branch shows the sblocca_tutto text formatted with 50. With unlocked
        // true or credits 0 the button becomes a disabled, dimmed "unlocked" label.
        ChampionshipPassHelper.currentWorld?.let { world ->
            if (world.unlocked || world.credits == 0L) {
                binding.buttonBuyAll.visibility = View.VISIBLE
                binding.buttonBuyAll.text = getString(R.string.contenuto_sbloccato)
                binding.buttonBuyAll.setBackgroundResource(R.drawable.round_button_ripple_dark_blue)
                binding.buttonBuyAll.disable()
                binding.buttonBuyAll.alpha = 0.66f

            } else {
                binding.buttonBuyAll.visibility = View.VISIBLE
                binding.buttonBuyAll.text = String.format(getString(R.string.sblocca_tutto), world.credits)
                binding.buttonBuyAll.setOnClickListener {
                    showWorldPurchaseDialog(world)
                }
            }
        }

    }

    /**
     * Sends the current world id, which may be null, and replaces the adapter's whole list on
     * success. On error it shows a snackbar only while the view exists.
     */
    fun getData() {

        viewModel.getData(ChampionshipPassHelper.currentWorld?.id) { championshipPassList, error ->
            if (error != null) {
                view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
            } else {
                adapter.items.clear()
                adapter.items.addAll(championshipPassList)
                // The list is replaced rather than diffed, so the whole RecyclerView rebinds.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showWorldPurchaseDialog(world: World) {

        PopupHelper.showGenericTwoButtonsDialog(requireActivity(), world.name,
            String.format("Vuoi usare %d crediti per acquistare il mondo \"%s\"?", world.credits, world.name),
            getString(R.string.acquista), getString(R.string.annulla), true, R.drawable.ic_acquista) { dialog, accepted ->
            dialog.dismiss()
            if (accepted) {
                // The purchase only starts after the user accepts, and the confirm dialog is
                // already dismissed by then.
                WorldPassHelper().purchaseWorldPass(world.id) { purchasedWorld, error ->
                    if (error != null) {
                        when(error.code) {
                            // not enough credits
                            402 -> {
                                // The code 402 leads to a dialog whose button handler calls
                                // getIAPProducts, which starts the top-up flow.
                                PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                                    getString(R.string.non_hai_abbastanza_crediti),
                                    getString(R.string.ops_non_hai_abbastanza_crediti_world),
                                    "Ricarica", getString(R.string.annulla), true, R.drawable.ic_avatar_triste_con_schizzi) { dialog, _ ->
                                    getIAPProducts()
                                    dialog.dismiss()
                                }
                            }

                            // world already purchased
                            409 -> {
                                // The code 409 gets a single-button informational dialog.
                                PopupHelper.showGenericTwoButtonsDialog(requireActivity(), getString(R.string.world_già_acquistato), getString(R.string.ops_hai_gia_acquistato_questo_world), "Ok", null, false, R.drawable.avatar_piange) { dialog, _ ->
                                    dialog.dismiss()
                                }
                            }

                            else -> {
                                // Any other error code falls back to a generic string when the
                                // error carries no message.
                                val errorMessage = error.message ?: getString(R.string.errore_imprevisto)
                                Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_LONG).show()
                            }
                        }

                    } else {
                        // The success branch force-unwraps purchasedWorld, so it relies on the
                        // helper returning a world whenever the error is null.
                        PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                            String.format(getString(R.string.hai_acquistato_s), purchasedWorld!!.name),
                            getString(R.string.ora_puoi_giocare_ad_ogni_campionato),
                            "Ok", null, false, R.drawable.ic_sbloccato) { dialog, _ ->
                            ChampionshipPassHelper.currentWorld?.unlocked = true
                            // The world is marked unlocked before the reload and before
                            // initButtons runs again, so the button switches to its disabled
                            // "unlocked" state without refetching the world.
                            getData()
                            initButtons()
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the products first and only then opens InAppPurchaseActivity with them as a parcelable
     * list under Constants.KEY_VALUE. The result returns to creditsLauncher, which reloads the
     * list on RESULT_OK.
     */
    fun getIAPProducts() {

        InAppPurchaseHelper.getIAPProducts{ products, error ->
            if (error != null) {
                // Unlike getData, this uses requireView, which throws if the callback arrives
                // after the view is gone.
                Snackbar.make(requireView(), error.toString(), Snackbar.LENGTH_LONG).show()
            } else {
                creditsLauncher.launch(
                    Intent(requireActivity(), InAppPurchaseActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putParcelableArrayListExtra(Constants.KEY_VALUE, products)
                )
            }
        }
    }

}
