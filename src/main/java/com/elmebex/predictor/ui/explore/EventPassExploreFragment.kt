/*
 * Shows the event passes of the championship held in EventPassHelper.currentChampionship and lets
 * the user buy the whole championship with credits. The list is reloaded through getData on every
 * resume, and again whenever the event detail screen or the credit purchase screen returns
 * RESULT_OK. Tapping an item first fetches the event detail behind a wait dialog, stores it in
 * EventHelper.currentEvent, and then launches the detail activity. Purchase errors 409 and 402
 * each get their own dialog, and on 402 the dialog leads to the credit products screen. The
 * buy-all button is redrawn from the championship's unlocked flag and credits.
 */
package com.elmebex.predictor.ui.explore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.EventPassAdapter
import com.elmebex.predictor.comms.helper.ChampionshipPassHelper
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.EventPassHelper
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.databinding.FragmentExploreListBinding
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.disable

class EventPassExploreFragment : Fragment() {

    val TAG = EventPassExploreFragment::class.java.simpleName

    private lateinit var binding: FragmentExploreListBinding
    /**
     * Only getData uses this instance, while currentChampionship is read through the class itself,
     * so the championship comes from state kept outside this fragment.
     */
    val viewModel = EventPassHelper()

    val SCREEN_NAME = "Selezione Evento"
    val analytics by lazy { Firebase.analytics }
    val handler = Handler(Looper.getMainLooper())
    /**
     * This launcher is assigned in initLaunchers from onCreateView and used by the adapter's click
     * handler, so it must not be touched before the view is created.
     */
    lateinit var eventDetailLauncher: ActivityResultLauncher<Intent>
    private lateinit var creditsLauncher: ActivityResultLauncher<Intent>

    /**
     * Runs each time the fragment comes back to the foreground, so the list also picks up changes
     * made on other screens, not only those reported through the launchers.
     */
    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to EventPassExploreFragment::class.java.simpleName
            )
        )
        getData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (requireActivity() as MenuHost).addMenuProvider(object: MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears items added by the host or by other providers, so only menu_info's items
                // show while this fragment is resumed.
                menu.clear()
                menuInflater.inflate(R.menu.menu_info, menu)
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_info) {
                    startActivity(Intent(requireActivity(), OnboardingExploreStartingActivity::class.java))
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding = FragmentExploreListBinding.inflate(inflater, container, false)
        // A null championship leaves the activity title null instead of keeping a stale name.
        requireActivity().title = EventPassHelper.currentChampionship?.name
        // registerForActivityResult has to be called before the fragment reaches STARTED, and
        // onCreateView runs early enough to allow it.
        initLaunchers()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecyclerView is the first place the lazy adapter is used, so the adapter starts with
        // an empty list that getData fills in from onResume.
        initHeader()
        initRecyclerView()
        initButtons()
    }

    private fun initLaunchers() {
        eventDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) { getData() }
        }

        creditsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) { getData() }
        }
    }

    private fun initRecyclerView() {
        // The cast with as needs the layout to declare a LinearLayoutManager. Any other manager,
        // or none at all, throws here.
        val mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.d(TAG, "DX: $dx DY: $dy")
            }
        })
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        // This first access creates the lazy adapter and binds it to the fragment.
        binding.recyclerView.adapter = adapter
    }

    private fun initHeader() {
        binding.descriptionIcon.setImageResource(R.drawable.icon_eventi)
        binding.descriptionTv.text = getString(R.string.descrizione_event_pass_header)
    }

    internal fun initButtons() {
        // With no current championship the button keeps whatever state the layout gives it.
        EventPassHelper.currentChampionship?.let { currentChampionship ->
            if(!currentChampionship.unlocked && currentChampionship.credits != 0L) {
                binding.buttonBuyAll.visibility = View.VISIBLE
                // credits is a Long, so the string resource's placeholder has to accept an integer
                // argument.
                binding.buttonBuyAll.text = String.format(getString(R.string.sblocca_tutto), currentChampionship.credits)
                binding.buttonBuyAll.setOnClickListener { showChampionshipPurchaseDialog(currentChampionship) }
            } else {
                binding.buttonBuyAll.visibility = View.VISIBLE
                binding.buttonBuyAll.text = getString(R.string.contenuto_sbloccato)
                binding.buttonBuyAll.setBackgroundResource(R.drawable.round_button_ripple_dark_blue)
                binding.buttonBuyAll.disable()
                binding.buttonBuyAll.alpha = 0.66f
            }
        }
    }

    /**
     * The first lambda handles item taps. The wait dialog stays up until getEventDetail answers,
     * and it is dismissed on both paths.
     */
    val adapter by lazy {
        EventPassAdapter(
            mutableListOf(),
            { event ->
                PopupHelper.showPleaseWaitDialog(requireActivity()) { dialog ->
                    EventHelper.getEventDetail(event) { eventDetail, error ->
                        if (error != null) {
                            dialog.dismiss()
                            // view can be null if the answer arrives after the view is destroyed.
                            // In that case the error is dropped without a message.
                            view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
                            return@getEventDetail
                        }
                        // The Intent carries no extras, so this field is the only way the code
                        // here passes the chosen event along.
                        EventHelper.currentEvent = eventDetail
                        eventDetailLauncher.launch(Intent(requireActivity(), EventDetailHostActivity::class.java))
                        dialog.dismiss()
                    }
                }
            },
            {

            },
            this)
    }

    /**
     * Sends the championship id, which may be null, and fills the adapter only when no error comes
     * back.
     */
    private fun getData() {
        viewModel.getData(EventPassHelper.currentChampionship?.id) { list, error ->
            error?.let {
                // return@let still yields Unit, which is not null. So even when the view is gone,
                // the run branch is skipped and the old items stay.
                val root = view ?: return@let
                Snackbar.make(root, it.toString(), Snackbar.LENGTH_LONG).show()
            } ?: run {
                // The list is replaced entirely instead of merged, so entries missing from the new
                // result disappear.
                adapter.items.clear()
                adapter.items.addAll(list)

                // A full refresh is used because the whole list was replaced.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The dialog is dismissed before the answer is checked, and only the positive button starts a
     * purchase.
     */
    private fun showChampionshipPurchaseDialog(championship: Championship) {
        PopupHelper.showGenericTwoButtonsDialog(
            requireActivity(),
            championship.name,
            String.format("Vuoi usare %d crediti per acquistare il campionato \"%s\"?", championship.credits, championship.name),
            getString(R.string.acquista),
            getString(R.string.annulla),
            true,
            R.drawable.ic_acquista) { dialog, positive ->
            dialog.dismiss()
            if (positive) {
                // A new helper is made for each purchase. The callback's championship parameter
                // shadows the method's parameter, so the success dialog names the championship
                // returned by the server.
                ChampionshipPassHelper().purchaseChampionshipPass(championship.id) { championship, error ->
                    error?.let {
                        // 409 means the championship is already bought and 402 means there are too
                        // few credits. Any other code shows the error's message, or
                        // errore_imprevisto when the message is null.
                        when(it.code) {
                            409 -> {
                                PopupHelper.showGenericTwoButtonsDialog(
                                    requireActivity(),
                                    getString(R.string.championship_già_acquistato),
                                    getString(R.string.ops_hai_gia_acquistato_questo_championship),
                                    "Ok",
                                    buttonCancelPresent = false,
                                    mainImageResource = R.drawable.avatar_piange) { dialog, positive ->
                                    dialog.dismiss()
                                }
                            }
                            402 -> {
                                PopupHelper.showGenericTwoButtonsDialog(
                                    requireActivity(),
                                    getString(R.string.non_hai_abbastanza_crediti),
                                    getString(R.string.ops_non_hai_abbastanza_crediti_championship),
                                    "Ricarica",
                                    getString(R.string.annulla),
                                    true,
                                    R.drawable.ic_avatar_triste_con_schizzi) { dialog, positive ->
                                    getIAPProducts()
                                    dialog.dismiss()
                                }
                            }
                            else -> {
                                Snackbar.make(requireView(), it.message ?: getString(R.string.errore_imprevisto), Snackbar.LENGTH_LONG).show()
                            }
                        }
                    } ?: run {
                        PopupHelper.showGenericTwoButtonsDialog(
                            requireActivity(),
                            String.format(getString(R.string.hai_acquistato_s), championship!!.name),
                            getString(R.string.ora_puoi_giocare_ad_ogni_evento),
                            "Ok",
                            buttonCancelPresent = false,
                            mainImageResource = R.drawable.ic_sbloccato) { dialog, positive ->
                            EventPassHelper.currentChampionship?.also {
                                // Only the local flag changes here, with no reload. initButtons
                                // then redraws the button as unlocked from this same shared
                                // object.
                                it.unlocked = true
                            }
                            initButtons()
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun showEventPurchaseDialog(event: Event) {
        PopupHelper.showGenericTwoButtonsDialog(
            requireActivity(),
            event.title,
            String.format("Vuoi usare %d crediti per acquistare l'evento selezionato?", event.credits),
            getString(R.string.acquista),
            getString(R.string.annulla),
            true,
            R.drawable.ic_acquista) { dialog, positive ->
            dialog.dismiss()
            if (positive) {
                EventPassHelper().purchaseEventPass(event) { championship, error ->
                    error?.let {
                        when(it.code) {
                            409 -> {
                                PopupHelper.showGenericTwoButtonsDialog(
                                    requireActivity(),
                                    getString(R.string.event_già_acquistato),
                                    getString(R.string.ops_hai_gia_acquistato_questo_event),
                                    "Ok",
                                    buttonCancelPresent = false,
                                    mainImageResource = R.drawable.avatar_piange) { dialog, positive ->
                                    dialog.dismiss()
                                }
                            }
                            402 -> {
                                PopupHelper.showGenericTwoButtonsDialog(
                                    requireActivity(),
                                    getString(R.string.non_hai_abbastanza_crediti),
                                    getString(R.string.ops_non_hai_abbastanza_crediti_event),
                                    "Ricarica",
                                    getString(R.string.annulla),
                                    true,
                                    R.drawable.ic_avatar_triste_con_schizzi) { dialog, positive ->
                                    dialog.dismiss()
                                }
                            }
                            else -> {
                                Snackbar.make(requireView(), it.message ?: getString(R.string.errore_imprevisto), Snackbar.LENGTH_LONG).show()
                            }
                        }
                    } ?: run {
                        PopupHelper.showGenericTwoButtonsDialog(
                            requireActivity(),
                            String.format(getString(R.string.hai_acquistato_s), championship!!.title),
                            getString(R.string.ora_puoi_giocare_a_questo_evento),
                            "Ok",
                            buttonCancelPresent = false,
                            mainImageResource = R.drawable.ic_sbloccato) { dialog, positive ->
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the purchasable credit products and opens InAppPurchaseActivity with them. A RESULT_OK
     * from that screen reloads the list through creditsLauncher.
     */
    internal fun getIAPProducts() {
        InAppPurchaseHelper.getIAPProducts { products, error ->
            error?.let {
                // On error the purchase screen is never opened, and requireView needs the view to
                // still exist when the callback runs.
                Snackbar.make(requireView(), it.toString(), Snackbar.LENGTH_LONG).show()
            } ?: run {
                // SINGLE_TOP keeps a second instance from being stacked if the purchase screen is
                // already on top. The products travel as a parcelable ArrayList under
                // Constants.KEY_VALUE.
                val intent = Intent(requireActivity(), InAppPurchaseActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putParcelableArrayListExtra(Constants.KEY_VALUE, products)
                creditsLauncher.launch(intent)
            }
        }
    }

}
