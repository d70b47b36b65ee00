/*
 * Lists season passes fetched through SeasonPassHelper and lets the user open one or buy it with
 * credits. Tapping a row stores the pass in WorldPassHelper.currentSeasonPass and navigates to the
 * world pass screen. The row's purchase action opens a confirmation dialog, and the purchase
 * result leads to an error dialog, a snackbar, or a success dialog that navigates on. Data is
 * reloaded on every resume and again when the credits activity returns RESULT_OK. Each reload
 * replaces the adapter's items wholesale.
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.SeasonPassAdapter
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.comms.helper.SeasonPassHelper
import com.elmebex.predictor.comms.helper.WorldPassHelper
import com.elmebex.predictor.comms.model.SeasonPass
import com.elmebex.predictor.databinding.FragmentExploreListBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.utils.Constants

class SeasonPassExploreFragment : Fragment() {

    /**
     * Built together with the fragment instance, so its lifetime follows the fragment rather than
     * the view.
     */
    val viewModel = SeasonPassHelper()

    /**
     * Assigned in onCreateView; any init step that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentExploreListBinding

    /**
     * Sent as the screen_name parameter of the screen-view event logged in onResume.
     */
    val SCREEN_NAME = "Season Pass Lista"
    val analytics by lazy { Firebase.analytics }

    val handler = Handler(Looper.getMainLooper())

    /**
     * Created lazily on first access, normally from initRecyclerView, and starts from an empty
     * list that getData fills later. The first lambda handles a row tap, and the last one opens
     * the purchase dialog for that row's pass.
     */
    val adapter: SeasonPassAdapter by lazy {
        SeasonPassAdapter(
            ArrayList(),
            { item ->
                WorldPassHelper.currentSeasonPass = item
                // The pass reaches the next screen through the shared WorldPassHelper field, not
                // through navigation arguments, so the field must be set before navigate is
                // called.
                findNavController().navigate(R.id.action_seasonPassExploreFragment_to_worldPassExploreFragment)
            },
            this,
            { item -> showPurchaseDialog(item) })
    }

    /**
     * Registered in initLaunchers; launching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var creditsLauncher: ActivityResultLauncher<Intent>

    /**
     * Runs each time the screen returns to the foreground, for example after onboarding or a back
     * navigation, so the list is refreshed on every visit.
     */
    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                "screen_name" to SCREEN_NAME,
                "screen_class" to "SeasonPassExploreFragment"
            )
        )
        (requireActivity() as ToolbarHider).showToolbar()
        getData()
    }

    /**
     * The menu provider is bound to viewLifecycleOwner at RESUMED, so the info item exists only
     * while this view is resumed and is removed automatically when the view is destroyed. The
     * binding is inflated with attachToRoot false because the fragment manager attaches the
     * returned view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears items that are already in the menu, including any the activity or other
                // providers added, so only the info action remains.
                menu.clear()
                menuInflater.inflate(R.menu.menu_info, menu)

            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_info -> {
                        startActivity(
                            Intent(
                                requireActivity(),
                                OnboardingExploreStartingActivity::class.java
                            )
                        )
                    }
                }
                // Returning false reports the item as unhandled, so other menu handlers still get
                // a chance at it even after the onboarding activity has been started.
                return false
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // calling it from onCreateView meets that requirement.
        initLaunchers()

        binding = FragmentExploreListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initLaunchers() {

        creditsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK return reloads the list, and a cancelled purchase flow changes
                // nothing here.
                getData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = "Season Pass"
        // All four steps read the binding, so they have to run after onCreateView has assigned it.
        initCheckFirstTime()
        initHeader()
        initRecyclerView()
        initButtons()
    }

    private fun initCheckFirstTime() {
        // A missing key counts as true, so onboarding starts on a fresh install. This fragment
        // only reads the flag, so clearing it is left to other code.
        val shouldStart = PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getBoolean(Constants.KEY_FIRST_LAUNCH_EXPLORE, true)
        if (shouldStart) {
            startActivity(Intent(requireActivity(), OnboardingExploreStartingActivity::class.java))
        }
    }

    private fun initButtons() {
        // Hidden because purchases here go one pass at a time through the row callback.
        binding.buttonBuyAll.visibility = View.GONE
    }

    private fun initRecyclerView() {
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                DividerItemDecoration.VERTICAL
            )
        )
        // This assignment is what normally creates the lazy adapter.
        binding.recyclerView.adapter = adapter
    }

    private fun initHeader() {
        binding.descriptionIcon.setImageResource(R.drawable.icon_stagioni)
        binding.descriptionTv.text = getString(R.string.descrizione_season_pass_header)
    }

    private fun getData() {
        // On error, the snackbar is shown only if the view still exists, because the callback can
        // arrive after the view is destroyed. On success, clear followed by addAll swaps in the
        // new list (an empty list leaves the screen empty), and notifyDataSetChanged redraws every
        // row.
        viewModel.getData() { list, e ->
            if (e != null) {
                view?.let { Snackbar.make(it, e.toString(), Snackbar.LENGTH_LONG).show() }
            } else {
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The subtitle uses %d, so credits must be an integer type; a pass costing 50 shows "Vuoi
     * usare 50 crediti...".
     */
    fun showPurchaseDialog(seasonPass: SeasonPass) {
        val activity = requireActivity()
        PopupHelper.showGenericTwoButtonsDialog(
            activity,
            title = seasonPass.name,
            subtitle = String.format(
                "Vuoi usare %d crediti per acquistare il Season Pass selezionato?",
                seasonPass.credits
            ),
            buttonOkCaption = getString(R.string.acquista),
            buttonCancelCaption = getString(R.string.annulla),
            buttonCancelPresent = true,
            mainImageResource = R.drawable.ic_acquista
        ) { dialog: AlertDialog, confirmed: Boolean ->
            dialog.dismiss()
            // Cancelling only dismisses the dialog, and no request is sent.
            if (confirmed) {
                viewModel.purchaseSeasonPass(seasonPass.id) { pass, e ->
                    if (e != null) {
                        // The HTTP-style status code picks a dedicated dialog. Any other code
                        // falls through to a snackbar that shows the server message, or a generic
                        // error string when the message is null.
                        when (e.code) {
                            // Not enough credits
                            402 -> {
                                PopupHelper.showGenericTwoButtonsDialog(
                                    activity,
                                    title = getString(R.string.non_hai_abbastanza_crediti),
                                    subtitle = getString(R.string.ops_non_hai_abbastanza_crediti_season_pass),
                                    buttonOkCaption = getString(R.string.ricarica),
                                    buttonCancelCaption = getString(R.string.annulla),
                                    buttonCancelPresent = true,
                                    mainImageResource = R.drawable.ic_avatar_triste_con_schizzi
                                ) { dialog2: AlertDialog, _: Boolean ->
                                    dialog2.dismiss()
                                }
                            }

                            // Season pass already purchased
                            409 -> {
                                PopupHelper.showGenericTwoButtonsDialog(
                                    activity,
                                    title = getString(R.string.season_pass_già_acquistato),
                                    subtitle = getString(R.string.ops_hai_gia_acquistato_questo_season_pass),
                                    buttonOkCaption = "Ok",
                                    buttonCancelPresent = false,
                                    mainImageResource = R.drawable.avatar_piange
                                ) { dialog2: AlertDialog, _: Boolean ->
                                    dialog2.dismiss()
                                }
                            }

                            else -> {
                                Snackbar.make(
                                    requireView(),
                                    e.message ?: getString(R.string.errore_imprevisto),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        }
                    } else {
                        // The title inserts the pass name into the hai_acquistato_s resource, and
                        // pressing Ok moves on to the world pass screen.
                        PopupHelper.showGenericTwoButtonsDialog(
                            activity,
                            title = String.format(
                                getString(R.string.hai_acquistato_s),
                                seasonPass.name
                            ),
                            subtitle = getString(R.string.ora_puoi_giocare_ad_ogni_mondo),
                            buttonOkCaption = "Ok",
                            buttonCancelPresent = false,
                            mainImageResource = R.drawable.ic_sbloccato,
                        ) { dialog: AlertDialog, _: Boolean ->
                            dialog.dismiss()
                            findNavController().navigate(R.id.action_seasonPassExploreFragment_to_worldPassExploreFragment)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the in-app products and passes them to InAppPurchaseActivity as a parcelable list
     * under Constants.KEY_VALUE. SINGLE_TOP reuses that activity if it is already on top. The
     * result returns through creditsLauncher, which reloads the passes on RESULT_OK.
     */
    private fun getIAPProducts() {
        InAppPurchaseHelper.getIAPProducts { products, e ->
            if (e != null) {
                Snackbar.make(requireView(), e.toString(), Snackbar.LENGTH_LONG).show()
            } else {
                creditsLauncher.launch(
                    Intent(
                        requireActivity(),
                        InAppPurchaseActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putParcelableArrayListExtra(Constants.KEY_VALUE, products)
                )
            }
        }
    }
}
