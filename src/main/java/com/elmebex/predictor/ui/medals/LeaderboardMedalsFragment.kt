/*
 * Shows a medals leaderboard list under a card for the user's own rank, reading both from the
 * leaderboard stored in MedalsHelper. On view creation the list gets an adapter built from
 * whatever leaderboard the helper holds, and the card is filled from its own-position entry.
 * Pull-to-refresh asks the helper for a new leaderboard. On success the result is stored back in
 * the helper and a fresh adapter replaces the old one. On error a Snackbar shows the message and
 * the stored data stays as it was. The card is filled only in onViewCreated, so a refresh does not
 * update it.
 */
package com.elmebex.predictor.ui.medals

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.adapter.LeaderboardMedalsAdapter
import com.elmebex.predictor.comms.helper.MedalsHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.databinding.FragmentMedagliereBinding
import com.squareup.picasso.Picasso

class LeaderboardMedalsFragment : Fragment() {

    private lateinit var binding: FragmentMedagliereBinding
    /**
     * This points at MedalsHelper itself, not an instance, so the leaderboard read and written
     * here lives in the helper rather than in the fragment.
     */
    val viewModel = MedalsHelper
    val SCREEN_NAME = "Classifica medaglie"
    /**
     * Lazy, so Firebase Analytics is first reached when the first screen view is logged.
     */
    val analytics by lazy { Firebase.analytics }

    /**
     * Each read builds an adapter on the current leaderboard's lists and position. A null
     * leaderboard gives empty lists and a null position.
     */
    val adapter get() = run {
        val top100 = viewModel.medalsLeaderboard?.top100.orEmpty()
        val my100 = viewModel.medalsLeaderboard?.my100.orEmpty()
        val position = viewModel.medalsLeaderboard?.my_position
        LeaderboardMedalsAdapter(
            top100,
            my100,
            position,
            requireActivity()
        )
    }

    /**
     * Built once on first tap and reused. SNAP_TO_START places the target row at the top of the
     * list instead of just scrolling it into view.
     */
    val smoothScroller: LinearSmoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    /**
     * Runs on every resume, so coming back to this screen logs another screen view.
     */
    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "LeaderboardMedalsFragment"
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        binding = FragmentMedagliereBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setUserData()
    }

    private fun setUserData() {
        // 80dp in pixels, so at a density of 2.0 it is 160px; the card slides up by this amount.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            80f,
            resources.displayMetrics
        )
        // With no own position, the card keeps its layout values and gets no click listener or
        // animation.
        viewModel.medalsLeaderboard?.my_position?.also {
            binding.myPosition.text = it.position.toString()
            binding.myNickname.text = it.nickname
            binding.tvMyGoldMedalsNumber.text = it.gold.toString()
            binding.tvMySilverMedalsNumber.text = it.silver.toString()
            binding.tvMyBronzeMedalsNumber.text = it.bronze.toString()
            it.avatar?.also { avatar ->
                val avatarUrl =
                    "%s%s%s".format("https://www.game-host.example/", AVATAR_SIZE.quarterSize.path.removePrefix("/"), avatar)
                Picasso.get().load(avatarUrl).into(binding.myAvatar)
            }
            binding.layoutUserData.setOnClickListener {
                // Reads the helper again at tap time, so a position fetched by a later refresh is
                // used. The rank number is used directly as the adapter index.
                viewModel.medalsLeaderboard?.my_position?.also {
                    smoothScroller.targetPosition = it.position
                    binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
            // After a one-second delay, over 500ms, the card moves up by height and fades to full
            // opacity.
            binding.layoutUserData.apply {
                animate()
                    .translationYBy(-height)
                    .setDuration(500L)
                    .alpha(1f)
                    .setStartDelay(1000L)
                    .start()
            }
        }
    }

    private fun initRecyclerView() {
        binding.swiper.setOnRefreshListener {
            getData()
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // Each read of adapter builds a new one from the helper's current data.
        binding.recyclerView.adapter = adapter
    }

    private fun getData() {
        // Hides the spinner straight away; the callback clears it again when the fetch ends.
        binding.swiper.isRefreshing = false
        getLeaderboard()
    }

    private fun getLeaderboard() {
        viewModel.getMedalsLeaderboard { leaderboard, error ->
            binding.swiper.isRefreshing = false
            when {
                // view?.let skips the Snackbar if the view is already gone.
                error != null -> view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
                else -> {
                    // A null leaderboard with no error keeps the old data, but the adapter is
                    // still rebuilt.
                    leaderboard?.also { viewModel.medalsLeaderboard = it }
                    binding.recyclerView.adapter = adapter
                }
            }
        }
    }

}
