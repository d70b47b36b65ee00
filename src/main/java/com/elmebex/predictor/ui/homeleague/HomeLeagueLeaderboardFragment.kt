/*
 * Shows a Home League leaderboard for the season id passed in the fragment arguments, loading it
 * through HomeLeagueHelper into a RecyclerView adapter. getData is the single loading path: it
 * runs when the view is created, on pull-to-refresh and after a login that returns RESULT_OK, and
 * on success it replaces the adapter's rows. When the response carries the user's own position,
 * setUserData fills a floating panel, slides it up over the bottom of the list, and makes a tap on
 * it scroll the list toward that row. The toolbar title is set in onStart from the current home
 * league held by HomeLeagueHelper.
 */
package com.elmebex.predictor.ui.homeleague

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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.HomeLeagueLeaderboardAdapter
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.helper.LeaderboardHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.HomeLeaguePosition
import com.elmebex.predictor.comms.model.LeaderboardDetail
import com.elmebex.predictor.databinding.FragmentHomeLeagueLeaderboardBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import com.squareup.picasso.Picasso

class HomeLeagueLeaderboardFragment : Fragment() {

    private lateinit var binding: FragmentHomeLeagueLeaderboardBinding
    /**
     * Registered in onCreate, before the fragment starts, as the Activity Result API requires; the
     * adapter's login callback launches it.
     */
    lateinit var loginRegister: ActivityResultLauncher<Intent>

    val viewModel = HomeLeagueHelper
    /**
     * Reported as the screen name in the screen_view event logged on every onResume.
     */
    val SCREEN_NAME: String = "Classifica Mondiale Home League"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }
    val screenWidth by lazy { requireContext().resources.displayMetrics.widthPixels }
    /**
     * Lazy because requireActivity needs an attached fragment; it is first read in
     * initRecyclerView, after onCreate has set loginRegister. The last lambda opens
     * LoginHostActivity for a result.
     */
    val adapter: HomeLeagueLeaderboardAdapter by lazy {
        HomeLeagueLeaderboardAdapter(
            ArrayList(),
            { leaderboard ->

            },
            requireActivity(),
            { loginRegister.launch(Intent(requireActivity(), LoginHostActivity::class.java)) }
        )
    }
    /**
     * SNAP_TO_START aligns the target row with the top of the list instead of only bringing it
     * into view.
     */
    val smoothScroller: LinearSmoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "HomeLeagueLeaderboardFragment",
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is shown only when the host is HomeActivity, which is then cast to
        // ToolbarHider.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as ToolbarHider).showToolbar()
        }
        // A successful login reloads the leaderboard through the same getData path; any other
        // result code leaves it unchanged.
        loginRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) getData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeLeagueLeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtons()
        initRecyclerView()
        getData()
    }

    override fun onStart() {
        super.onStart()

        // Id 0 selects the yearly title format, filled with the league name. If currentHomeLeague
        // is null, its id is null rather than 0, so the else branch falls back to the generic
        // classifica string.
        if (HomeLeagueHelper.currentHomeLeague?.id == 0L) {
            // Set toolbar title with the season description
            (requireActivity() as AppCompatActivity).supportActionBar?.title =
                String.format(
                    getString(R.string.predictor_of_the_year_s),
                    HomeLeagueHelper.currentHomeLeague?.name ?: ""
                )
        } else {
            (requireActivity() as AppCompatActivity).supportActionBar?.title = HomeLeagueHelper.currentHomeLeague?.name ?: getString(R.string.classifica)
        }
    }

    fun setUserData(userPosition: HomeLeaguePosition) {

        val riseDp = 80
        // Converts 80dp to pixels for the panel's rise; at a density of 2.0 this is 160px.
        val risePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, riseDp.toFloat(), resources.displayMetrics)

        binding.title.text = userPosition.name
        binding.description.text = userPosition.championship
        binding.points.text = userPosition.points.toString()
        // Renders the rank with a degree sign, so position 5 shows as "5°".
        binding.position.text = String.format("%d°", userPosition.position)
        with(binding) { layoutUserData.alpha = 0.0f }

        userPosition.icon?.let { url ->
            val fullUrl = String.format("%s%s", "https://www.app-server.example/", url.removePrefix( "/"))
            Picasso.get().load(fullUrl).into(binding.imageMain)
        }

        binding.layoutUserData.setOnClickListener {
            // Reads the position from LeaderboardHelper.leaderboardDetail, not from the
            // leaderboard getData loaded. If it is null, a tap does nothing. Position 12 targets
            // adapter index 13.
            LeaderboardHelper.leaderboardDetail?.let {
                it.myPosition?.let { myPos ->
                    smoothScroller.targetPosition = (myPos.position + 1).toInt()
                    binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
        }
        // The panel starts at the list's height, at its bottom edge and fully transparent, so the
        // animation below lifts it into view. It runs again on every successful load.
        binding.layoutUserData.y = binding.recyclerView.height.toFloat()
        with(binding) {
            // After a 1s delay, the panel slides up by risePx and fades in over 500ms.
            layoutUserData.animate()
                .translationYBy(-risePx)
                .setDuration(500)
                .alpha(1.0f)
                .setStartDelay(1000)
                .start()
        }
    }

    private fun initRecyclerView() {
        binding.swiper.setOnRefreshListener { getData() }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.adapter = adapter
        getData()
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
        // The refresh spinner is cleared as the request starts, not when it finishes.
        binding.swiper.isRefreshing = false
        // If the argument is missing or not a Long, nothing is requested; requireArguments throws
        // if the fragment has no arguments at all.
        val seasonId = requireArguments().get(Constants.KEY_VALUE) as? Long
        seasonId?.let {
            viewModel.getHomeLeagueLeaderboard(it) { leaderboard, error ->
                error?.let {
                    // If the view is gone when the callback arrives, the callback returns without
                    // showing the Snackbar.
                    Snackbar.make(view ?: return@getHomeLeagueLeaderboard, error.message ?: "Errore imprevisto", Snackbar.LENGTH_SHORT).show()
                } ?: leaderboard?.let {
                    with(adapter) {
                        myPosition = leaderboard.myPosition
                        val items = mutableListOf<HomeLeaguePosition>().apply {
                            // An empty top100 leaves the list empty, with no filler. Otherwise one
                            // Filler row follows the entries, so 100 entries give 101 items.
                            if (leaderboard.top100.isNotEmpty()) {
                                addAll(leaderboard.top100)
                                add(HomeLeaguePosition.newInstance(ELEMENT_TYPE.Filler))
                            }
                        }
                        this.items = items
                        // The whole list is rebound, since the item list is replaced outright.
                        notifyDataSetChanged()

                        leaderboard.myPosition?.let { myPos->
                            setUserData(myPos)
                        }
                    }
                }
            }
        }
    }

    private fun initButtons() {

    }
}
