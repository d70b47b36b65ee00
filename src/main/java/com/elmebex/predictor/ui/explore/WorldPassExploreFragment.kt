/*
 * Shows the worlds in the current season pass as a list and lets the user buy the whole pass with
 * credits. The season pass comes from the shared `WorldPassHelper.currentSeasonPass`, which sets
 * the title, the state of the buy-all button and the id used to load worlds. `getData` refills the
 * adapter's list, and it runs when the adapter is first created, after a successful purchase and
 * after a credit top-up returns OK. A 402 reply during purchase leads to a product fetch and then
 * the in-app purchase screen, whose OK result triggers another reload.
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
import com.elmebex.predictor.adapter.WorldPassAdapter
import com.elmebex.predictor.comms.helper.ChampionshipPassHelper
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.comms.helper.SeasonPassHelper
import com.elmebex.predictor.comms.helper.WorldPassHelper
import com.elmebex.predictor.comms.model.SeasonPass
import com.elmebex.predictor.databinding.FragmentExploreListBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.disable

class WorldPassExploreFragment : Fragment() {

    private lateinit var binding: FragmentExploreListBinding
    /**
     * Registered from `onCreateView` through `initLaunchers`, so it exists before `getIAPProducts`
     * can launch it.
     */
    private lateinit var creditsLauncher: ActivityResultLauncher<Intent>
    val viewModel = WorldPassHelper()

    val SCREEN_NAME = "Selezione Mondo"
    val analytics : FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * Bound to the main looper so that error snackbars from `getData` callbacks are shown on the
     * UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Logs a screen-view event every time the fragment resumes, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "WorldPassExploreFragment"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            // Clears the menu before inflating the info menu, so items left by other providers do
            // not stay.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(R.menu.menu_info, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_info -> {
                        startActivity(Intent(requireActivity(), OnboardingExploreStartingActivity::class.java))
                    }
                }
                // Returns false for every item, including the info action after it opens the
                // onboarding activity.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)


        // Credits purchase launcher
        initLaunchers()
        // The binding is replaced each time the view is recreated, while the lazy adapter below
        // lives as long as the fragment.
        binding = FragmentExploreListBinding.inflate(inflater, container, false)
        // Sets the title to null when no season pass is selected.
        requireActivity().title = WorldPassHelper.currentSeasonPass?.name
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after `binding` is set in `onCreateView`, because each of these calls uses it.
        initHeader()
        initRecyclerView()
        initButtons()
    }

    private fun initLaunchers() {
        // Only `RESULT_OK` triggers a reload, so that the list reflects credits bought on the
        // purchase screen.
        creditsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                getData()
            }
        }
    }

    /**
     * Created on first access from `initRecyclerView`. Building it also starts the first
     * `getData`, and that reload then uses this instance.
     */
    val adapter : WorldPassAdapter by lazy {
        val adapter = WorldPassAdapter(arrayListOf(), { world ->
            ChampionshipPassHelper.currentWorld = world
            // Stores the chosen world in shared helper state before navigating, because the next
            // screen reads it from there.
            findNavController().navigate(R.id.action_worldPassExploreFragment_to_championshipPassExploreFragment)
        }, {
        }, this@WorldPassExploreFragment)

        getData()
        adapter
    }

    private fun initRecyclerView() {
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        binding.recyclerView.adapter = adapter
    }

    private fun initHeader() {
        binding.descriptionIcon.setImageResource(R.drawable.icon_sport)
        binding.descriptionTv.text = getString(R.string.descrizione_world_pass_header)
    }

    private fun initButtons() {

        // With no current season pass, the buy-all button keeps its layout default.
        val seasonPass = WorldPassHelper.currentSeasonPass

        // Caso in cui è sbloccato. Faccio un altro return per comodità.
        if (seasonPass != null) {
            // A pass that costs 0 credits is treated the same as an unlocked one, so the button
            // shows as already unlocked.
            if (seasonPass.unlocked || seasonPass.credits == 0L) {
                unlockPurchaseButton()
                return
            }

            // Bottone Buy All.
            binding.buttonBuyAll.visibility = View.VISIBLE
            // The pass's credit count is inserted into the localized format string.
            binding.buttonBuyAll.text = String.format(getString(R.string.sblocca_tutto), seasonPass.credits)

            binding.buttonBuyAll.setOnClickListener {
                showSeasonPassPurchaseDialog(seasonPass)
            }
        }

    }

    /**
     * Shows the button in the unlocked state: it stays visible but is disabled and drawn at 66%
     * opacity.
     */
    internal fun unlockPurchaseButton() {
        binding.buttonBuyAll.visibility = View.VISIBLE
        binding.buttonBuyAll.text = getString(R.string.contenuto_sbloccato)
        binding.buttonBuyAll.setBackgroundResource(R.drawable.round_button_ripple_dark_blue)
        binding.buttonBuyAll.disable()
        binding.buttonBuyAll.alpha = 0.66f
    }

    /**
     * A null pass id is passed to the helper as is.
     */
    internal fun getData() {
        val seasonPassId = WorldPassHelper.currentSeasonPass?.id
        viewModel.getData(seasonPassId) { worlds, respEr ->
            if (respEr != null) {
                // Posted through `handler` because the callback thread is not known. `view?.let`
                // skips the snackbar if the view is gone by then.
                handler.post {
                    view?.let { Snackbar.make(it, respEr.toString(), Snackbar.LENGTH_LONG).show() }
                }
            } else {
                // Stops if the fragment is detached, because there is no activity whose UI thread
                // can update the adapter.
                val activity = this.activity ?: return@getData
                activity.runOnUiThread {
                    // Replaces the whole list instead of merging, so repeated reloads do not
                    // duplicate worlds.
                    adapter.items.clear()
                    adapter.items.addAll(worlds)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun showSeasonPassPurchaseDialog(pass: SeasonPass) {
        PopupHelper.showGenericTwoButtonsDialog(requireActivity(), pass.name,
            String.format("Vuoi usare %d crediti per acquistare il season pass \"%s\"?", pass.credits, pass.name),
            getString(R.string.acquista), getString(R.string.annulla),
            true, R.drawable.ic_acquista) { dialog, result ->
            dialog.dismiss()
            if (result) {

                // A null `respEr` means the purchase succeeded. The status code selects which
                // error dialog is shown.
                SeasonPassHelper().purchaseSeasonPass(pass.id) { _, respEr ->

                    if (respEr != null) {
                        when(respEr.code) {
                            // 402 means there are not enough credits. The dialog leads to fetching
                            // products for a top-up.
                            402 -> {
                                PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                                    getString(R.string.non_hai_abbastanza_crediti),
                                    getString(R.string.ops_non_hai_abbastanza_crediti_season_pass), "Ricarica", getString(R.string.annulla), true,
                                    R.drawable.ic_avatar_triste_con_schizzi) { dialog, _ ->
                                    getIAPProducts()
                                    dialog.dismiss()
                                }
                            }
                            // 409 means the pass was already bought. This is shown as a dialog
                            // with a single button.
                            409 -> {
                                PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                                    getString(R.string.season_pass_già_acquistato),
                                    getString(R.string.ops_hai_gia_acquistato_questo_season_pass), "Ok", null,
                                    false, R.drawable.avatar_piange) { dialog, _ ->
                                    dialog.dismiss()
                                }
                            }
                            else -> {
                                // Falls back to a generic localized message when the error carries
                                // no message.
                                Snackbar.make(requireView(), respEr.message ?: getString(R.string.errore_imprevisto), Snackbar.LENGTH_LONG).show()
                            }
                        }
                    } else {

                        // The shared pass, the button and the list are updated only when this
                        // confirmation dialog's button is pressed, not when the purchase reply
                        // arrives.
                        PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                            String.format(getString(R.string.hai_acquistato_s), pass.name),
                            getString(R.string.ora_puoi_giocare_ad_ogni_mondo), "Ok", null,
                            false, R.drawable.ic_sbloccato) { dialog, _ ->
                            WorldPassHelper.currentSeasonPass?.unlocked = true
                            unlockPurchaseButton()
                            getData()
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the purchasable products and opens `InAppPurchaseActivity` with them through
     * `creditsLauncher`. A fetch error is shown as a snackbar instead.
     */
    internal fun getIAPProducts() {
        InAppPurchaseHelper.getIAPProducts { iapProducts, respEr ->
            if (respEr != null) {
                Snackbar.make(requireView(), respEr.toString(), Snackbar.LENGTH_LONG).show()
            } else {
                // `FLAG_ACTIVITY_SINGLE_TOP` reuses the purchase activity if it is already on top
                // of the stack, instead of stacking a second copy.
                val intent = Intent(requireActivity(), InAppPurchaseActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putParcelableArrayListExtra(Constants.KEY_VALUE, iapProducts)
                creditsLauncher.launch(intent)
            }
        }
    }
}
