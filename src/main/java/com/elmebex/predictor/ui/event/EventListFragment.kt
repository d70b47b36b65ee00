/*
 * Shows a paged list of events for one request mode, loading pages through the shared EventHelper
 * object when the user pulls to refresh or scrolls near the end. Tapping an event fetches its
 * detail behind a wait dialog, stores it as currentEvent on EventHelper and opens the standard or
 * standings detail activity. When that activity returns OK, page 1 is reloaded; any other result
 * copies the unlocked flag from currentEvent onto the matching row. The login action opens the
 * login activity and also reloads page 1 on OK.
 */
package com.elmebex.predictor.ui.event

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.EventListAdapter
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.databinding.FragmentEventListBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.ui.event.playable.standings.StandingsEventDetailHostActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.EndlessRecyclerViewScrollListener

class EventListFragment() : Fragment() {

    /**
     * The mode travels in the arguments, so a fragment the system re-creates keeps it.
     */
    constructor(mode: REQUEST_MODE) : this() {
        arguments = bundleOf(Constants.KEY_MODE to mode)
    }

    /**
     * requireArguments throws if the no-argument constructor was used and no arguments were set
     * afterwards.
     */
    val mode: REQUEST_MODE by lazy { requireArguments().get(Constants.KEY_MODE) as REQUEST_MODE }

    private lateinit var binding: FragmentEventListBinding
    internal lateinit var eventDetailLauncher: ActivityResultLauncher<Intent>
    internal lateinit var loginRegister: ActivityResultLauncher<Intent>
    /**
     * Logged-in users and the Playable mode start with four Loader placeholders, which getEvents
     * removes when the first page arrives. Other cases start with an empty list.
     */
    val adapter: EventListAdapter by lazy {
        val list: MutableList<Event> = if (UserHelper.isUserLogged() || mode == REQUEST_MODE.Playable)
                getLoadingList()
            else ArrayList()
            EventListAdapter(
                list,
                { event ->
                    if (event.status == Event.STATUS.CANCELED || event.status == Event.STATUS.UNPLAYABLE) {
                        Snackbar.make(
                            requireView(),
                            getString(R.string.levento_non_e_piu_giocabile),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@EventListAdapter
                }
                PopupHelper.showPleaseWaitDialog(requireActivity()) {
                    // On error, the dialog is closed and the exception text is shown, but only
                    // while the fragment still has a view.
                    viewModel.getEventDetail(event) { event, e ->
                        e?.run {
                            it.dismiss()
                            view?.let { v ->
                                Snackbar.make(v, toString(), Snackbar.LENGTH_LONG).show()
                            }
                            return@getEventDetail
                        }
                        // currentEvent is stored before launching the detail activity, so the
                        // result callback in onCreate can find the row again. For any other type
                        // no activity opens, but the dialog is still dismissed.
                        viewModel.currentEvent = event
                        when (viewModel.currentEvent?.type) {
                            Event.TYPE.standard -> {
                                eventDetailLauncher.launch(
                                    Intent(
                                        requireActivity(),
                                        EventDetailHostActivity::class.java
                                    )
                                )
                            }
                            Event.TYPE.standings -> {
                                eventDetailLauncher.launch(
                                    Intent(
                                        requireActivity(),
                                        StandingsEventDetailHostActivity::class.java
                                    )
                                )
                            }
                            else -> {}
                        }
                        it.dismiss()
                    }
                }
            },
            this@EventListFragment.requireActivity(),
            {
                loginRegister.launch(
                    Intent(
                        requireActivity(),
                        LoginHostActivity::class.java
                    )
                )
            },
            mode
        ) { _, _ -> }
    }

    /**
     * EventHelper is a single shared object, so currentEvent and its requests are shared with
     * every other user of it.
     */
    val viewModel: EventHelper = EventHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers are registered in onCreate, because activity result launchers must be
        // registered before the fragment is started.
        loginRegister = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    getData(1)
                }
            }
        }
        eventDetailLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    getData(1)
                } else -> {
                // recupera l'indice
                val current = viewModel.currentEvent
                // The row is matched by id. For example, if currentEvent has id 7 and sits at
                // index 3, row 3 takes its unlocked flag (false when that flag is null), is
                // redrawn and is scrolled to the top of the list.
                current?.let { curr ->
                    adapter.items
                        .firstOrNull { el -> el?.id == curr.id }
                        ?.run { adapter.items.indexOf(this) }
                        ?.let { index ->
                            if (index != -1) {
                                adapter.items[index].unlocked = viewModel.currentEvent?.unlocked ?: false
                                adapter.notifyItemChanged(index)
                                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                    index,
                                    0
                                )
                            }
                        }
                }
            }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentEventListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Refreshing resets the listener's page tracking and empties the list, so paging starts
        // again from page 1.
        binding.swiper.setOnRefreshListener {
            scrollListener.resetState()
            adapter.items.clear()
            getData(1)
        }

        binding.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(this@EventListFragment.requireActivity(), DividerItemDecoration.VERTICAL))
            // Touching scrollListener here builds it, and it reads the layout manager of the
            // recycler view that was just bound.
            addOnScrollListener(scrollListener)
            adapter = this@EventListFragment.adapter
        }
    }

    /**
     * These four placeholder rows are what the user sees until the first response replaces them.
     */
    private fun getLoadingList(): MutableList<Event> {
        return mutableListOf(
            Event.newInstance(ELEMENT_TYPE.Loader),
            Event.newInstance(ELEMENT_TYPE.Loader),
            Event.newInstance(ELEMENT_TYPE.Loader),
            Event.newInstance(ELEMENT_TYPE.Loader)
        )
    }

    /**
     * The layout manager is cast to LinearLayoutManager, so the recycler must use one or this lazy
     * value throws on first use.
     */
    val scrollListener: EndlessRecyclerViewScrollListener by lazy {
        object : EndlessRecyclerViewScrollListener(
            layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        ) {
            /**
             * The listener supplies the page number; this method only forwards it to getData.
             */
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // controlla la pagina e manda la giusta richiesta a chi di dovere
                getData(page)
            }
        }
    }

    fun getData(page: Int = 1) {
        // The refresh spinner is stopped before the request, so it does not wait for the response.
        binding.swiper.isRefreshing = false
        when (mode) {
            REQUEST_MODE.Playable -> {
                getEvents(page)
            }
            // Without a login these modes never call the server; the adapter just gets a new empty
            // list. Modes not handled below do nothing at all.
            REQUEST_MODE.Waiting, REQUEST_MODE.Played -> {
                // senza login queste liste restano vuote
                if (UserHelper.isUserLogged()) {
                    getEvents(page)
                } else {
                    adapter.apply {
                        items = ArrayList()
                        notifyDataSetChanged()
                    }
                }
            }
            else -> {

            }
        }
    }

    private fun getEvents(page: Int) {
        // On error the current items are kept and only a snackbar is shown.
        viewModel.getEvents(mode, page) { it, e ->
            binding.swiper.isRefreshing = false
            e?.run {
                view?.let { v ->
                    Snackbar.make(
                        v,
                        toString(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                return@getEvents
            }
            adapter.apply {
                // Placeholders are removed only when the first item is a Loader, so later pages
                // are appended after the rows already loaded. An empty page still clears
                // placeholders and then redraws the whole list.
                if (items.firstOrNull()?.typeInternal == ELEMENT_TYPE.Loader) {
                    items.clear()
                }
                if (it.isNotEmpty())
                    items.addAll(it)
                notifyDataSetChanged()
            }
        }
    }
}
