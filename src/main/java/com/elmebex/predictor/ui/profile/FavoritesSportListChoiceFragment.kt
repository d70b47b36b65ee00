/*
 * Shows the sports from SportHelper in a searchable, pull-to-refresh list and saves the tapped
 * sport as one of the user's two favorites. Arguments supply the mode, which picks the slot, and a
 * sport id that the adapter receives. On a tap, the current favorites are fetched, a new id array
 * is built with the choice in the mode's slot, and it is sent through SportHelper. Success pops
 * the back stack, and each failed call shows its error in a Snackbar.
 */
package com.elmebex.predictor.ui.profile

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
import com.elmebex.predictor.adapter.SportAdapter
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.SportHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.FavoritesWrapper
import com.elmebex.predictor.comms.model.Sport
import com.elmebex.predictor.databinding.FragmentFavoriteSportListBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.utils.Constants

class FavoritesSportListChoiceFragment : Fragment() {

    private lateinit var binding: FragmentFavoriteSportListBinding
    /**
     * viewModel.items is the list that search filters and that a blank query restores, while
     * adapter.items holds only the rows on screen.
     */
    val viewModel = SportHelper()
    var mode: MODE = MODE.Sport1
    val SCREEN_NAME = "Ricerca Sport Preferito"
    /**
     * Set in onCreateView, before the lazy adapter is built, because its value is passed into the
     * adapter's constructor.
     */
    private var sportId = -1L

    val analytics by lazy { Firebase.analytics }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "FavoritesSportListChoiceFragment"
            )
        )
    }
    enum class MODE {
        Sport1, Sport2
    }

    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted to the main looper. It keeps the sports whose name contains the query, ignoring case,
     * and replaces the shown rows with them.
     */
    val searchRunnable = Runnable {
        val matches: List<Sport> = viewModel.items.filter { it.name.contains(binding.searchView.query, true) }
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        adapter.items.addAll(matches.toMutableList())
        adapter.notifyItemRangeInserted(0, matches.size)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as ToolbarHider).showToolbar()
        // The arguments must hold a MODE under KEY_VALUE; if there are no arguments or the value
        // is null, this line throws.
        mode = requireArguments().getSerializable(Constants.KEY_VALUE) as MODE
        sportId = requireArguments().getLong(Constants.KEY_SPORT_ID)

        setHasOptionsMenu(false)
        binding = FragmentFavoriteSportListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initSearchView()
    }

    private fun initSearchView() {
        // Opens the field expanded so the user can type at once.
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
                val query = binding.searchView.query
                // A blank or cleared query shows the full list again, without any filtering.
                if (!query.isNullOrBlank()) {
                    handler.post(searchRunnable)
                } else {
                    adapter.items.clear()
                    adapter.items.addAll(viewModel.items)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun initRecyclerView() {
        binding.swiper.setOnRefreshListener { getData() }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                DividerItemDecoration.VERTICAL
            )
        )
        // First access to the lazy adapter builds it and starts the first load.
        binding.recyclerView.adapter = adapter
    }

    /**
     * Created on first use, which happens in initRecyclerView, so sportId is already read. The
     * also block starts the initial fetch.
     */
    val adapter: SportAdapter by lazy {
        SportAdapter(mutableListOf(), this::getSport, this, sportId).also { getData() }
    }

    private fun getData() {
        viewModel.getData { sports: Array<Sport>, error: ResponseError? ->
            binding.swiper.isRefreshing = false
            when {
                error != null -> {
                    // view is null once the fragment's view is destroyed, so the message is then
                    // skipped.
                    view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() } ?: Unit
                }
                else -> {
                    adapter.items.clear()
                    adapter.items.addAll(sports)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Puts the chosen sport in the slot selected by mode, keeping the other favorite
    private fun getSport(sport: Sport) {
        UserHelper.getMyFavorites { data: FavoritesWrapper?, error: ResponseError? ->
            when {
                error != null -> {
                    view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
                }
                else -> {
                    val sports = mutableListOf<Long>()
                    // With favorites [A, B] and choice C, Sport1 gives [C, B] and Sport2 gives [A,
                    // C].
                    when (mode) {
                        MODE.Sport1 -> {
                            sports.add(sport.id)
                            // With no second favorite, Sport1 yields just [C].
                            data?.sport?.getOrNull(1)?.let { sports.add(it.id) }
                        }
                        MODE.Sport2 -> {
                            data?.sport?.getOrNull(0)?.let {
                                sports.add(it.id)
                                sports.add(sport.id)
                            } ?: sports.add(sport.id)
                        }
                    }
                    setSport(sports.toLongArray())
                }
            }
        }
    }

    private fun setSport(sports: LongArray) {
        viewModel.setSport(sports){
                _: Array<Sport>, error: ResponseError? ->
            when {
                error != null -> {
                    view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
                }
                else -> {
                    // The returned sports are ignored, and success just goes back to the previous
                    // screen.
                    findNavController().popBackStack()
                }
            }
        }
    }
}
