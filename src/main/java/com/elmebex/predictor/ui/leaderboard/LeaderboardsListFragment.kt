/*
 * Shows a pull-to-refresh list of leaderboards: the signed-in user's own, or another user's when a
 * user id argument is passed. The adapter starts with four loader placeholders for a logged-in
 * user. It is refilled from LeaderboardHelper through getData, which is called by swipe refresh,
 * the endless scroll listener and a successful login result. Tapping a row in the own-user list
 * fetches that leaderboard's detail behind a wait dialog, stores the detail and mode on the shared
 * helper, then navigates to the detail screen. Logged-out users get an empty list whose login
 * action opens the login activity.
 */
package com.elmebex.predictor.ui.leaderboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.DeviceProperties
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.LeaderboardsAdapter
import com.elmebex.predictor.comms.helper.LeaderboardHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.Leaderboard
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.databinding.FragmentLeaderboardsListBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.EndlessRecyclerViewScrollListener

class LeaderboardsListFragment : Fragment() {

    val SCREEN_NAME = "Elenco classifiche"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }
    /**
     * Runs on every resume, not only the first display, so returning to this screen logs another
     * screen view.
     */
    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "LeaderboardsListFragment"
        ) )
    }

    /**
     * This is the LeaderboardHelper singleton itself, so the current leaderboard, detail and mode
     * set on it are shared with the detail screen opened from here.
     */
    val viewModel = LeaderboardHelper
    private lateinit var itemDecoration: DividerItemDecoration
    private lateinit var binding: FragmentLeaderboardsListBinding
    /**
     * Lazy, so it is built on first use in initRecyclerView, after onCreateView has read
     * otherUserId; both the chevron and the click behaviour depend on that id being already set.
     */
    val adapter: LeaderboardsAdapter by lazy {
        LeaderboardsAdapter(
            items = if(UserHelper.isUserLogged() ) getLoadingList() else emptyList(),
            hasChevron = otherUserId==null,
            itemListener = { item:Leaderboard ->
                if (otherUserId==null){
                    // Set before the request, so it holds the tapped item even if fetching the
                    // detail fails.
                    LeaderboardHelper.currentLeaderboard = item
                    PopupHelper.showPleaseWaitDialog(requireActivity()) {
                        viewModel.getLeaderboardDetails(item) { response, error ->
                            if (error != null) {
                                // The wait dialog is dismissed in both branches before any
                                // feedback or navigation.
                                it.dismiss()
                                view?.let { v -> Snackbar.make(v, error.toString(), Snackbar.LENGTH_SHORT).show() }
                            } else {
                                it.dismiss()
                                // A null response without an error only closes the dialog and
                                // stays on this screen.
                                response?.let { detail ->
                                    viewModel.leaderboardDetail = detail
                                    viewModel.mode = REQUEST_MODE.Leaderboard
                                    findNavController().navigate(R.id.action_leaderboardsListFragment_to_leaderboardDetailFragment)
                                }
                            }
                        }
                    }
                }
            },
            activity = requireActivity(),
            loginListener = {
                loginRegister.launch( Intent(requireActivity(), LoginHostActivity::class.java ) )
            }
        )
    }

    /**
     * Placeholder rows shown until the first response replaces the adapter items.
     */
    private fun getLoadingList() =  listOf<Leaderboard> ( Leaderboard.newInstance( ELEMENT_TYPE.Loader ) ,
                                                          Leaderboard.newInstance( ELEMENT_TYPE.Loader ) ,
                                                          Leaderboard.newInstance( ELEMENT_TYPE.Loader ) ,
                                                          Leaderboard.newInstance( ELEMENT_TYPE.Loader ) )

    /**
     * Null means the user's own leaderboards; a non-null id hides the chevron and makes row taps
     * do nothing.
     */
    var otherUserId: Long? = null
    lateinit var loginRegister: ActivityResultLauncher<Intent>
    private lateinit var leaderboardDetailRegister: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered in onCreate, before the fragment starts, as the Activity
        // Result API requires. A RESULT_OK from login reloads the list, since the user may now be
        // logged in.
        loginRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getData()
            }
        }
        leaderboardDetailRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getData()
            }
        }
        // On phones the host activity is cast to ToolbarHider, so a non-tablet host that does not
        // implement it throws ClassCastException.
        if( !DeviceProperties.isTablet(requireActivity()))
            (requireActivity() as ToolbarHider).showToolbar()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLeaderboardsListBinding.inflate(inflater, container, false)
        arguments?.let {
            // Whenever an arguments bundle is set, it must hold KEY_USER_ID as a Long, because a
            // missing key gives null and the non-null cast throws.
            otherUserId = it.get(Constants.KEY_USER_ID) as Long
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    private fun initRecyclerView(){
        // Resets the endless-scroll counters before reloading from page 1, so later scrolling
        // counts pages from the start again.
        binding.swiper.setOnRefreshListener{
            scrollListener.resetState()
            getData(1)
        }
        itemDecoration = DividerItemDecoration( requireActivity(), DividerItemDecoration.VERTICAL )
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.addOnScrollListener( scrollListener )
        binding.recyclerView.adapter = adapter
    }

    /**
     * Lazy because it needs the recycler's layout manager, which must be a LinearLayoutManager. It
     * is first read in initRecyclerView, after binding is inflated.
     */
    val scrollListener:EndlessRecyclerViewScrollListener by lazy {
        object: EndlessRecyclerViewScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager){
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                getData(page)
            }
        }
    }

    fun getData(page: Int=1){
        // Stops the refresh spinner right away; the response callback clears it again when data
        // arrives.
        binding.swiper.isRefreshing = false
        if ( UserHelper.isUserLogged() ){
            getLeaderboards()
        }else{
            // A logged-out user gets an empty list, which also removes any loader placeholders.
            adapter.items = listOf()
            adapter.notifyDataSetChanged()
        }
    }

    private fun getLeaderboards(){
        viewModel.getLeaderboards( otherUserId ) { response, error ->
            binding.swiper.isRefreshing = false
            if (error != null) {
                view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_SHORT).show() }
            } else {
                // If updating the adapter throws, the failure is logged as the fragment being
                // detached and is not rethrown.
                try {
                    // The response replaces the whole list, including the placeholder rows.
                    adapter.items = response
                    adapter.notifyDataSetChanged()
                }catch ( e: Exception){
                    Log.w( tag, "Errore di caricamento:fragment detached" )
                }
            }
        }
    }

}
