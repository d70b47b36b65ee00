/*
 * Shows the detailed ranking of the leaderboard stored in the shared LeaderboardHelper object,
 * which also holds the loaded detail and the mode, so that object's state must be set before the
 * view is created and is cleared again on detach. The main list shows the podium entries through
 * separate adapter fields and everything else through filterList. Tapping a participant fetches
 * that user and opens their profile. A bottom strip slides in when the user has a ranking or
 * prizes are shown, and it can scroll to the user's row or open the prize list. Pull-to-refresh
 * and a successful login both reload through getData and getLeaderboards, which update the
 * existing adapters in place.
 */
package com.elmebex.predictor.ui.leaderboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.LeaderboardBottomAdapter
import com.elmebex.predictor.adapter.LeaderboardDetailAdapter
import com.elmebex.predictor.comms.helper.LeaderboardHelper
import com.elmebex.predictor.comms.helper.OtherUserHelper
import com.elmebex.predictor.comms.helper.PrizeHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.LeaderboardDetail
import com.elmebex.predictor.comms.model.Position
import com.elmebex.predictor.databinding.FragmentLeaderboardDetailBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants

class LeaderboardDetailFragment : Fragment() {

    private lateinit var binding: FragmentLeaderboardDetailBinding
    /**
     * Built lazily on first access in initRecyclerView, from whatever detail LeaderboardHelper
     * already holds. Later reloads reassign gold, silver, bronze and items on this same instance
     * instead of creating a new adapter. The participant callback shows a wait dialog and fetches
     * the other user; a missing participant or leaderboard id is sent as 0.
     */
    val adapter by lazy {
        val gold = viewModel.leaderboardDetail?.top100?.find { it.position == 1L }
        val silver = viewModel.leaderboardDetail?.top100?.find { it.position == 2L }
        val bronze = viewModel.leaderboardDetail?.top100?.find { it.position == 3L }
        LeaderboardDetailAdapter(
            (filterList() ?: ArrayList()),
            { participant ->
                PopupHelper.showPleaseWaitDialog(
                    (requireActivity()),
                    callback = { pleaseWaitDialog ->
                        OtherUserHelper().getOtherUser(
                            participant?.id ?: 0,
                            viewModel.currentLeaderboard?.id ?: 0,
                            viewModel.mode
                        ) { userOtherUserDetail, responseError ->
                            pleaseWaitDialog.dismiss()
                            // The snackbar is shown only while the fragment still has a view. If
                            // the view is gone, the callback returns without any message.
                            responseError?.let { error ->
                                Snackbar.make(view ?: return@getOtherUser, error.toString(), Snackbar.LENGTH_LONG).show()
                            } ?: run {
                                userOtherUserDetail?.let {
                                    // The fetched user travels to the profile screen as a Gson
                                    // JSON string under KEY_USER, together with the current mode
                                    // and leaderboard id.
                                    val userString = Gson().toJson(it)
                                    findNavController().navigate(
                                        R.id.action_leaderboardDetailFragment_to_otherUserProfileFragment,
                                        bundleOf(
                                            Constants.KEY_USER to userString,
                                            Constants.KEY_MODE to viewModel.mode,
                                            Constants.KEY_ID to viewModel.currentLeaderboard?.id
                                        )
                                    )
                                }
                            }
                        }
                    }
                )
            },
            (requireActivity()),
            { loginRegister.launch(Intent(requireActivity(), LoginHostActivity::class.java)) },
            gold = gold,
            silver = silver,
            bronze = bronze
        )
    }

    // The top three are handed to the adapter separately, so they are left out of the list
    private fun filterList(): List<Position>? {

        // Returns null when no top100 is loaded. Otherwise it drops positions 1 to 3 and sorts the
        // rest in ascending order, so positions [3,1,5,4,2] become [4,5].
        return viewModel.leaderboardDetail?.top100?.let { position ->
            val newList = position
                .filter { it.position != 1L && it.position != 2L && it.position != 3L }
                .sortedBy { it.position }
                .toMutableList()
            // The user's own block is appended only when my100 is non-empty. It keeps the order
            // the server sent, and no podium filtering is applied to it.
            viewModel.leaderboardDetail?.my100?.let { my100 ->
                if (my100.isNotEmpty()) {
                    // This header row separates the top list from the user's own block.
                    newList.add(Position(ELEMENT_TYPE.Header))
                    newList.addAll(viewModel.leaderboardDetail?.my100!!)
                }
            }
            // A Filler row is always the last item, even when every top100 entry was on the
            // podium.
            newList.add(Position(ELEMENT_TYPE.Filler))
            newList
        }

    }


    /**
     * The first callback scrolls the main list to the user's row. The second callback loads prizes
     * for the current leaderboard and then navigates to the prize list.
     */
    private val bottomAdapter by lazy {
        LeaderboardBottomAdapter(
            (requireActivity()),
            {
                val position = viewModel.currentLeaderboard?.position
                position?.let {
                    // The target adapter row is the leaderboard position plus one, so position 7
                    // scrolls to row 8. Because of SNAP_TO_START, that row ends up at the top of
                    // the list.
                    smoothScroller.targetPosition = it + 1
                    binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            },
            screenWidth,
            {
                PopupHelper.showPleaseWaitDialog(requireActivity()) { wait ->
                    PrizeHelper.getPrizesForLeaderboard(viewModel.currentLeaderboard?.id!!){ prizes, error ->
                        wait.dismiss()
                        error?.let {
                            Snackbar.make(view ?: return@getPrizesForLeaderboard, error.toString(), Snackbar.LENGTH_LONG).show()
                        } ?: run {
                            // The prizes reach the next screen through the shared
                            // PrizeHelper.prizes field, not through navigation arguments.
                            PrizeHelper.prizes = prizes
                            findNavController().navigate(R.id.action_leaderboardDetailFragment_to_prizesListFragment)
                        }
                    }

                }
            }
        )
    }

    /**
     * A single scroller is reused for every tap, and each tap overwrites its targetPosition before
     * the scroll starts.
     */
    val smoothScroller: LinearSmoothScroller by lazy { object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference() = SNAP_TO_START
    } }

    /**
     * This is the LeaderboardHelper singleton itself, so its state is shared with any other code
     * that uses it and it outlives this fragment.
     */
    val viewModel = LeaderboardHelper
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }
    lateinit var loginRegister: ActivityResultLauncher<Intent>
    /**
     * The screen width in pixels is read once and then handed to the bottom adapter.
     */
    val screenWidth by lazy { requireContext().resources.displayMetrics.widthPixels }
    val SCREEN_NAME = "Dettaglio classifica"

    override fun onResume() {
        super.onResume()
        // A screen view event is logged on every resume, so returning from another screen logs it
        // again.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "LeaderboardDetailFragment"
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(requireActivity() is HomeActivity) (requireActivity() as ToolbarHider).showToolbar()
        // The launcher must be registered here, before the fragment starts. Only a RESULT_OK from
        // the login screen triggers a reload.
        loginRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) getData()
        }
    }

    override fun onDetach() {
        super.onDetach()

        // After this, onViewCreated and getLeaderboards do nothing until currentLeaderboard is set
        // again.
        viewModel.currentLeaderboard = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentLeaderboardDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        viewModel.currentLeaderboard?.let {
            // The bottom strip is set up only for a positive position or when prizes are shown.
            // Otherwise its layout keeps its default state.
            if (it.position > 0 || it.showPrizes) initBottomRecyclerView()
        }

    }

    override fun onStart() {
        super.onStart()
        // The bar title is the current leaderboard's formattedName, or null when no leaderboard is
        // set.
        val lb = viewModel.currentLeaderboard
        (requireActivity() as AppCompatActivity).supportActionBar?.title = lb?.formattedName

    }

    private fun initRecyclerView() {
        binding.swiper.setOnRefreshListener {
            getData()
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        )
        binding.recyclerView.adapter = adapter
    }

    private fun initBottomRecyclerView() {
        binding.recyclerViewBottom.adapter = bottomAdapter

        // The strip starts fully transparent. After a 1000 ms delay it rises 110 dp over 500 ms
        // while fading in. The 110 dp is converted to pixels for the current screen density.
        binding.layoutBottomRecyclerView.alpha = 0f
        val risePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            110F,
            resources.displayMetrics
        )
        binding.layoutBottomRecyclerView.animate()
            .translationYBy(-risePx)
            .setDuration(500L)
            .alpha(1f)
            .setStartDelay(1000L)
            .start()
    }

    private fun getLoadingList(): List<LeaderboardDetail> {
        return listOf(
            LeaderboardDetail.newInstance(ELEMENT_TYPE.Loader),
            LeaderboardDetail.newInstance(ELEMENT_TYPE.Loader),
            LeaderboardDetail.newInstance(ELEMENT_TYPE.Loader),
            LeaderboardDetail.newInstance(ELEMENT_TYPE.Loader),
        )
    }


    private fun getData() {
        // The refresh spinner is stopped at once, before the request starts, and it is stopped
        // again in the response callback.
        binding.swiper.isRefreshing = false
        if (UserHelper.isUserLogged()) {
            getLeaderboards()
        } else {
            // For a logged-out user the list is emptied without any request. This also removes the
            // Filler row.
            adapter.items = ArrayList()
            adapter.notifyDataSetChanged()
        }
    }

    private fun getLeaderboards() {
        viewModel.currentLeaderboard?.let {
            viewModel.getLeaderboardDetails(
                it
            ) { leaderboardDetail, responseError ->
                binding.swiper.isRefreshing = false
                // On an error the previous items stay on screen, and only a message is shown.
                responseError?.let { error ->
                    Snackbar.make(view ?: return@getLeaderboardDetails, error.toString(), Snackbar.LENGTH_LONG).show()
                } ?: run {
                    leaderboardDetail?.let {

                        // The new detail is stored in the shared helper first, because filterList
                        // and the podium lookups below read it from there.
                        viewModel.leaderboardDetail = it
                        // The podium entries are recomputed from the new detail, so a position
                        // that is missing now leaves that field null.
                        val gold = viewModel.leaderboardDetail?.top100?.find { it.position == 1L }
                        adapter.gold = gold
                        val silver =
                            viewModel.leaderboardDetail?.top100?.find { it.position == 2L }
                        adapter.silver = silver
                        val bronze = viewModel.leaderboardDetail?.top100?.find { it.position == 3L }
                        adapter.bronze = bronze
                        adapter.items = filterList() ?: ArrayList()

                    } ?: run { adapter.items = ArrayList() }
                    adapter.notifyDataSetChanged()

                }
            }
        }
    }

    private fun createSampleParticipants(): List<Position> {
        val participants = ArrayList<Position>()

        for (i in 1 until 34) {
            adapter.gold?.let { participants.add(it) }
            adapter.silver?.let { participants.add(it) }
            adapter.bronze?.let { participants.add(it) }
        }

        return participants
    }
}
