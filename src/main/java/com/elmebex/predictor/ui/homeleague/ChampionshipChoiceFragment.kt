/*
 * Lets the user pick a championship for the home league being built, using sport and world ids
 * taken from the fragment arguments. The lazy adapter starts the first load when the recycler view
 * is set up, and the swipe-to-refresh gesture reloads it. Both paths go through getData, which
 * fills the adapter from ChampionshipHelper. Tapping a row stores it on HomeLeagueHelper.request
 * and pops back to newHomeLeagueFragment. A search filter over the loaded list is wired to the
 * search view, which starts hidden.
 */
package com.elmebex.predictor.ui.homeleague

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.ChampionshipAdapter
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.ChampionshipHelper
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.databinding.FragmentFavoriteSportListBinding
import com.elmebex.predictor.utils.Constants

class ChampionshipChoiceFragment : Fragment() {
    private lateinit var binding: FragmentFavoriteSportListBinding
    /**
     * Stays -1 when the argument is missing or is not a Long, and the adapter receives this value.
     */
    private var sportId: Long = -1L
    private var worldId : Long? = null
    val viewModel = ChampionshipHelper()

    val SCREEN_NAME = "Selezione Sport Home League"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "ChampionshipChoiceFragment"
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sportId = (requireArguments().get(Constants.KEY_SPORT_ID) as? Long) ?: -1L
        // Missing or non-Long values become -1 rather than null, so getData never passes null.
        worldId = (requireArguments().get(Constants.KEY_WORLD_ID) as? Long) ?: -1L
        setHasOptionsMenu(false)
        binding = FragmentFavoriteSportListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvRisultatiHeader.visibility = View.GONE
        initRecyclerView()
        initSearchView()
    }

    private fun initSearchView() {
        binding.searchView.isIconified = false
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                search()
                return false
            }

            private fun search() {
                // A blank query restores the full list kept in viewModel.championships.
                if (binding.searchView.query.isNullOrBlank()) {
                    adapter.items.clear()
                    adapter.items.addAll(viewModel.championships)
                    adapter.notifyDataSetChanged()
                } else {
                    handler.post(searchRunnable)
                }
            }
        })
        // The listener stays attached, but the filter only runs once this view is made visible.
        binding.searchView.visibility = View.GONE
    }

    private fun initRecyclerView() {
        binding.swiper.setOnRefreshListener {
            getData()
        }
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        binding.recyclerView.adapter = adapter
    }

    /**
     * Created on first access in initRecyclerView, after onCreateView has read sportId, so it gets
     * the real id. The apply block starts the initial load. The tap handler sets the championship
     * only when HomeLeagueHelper.request is non-null, but navigates back either way.
     */
    val adapter: ChampionshipAdapter by lazy {
        ChampionshipAdapter(
            mutableListOf(),
            itemListener = {
                HomeLeagueHelper.request?.championship = it
                findNavController().popBackStack(R.id.newHomeLeagueFragment, false)
            },
            {},
            fragment = this,
            sportId = sportId
        ).apply {
            getData()
        }
    }

    private fun getData() {
        // Runs in both outcomes and stops the refresh spinner first. An error is shown as a
        // snackbar and leaves the current items untouched. Success replaces every item.
        viewModel.getData(worldId) { listChamp: List<Championship>, responseError: ResponseError? ->
            binding.swiper.isRefreshing = false
            responseError?.let {
                // If the view is already gone, the lambda returns without showing anything.
                Snackbar.make(view ?: return@getData, responseError.toString(), Snackbar.LENGTH_LONG)
                    .show()
            } ?: run {
                adapter.items.clear()
                adapter.items.addAll(listChamp)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Bound to the main looper, so the posted search runs on the UI thread after the current text
     * event.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Matches names containing the query, ignoring case; "cup" keeps "World Cup". The list is
     * cleared and refreshed before inserting, so the range notice starts at 0 with
     * filteredList.size rows.
     */
    val searchRunnable = Runnable {
        val filteredList = viewModel.championships.filter { listItem ->
            listItem.name.contains(binding.searchView.query, true)
        }
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        adapter.items.addAll(filteredList)
        adapter.notifyItemRangeInserted(0, filteredList.size)
    }
}
