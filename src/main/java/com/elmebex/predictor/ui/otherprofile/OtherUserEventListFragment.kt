/*
 * Shows another user's events in a paged list, opens an event's detail screen, and lets the viewer
 * toggle a reaction on each event. onCreateView reads the user, request mode and id from the
 * arguments, and onViewCreated then builds the list and registers the detail launcher. The adapter
 * starts with loader placeholders, which getEvents removes on the first successful load before
 * appending results. Tapping an item fetches its detail through the shared EventHelper object,
 * stores it there and starts an activity chosen by event type. Reactions are sent to the server
 * first and only then applied to the local counters.
 */
package com.elmebex.predictor.ui.otherprofile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.OtherUserEventListAdapter
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.helper.OtherUserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.OtherUser
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.databinding.FragmentEventListBinding
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.event.playable.standings.StandingsEventDetailHostActivity
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.EndlessRecyclerViewScrollListener

class OtherUserEventListFragment : Fragment() {

    lateinit var binding: FragmentEventListBinding
    lateinit var mode: REQUEST_MODE
    lateinit var user: OtherUser
    lateinit var eventDetailLauncher: ActivityResultLauncher<Intent>
    val viewModel = EventHelper
    /**
     * Never null once onCreateView has run, because Bundle.getLong returns 0 when the key is
     * absent.
     */
    private var id: Long? = null

    /**
     * Created lazily on first use, which happens in initRecyclerView or in a getEvents callback,
     * so requireActivity inside it runs while the fragment is attached.
     */
    val adapter: OtherUserEventListAdapter by lazy {
        OtherUserEventListAdapter(getLoadingList(), itemListener = { item ->

            val userJson = Gson().toJson(user)

            if (item.status == Event.STATUS.CANCELED || item.status == Event.STATUS.UNPLAYABLE) {
                // Canceled and unplayable events only show a message and make no detail request.
                Snackbar.make(requireView(), getString(R.string.levento_non_e_piu_giocabile), Snackbar.LENGTH_SHORT).show()
            } else {
                // The wait dialog is dismissed on the error path and after the type switch, so
                // every completed request closes it.
                PopupHelper.showPleaseWaitDialog(requireActivity()) { pleaseWaitDialog ->
                    viewModel.getEventDetail(item, user.id, this.id, mode.getRequestParam()) { event, error ->

                        if (error != null) {
                            pleaseWaitDialog.dismiss()
                            view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_SHORT).show() }
                            return@getEventDetail
                        }
                        // Set on the shared EventHelper object before any launch, so it is already
                        // in place when the activity starts.
                        viewModel.currentEvent = event

                        // A null event or a type other than standings or standard opens nothing,
                        // but the dialog is still dismissed below.
                        when (event?.type) {
                            Event.TYPE.standings -> eventDetailLauncher.launch(
                                Intent(requireActivity(), StandingsEventDetailHostActivity::class.java).putExtra(Constants.KEY_MODE, mode).putExtra(Constants.KEY_USER, userJson)
                            )
                            Event.TYPE.standard -> eventDetailLauncher.launch(
                                Intent(requireActivity(), EventDetailHostActivity::class.java).putExtra(Constants.KEY_MODE, mode).putExtra(Constants.KEY_USER, userJson)
                            )
                            else -> {}
                        }
                        pleaseWaitDialog.dismiss()
                    }
                }
            }
        }, loginListener = {
        }, activity = requireActivity(), mode, sendReaction = { reaction, pos ->
            val otherUserHelper = OtherUserHelper()
            otherUserHelper.sendReaction(HomeLeagueHelper.currentHomeLeague?.id!!, user.id, adapter.items[pos].id, reaction.getRequestParam()) { item, error ->
                if (error != null) {
                    view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_SHORT).show() }
                } else {
                    // Update the local reaction counters to reflect the toggled reaction
                    if (adapter.items[pos].myReaction == null) {
                        // No reaction yet: record it and add one to its counter, for example poop
                        // 3 becomes 4.
                        adapter.items[pos].myReaction = reaction.getRequestParam()
                        if (reaction.getRequestParam() == "p") {
                            adapter.items[pos].poop = adapter.items[pos].poop?.plus(1)
                        } else if (reaction.getRequestParam() == "f") {
                            adapter.items[pos].fireworks = adapter.items[pos].fireworks?.plus(1)
                        }
                    } else if (adapter.items[pos].myReaction == reaction.getRequestParam()) {
                        // Same reaction tapped again: clear it and subtract one, so poop 4 goes
                        // back to 3.
                        adapter.items[pos].myReaction = null
                        if (reaction.getRequestParam() == "p") {
                            adapter.items[pos].poop = adapter.items[pos].poop?.minus(1)
                        } else if (reaction.getRequestParam() == "f") {
                            adapter.items[pos].fireworks = adapter.items[pos].fireworks?.minus(1)
                        }
                    } else if (adapter.items[pos].myReaction != reaction.getRequestParam()) {
                        // Switching reactions moves one count across, for example from fireworks 2
                        // and poop 3 to fireworks 1 and poop 4. Null counters stay null because of
                        // the safe calls.
                        adapter.items[pos].myReaction = reaction.getRequestParam()
                        if (reaction.getRequestParam() == "p") {
                            adapter.items[pos].poop = adapter.items[pos].poop?.plus(1)
                            adapter.items[pos].fireworks = adapter.items[pos].fireworks?.minus(1)
                        } else if (reaction.getRequestParam() == "f") {
                            adapter.items[pos].fireworks = adapter.items[pos].fireworks?.plus(1)
                            adapter.items[pos].poop = adapter.items[pos].poop?.minus(1)
                        }
                    }
                    // Refreshes the whole list, since counters and myReaction were changed in
                    // place on the item.
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Lazy because it needs the bound RecyclerView, whose layout manager must be a
     * LinearLayoutManager or the cast throws.
     */
    val scrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Each page the listener reports is fetched and appended through getEvents.
                getEvents(page)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventListBinding.inflate(inflater, container, false)

        user = Gson().fromJson(requireArguments().getString(Constants.KEY_USER), OtherUser::class.java)
        mode = requireArguments().get(Constants.KEY_MODE) as REQUEST_MODE
        id = requireArguments().getLong(Constants.KEY_ID)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()

        initLaunchers()
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {

            // These four modes load page 1 once with no paging. Every other mode fetches only
            // through the scroll listener.
            when (mode) {
                REQUEST_MODE.HomeLeague -> getEvents(1)
                REQUEST_MODE.Championship -> getEvents(1)
                REQUEST_MODE.ChampionshipPredictor -> getEvents(1)
                REQUEST_MODE.Leaderboard -> getEvents(1)
                else -> addOnScrollListener(scrollListener)
            }

            addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
            adapter = this@OtherUserEventListFragment.adapter

        }
    }

    private fun getLoadingList(): MutableList<Event> {
        // Four loader rows are shown until the first successful fetch replaces them.
        return mutableListOf(Event.newInstance(ELEMENT_TYPE.Loader), Event.newInstance(ELEMENT_TYPE.Loader), Event.newInstance(ELEMENT_TYPE.Loader), Event.newInstance(ELEMENT_TYPE.Loader))
    }

    private fun initLaunchers() {
        // The result of the detail activity is ignored.
        eventDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    }

    internal fun getEvents(page: Int) {
        // Every response stops the swipe refresh spinner, whether it succeeded or failed.
        viewModel.getEvents(mode, page, user.id, this.id) { list, error ->
            binding.swiper.isRefreshing = false
            if (error != null) {
                view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_SHORT).show() }
            } else {
                // Placeholders are removed only while they are still at the front, so later pages
                // append. For example, page 1 with 10 events turns the 4 loaders into 10 rows, and
                // page 2 with 10 more gives 20.
                if (adapter.items.firstOrNull()?.typeInternal == ELEMENT_TYPE.Loader) {
                    adapter.items.clear()
                }
                // An empty page adds nothing, but it still clears the loaders, so the list can end
                // up empty.
                if (list.isNotEmpty()) {
                    adapter.items.addAll(list)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
