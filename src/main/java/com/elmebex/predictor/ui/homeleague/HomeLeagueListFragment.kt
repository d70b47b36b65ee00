/*
 * Shows a list of home leagues, either the signed-in user's own (the fragment has no arguments) or
 * another user's (the arguments carry that user's id). onCreateView adds the menu, registers the
 * result launchers and reads the user id before the view is set up. onViewCreated then wires the
 * enter button and the list. Every reload goes through getData, which asks the shared
 * HomeLeagueHelper object for the list and swaps it into the adapter. Opening a league stores its
 * detail on that same helper before navigating, and deleting a league asks for confirmation first.
 */
package com.elmebex.predictor.ui.homeleague

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.HomeLeagueAdapter
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.HomeLeague
import com.elmebex.predictor.databinding.BottomSheetHomeLeagueListOperationsBinding
import com.elmebex.predictor.databinding.FragmentHomeLeagueListBinding
import com.elmebex.predictor.interfaces.ItemTouchHelperCallback
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.EndlessRecyclerViewScrollListener

/**
 * Login, league creation and QR scanning all start other screens through launchers, and the code
 * only acts on their results. A successful login or creation reloads the list, and a non-null scan
 * result navigates.
 */
class HomeLeagueListFragment : Fragment() {
    private lateinit var binding: FragmentHomeLeagueListBinding
    /**
     * This is the HomeLeagueHelper object itself, not a new instance, so any state written to it,
     * such as currentHomeLeague, outlives this fragment.
     */
    val viewModel: HomeLeagueHelper = HomeLeagueHelper

    private lateinit var newHomeLeagueLauncher: ActivityResultLauncher<Intent>
    private lateinit var qrcodeScannerLauncher: ActivityResultLauncher<ScanOptions>
    lateinit var loginRegister: ActivityResultLauncher<Intent>
    /**
     * Null means the user's own list, where the add menu, the enter button and the click-through
     * are active. Non-null means a read-only list of that user, and the id is passed straight to
     * getHomeLeagues.
     */
    var otherUserId : Long? = null

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            // The add item is inflated only for the user's own list, so the handler below can only
            // fire in that mode.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                if (arguments == null) {
                    menuInflater.inflate(R.menu.menu_add, menu)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean { // Handle the selected menu item
                if (menuItem.itemId == R.id.action_add) {
                    if (UserHelper.isUserLogged()) {
                        newHomeLeagueLauncher.launch(
                            Intent(
                                requireActivity(), NewHomeLeagueActivity::class.java))
                    } else {
                        showLoginNeededDialog()
                    }
                }
                // The item is reported as not handled even after acting on it.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // All three launchers are used later by the menu, the dialogs and the adapter, so they
        // have to exist before any of those can fire.
        initLaunchers()
        binding = FragmentHomeLeagueListBinding.inflate(inflater, container, false)
        if (arguments != null) {
            // Any arguments bundle switches the fragment to another-user mode, and it must then
            // hold a Long under KEY_USER_ID.
            otherUserId = requireArguments().get(Constants.KEY_USER_ID) as Long
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtons()
        initRecyclerView()
    }

    private fun initButtons(){
        val buttonEnterHomeLeague = binding.buttonEnterHomeLeague
        // Joining a league by QR code or by code is offered only on the user's own list.
        if (arguments == null) {
            buttonEnterHomeLeague.visibility = View.VISIBLE
            buttonEnterHomeLeague.setOnClickListener {
                if (UserHelper.isUserLogged()) {
                    showBottomSheetDialog()
                }
                else {
                    showLoginNeededDialog()
                }
            }
        }
        else {
            buttonEnterHomeLeague.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // When no one is logged in, nothing is fetched and the list keeps whatever the adapter
        // started with.
        if (UserHelper.isUserLogged())
            getData()
    }

    private fun initLaunchers(){
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        loginRegister =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                   getData()
                }
            }
        newHomeLeagueLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    getData()
                }
            }
        qrcodeScannerLauncher = registerForActivityResult(
            ScanContract()
        ) { result: ScanIntentResult -> // Handle the scan result
            if (result.contents == null) return@registerForActivityResult
            findNavController().navigate(R.id.action_homeLeagueListFragment_to_homeLeagueQRCodeParticipationFragment,
                bundleOf(Constants.KEY_VALUE to result.contents))
        }
    }

    private fun showLoginNeededDialog() {
        PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
            getString(R.string.solo_per_utenti_registrati),
            getString(R.string.per_creare_o_partecipare_home_league),
            getString(R.string.accedi),
            getString(R.string.annulla),
            true,
            R.drawable.ic_errore)
        { dialog: AlertDialog, confirm: Boolean ->
            if (confirm) {
                // The login result comes back through loginRegister, which reloads the list on
                // RESULT_OK.
                loginRegister.launch(Intent(requireActivity(), LoginHostActivity::class.java))
            }
            dialog.dismiss()
        }
    }

    private fun initRecyclerView() {
        binding.swiper.setOnRefreshListener {
            // This resets the endless-scroll listener's counters so paging starts over with the
            // fresh list. It is also where the lazy listener is first created.
            scrollListener.resetState()
            if (UserHelper.isUserLogged()) {
                getData()
            } else {
                // Without this the refresh spinner would keep turning, because getData, which
                // normally clears it, is never called.
                binding.swiper.isRefreshing = false
            }
        }
        // Reading adapter here builds it lazily. otherUserId is already set in onCreateView by
        // this point, so the adapter gets the right mode flag.
        val callback = ItemTouchHelperCallback(requireContext(), adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.adapter = adapter
    }

    /**
     * The page number is ignored, and each load-more call refetches the whole list through
     * getData.
     */
    val scrollListener: EndlessRecyclerViewScrollListener by lazy {
        object: EndlessRecyclerViewScrollListener(
            binding.recyclerView.layoutManager as LinearLayoutManager)
        {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                getData()
            }
        }
    }


    /**
     * The starting list is empty in both branches, because getLoadingList returns an empty list.
     * The second argument is true only for the user's own list. The last lambda launches the login
     * screen through loginRegister.
     */
    val adapter by lazy {
        HomeLeagueAdapter(
            if (UserHelper.isUserLogged()) getLoadingList() else arrayListOf(),
            otherUserId == null,
            { homeLeague: HomeLeague ->
                if (otherUserId == null) {
                    // A waiting dialog covers the detail request and is dismissed whether it
                    // succeeds or fails.
                    PopupHelper.showPleaseWaitDialog(
                        requireActivity()
                    )
                    { dialog: AlertDialog ->
                        viewModel.getHomeLeagueDetailById(homeLeague.id)
                        { league: HomeLeague?, error: ResponseError? ->
                            dialog.dismiss()
                            if (error != null) {
                                // view is null once the fragment's view is gone, so the error is
                                // shown only while it still exists.
                                view?.let { Snackbar.make(
                                    it,
                                    error.toString(),
                                    Snackbar.LENGTH_LONG
                                ).show() }
                            } else {
                                // The detail screen gets no arguments, so the league is handed
                                // over by storing it on the shared helper before navigating.
                                viewModel.currentHomeLeague = league
                                findNavController().navigate(R.id.action_homeLeagueListFragment_to_homeLeagueDetailFragment)
                            }
                        }
                    }
                }
            }, requireActivity(), { homeLeague: HomeLeague ->
                delete(homeLeague)
            }) {
            loginRegister.launch(Intent(requireActivity(), LoginHostActivity::class.java))
        }
    }

    /**
     * The row is rebound, not removed, both on cancel and on a server error. The league is dropped
     * from adapter.items only after the server deletion succeeds.
     */
    fun delete(homeLeague: HomeLeague) {
        PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
            getString(R.string.eliminazione_home_league_dialog_title),
            String.format(getString(R.string.eliminazione_home_league_message), homeLeague.name),
            getString(R.string.conferma), getString(R.string.annulla),
            true, R.drawable.predictor_punteggio_medio)
        {dialog : AlertDialog, confirm:Boolean ->
            dialog.dismiss()
            if (confirm) {
                viewModel.deleteHomeLeague(homeLeague)
                { error: ResponseError? ->
                    var index = adapter.items?.indexOf(homeLeague)
                    if (error != null) {
                        view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
                        index?.let {
                            // This rebinds the row at the league's current position so it shows
                            // its ordinary state again.
                            adapter.notifyItemChanged(it)
                        }
                    }
                    else {
                        // Trova l'indice dell'elemento da rimuovere
                        val index = adapter.items?.indexOf(homeLeague)
                        // indexOf returns -1 when the list no longer holds this league, for
                        // example after a reload replaced the items. The check stops removeAt(-1)
                        // from being called.
                        if (index != -1) {
                            // Rimuovi l'elemento dalla lista
                            adapter.items?.removeAt(index!!)
                            // Notifica all'adapter che un elemento è stato rimosso
                            adapter.notifyItemRemoved(index!!)
                        }
                    }
                }
            }
            else {
                // After a cancel the row is rebound. If it is no longer in the list, the index is
                // -1 and that is what gets passed on.
                adapter.items?.indexOf(homeLeague)?.let {
                    adapter.notifyItemChanged(it) }}
        }
    }

    /**
     * Each call returns a new, empty list.
     */
    private fun getLoadingList(): MutableList<HomeLeague> {
        val items = mutableListOf<HomeLeague>()
        return items
    }

    fun getData(){
        viewModel.getHomeLeagues(otherUserId) { homeLeagues: List<HomeLeague>?, error: ResponseError? ->
            binding.swiper.isRefreshing = false
            if (error != null) {
                view?.let { Snackbar.make(it,
                    error.toString(), Snackbar.LENGTH_LONG).show() }
            }
            else {
                // The whole list is replaced and fully redrawn. For example, 20 items followed by
                // a load-more call give 20 freshly fetched items, not 40.
                adapter.items = homeLeagues!!.toMutableList()
                adapter.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showBottomSheetDialog() {
        val bottomSheetDialog = BottomSheetDialog(requireContext()) // Create BottomSheetDialog instance
        val bottomSheetBinding = BottomSheetHomeLeagueListOperationsBinding.inflate(layoutInflater, null, false)
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        // Clearing the container's background lets the inflated layout's own background and shape
        // show through.
        bottomSheetDialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        // Set buttons click listeners
        bottomSheetBinding.buttonQrcode.setOnClickListener {
            val options = ScanOptions()
            options.setPrompt("Scansiona il QRCode!")
            options.setOrientationLocked(false)
            // The scanner is launched before the sheet is dismissed, and its result is handled by
            // the callback registered in initLaunchers.
            qrcodeScannerLauncher.launch(options)
            bottomSheetDialog.dismiss()
        }

        bottomSheetBinding.buttonInsertCode.setOnClickListener { // Handle insert code click
            // Navigation to the code-entry screen happens before the sheet closes.
            findNavController().navigate(R.id.action_homeLeagueListFragment_to_homeLeaguePartecipationCodeFragment)
            bottomSheetDialog.dismiss()
        }

        bottomSheetBinding.buttonCancel.setOnClickListener { // Handle Cancel button click
            bottomSheetDialog.dismiss()
        }

        // Disable dragging
        bottomSheetDialog.behavior.isDraggable = false
        // Set the behavior to expanded state
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Dismissing the sheet runs no extra cleanup.
        bottomSheetDialog.setOnDismissListener { }

        bottomSheetDialog.show()
    }
}
