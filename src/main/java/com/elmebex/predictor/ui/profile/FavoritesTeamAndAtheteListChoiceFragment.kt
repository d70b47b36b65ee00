/*
 * Lets the user choose favorite teams or athletes for the one sport whose id arrives in the
 * arguments, then saves the choice. onViewCreated loads the user's saved favorites and only then
 * attaches the lazily built adapter, whose creation starts getData to fetch the sport's items and
 * mark those already chosen. The `favorites` id list is shared state: load fills it, the item
 * click callback rebuilds it, and setSport sends it. Search filtering runs on the main looper
 * through searchRunnable, and the confirm menu item appears only while a selection exists.
 */
package com.elmebex.predictor.ui.profile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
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
import com.elmebex.predictor.adapter.TeamsAndAthletesAdapter
import com.elmebex.predictor.comms.helper.SportHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.databinding.FragmentFavoriteTeamAndAthleteListBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.utils.Constants

class FavoritesTeamAndAtheteListChoiceFragment : Fragment() {

    /**
     * Stays -1 until onCreateView reads it from the arguments; every load and save call passes it
     * on.
     */
    private var sportId: Long = -1L
    val viewModel = SportHelper()
    private lateinit var binding: FragmentFavoriteTeamAndAthleteListBinding
    var doneMenuItem: MenuItem? = null
    /**
     * Replaced by a new list on load and on each click rather than changed in place, so the
     * adapter's copy has to be reassigned after every change.
     */
    var favorites = mutableListOf<Long>()
    var mode: MODE = MODE.Sport1
    val SCREEN_NAME = "Ricerca squadra preferita"
    val analytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }
    val handler = Handler(Looper.getMainLooper())
    /**
     * Reads the query when it runs, not when it is posted, so a run that was queued earlier still
     * filters by the latest text.
     */
    val searchRunnable = Runnable {
        val newText = binding.searchView.query
        val filteredList = viewModel.searchTeamsAndAthletes(newText?.toString())
        val currentList = adapter.items
        val oldSize = currentList.size
        currentList.clear()
        currentList.addAll(filteredList)
        adapter.notifyDataSetChanged()
    }

    enum class MODE {
        Sport1,
        Sport2
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "FavoritesTeamAndAtheteListChoiceFragment"
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as ToolbarHider).showToolbar()
        sportId = requireArguments().getLong(Constants.KEY_SPORT_ID)
        // A MODE must be stored under KEY_VALUE; if it is absent or of another type, the cast
        // throws and the fragment cannot be created.
        mode = requireArguments().getSerializable(Constants.KEY_VALUE) as MODE
        setHasOptionsMenu(true)
        binding = FragmentFavoriteTeamAndAthleteListBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reply may come after the fragment is detached, so it is dropped unless the fragment
        // is still added and has a view. The recycler view is set up only after a successful
        // reply.
        UserHelper.getMyFavorites { data, error ->
            if (!isAdded || getView() == null) return@getMyFavorites
            if (error != null) {
                Snackbar.make(requireView(), error.toString(), Snackbar.LENGTH_SHORT).show()
            } else {
                // If the user's sport entry with id 12 holds favorites with ids 4 and 9, and
                // sportId is 12, this gives [4, 9]. When no entry matches, the list is empty.
                favorites = data?.sport?.firstOrNull {
                    it.id == sportId
                }?.favorites?.map {
                    it.id
                }?.toMutableList() ?: mutableListOf()
                initRecyclerView()
            }
        }
        initSearchView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_confirm, menu)
        doneMenuItem = menu.findItem(R.id.action_confirm)
        // Hidden until the click callback finds at least one selection.
        doneMenuItem?.apply {
            isVisible = false
            setOnMenuItemClickListener {
                setSport()
                // Returning false means the listener does not consume the click, so the usual menu
                // item handling still runs after the save starts.
                false
            }
        }
    }

    private fun initSearchView() {
        // Opens the search field already expanded instead of as an icon.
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
                val newText = binding.searchView.query
                // A blank query skips filtering and restores the full list that the view model
                // holds.
                if (newText?.isBlank() == false) {
                    handler.post(searchRunnable)
                } else {
                    // Reading adapter here creates it on first use, which also starts getData.
                    adapter.items.clear()
                    adapter.items.addAll(viewModel.teamsAndAthletes)
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }

    private fun initRecyclerView() {
        binding.swiper.setOnRefreshListener { getData() }
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        binding.recyclerView.adapter = adapter
    }

    /**
     * Lazy, so getData runs once, on first access, after the saved favorites have normally been
     * loaded.
     */
    val adapter: TeamsAndAthletesAdapter by lazy {
        TeamsAndAthletesAdapter(
            mutableListOf(),
            {
                it.selected = !it.selected
                // At most two favorites: selecting a third one deselects the last chosen
                if (favorites.size == 2 && it.selected) {
                    adapter.items.firstOrNull { fav ->
                        fav.id == favorites.last()
                    }?.selected = false
                }
                adapter.notifyDataSetChanged()
                // Rebuilt from the items currently in the adapter, in their list order.
                favorites = adapter.items.filter { it.selected }.map { it.id }.toMutableList()
                adapter.favorites = favorites
                doneMenuItem?.isVisible = favorites.size > 0
            },
            this,
            favorites
        ).apply {
            getData()
        }
    }

    private fun getData() {
        viewModel.getTeamsAndAthletes(sportId) { data, error ->
            binding.swiper.isRefreshing = false
            error?.let {
                Snackbar.make(view ?: return@getTeamsAndAthletes, it.toString(), Snackbar.LENGTH_SHORT).show()
            } ?: data?.let { data ->
                adapter.items.clear()
                data.forEach {
                    // An item is marked selected when its id is among the loaded favorites.
                    it.selected = favorites.contains(it.id)
                }
                adapter.items.addAll(data)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setSport() {
        favorites?.let { sports ->
            viewModel.setTeamsAndAthletes(sportId, sports.toLongArray()) {
                // A null error means the save worked, and the screen pops back. On an error it
                // stays open and shows the message if a view exists.
                it?.let { error ->
                    Snackbar.make(view ?: return@setTeamsAndAthletes, error.toString(), Snackbar.LENGTH_SHORT).show()
                } ?: findNavController().popBackStack()
            }
        }
    }
}
