/*
 * Lets the user pick entries of a standings question and drag them into a ranking, then unlocks a
 * menu action that moves on to points assignment. onViewCreated registers a menu provider and
 * builds items from the saved prediction or the choices, depending on the current event's status.
 * It then hands that list to the adapter and attaches drag-to-reorder only for playable events. A
 * tap goes through elaborateResponse, which puts selected entries first and mirrors that order
 * into the prediction; checkMenuVisibility then writes the selected rows through EventHelper, and
 * checkCompletion shows or hides the menu action after a short delay.
 */
package com.elmebex.predictor.ui.event.playable.standings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.BaseChoiceWithPoints
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.EventQuestionBaseFragment
import com.elmebex.predictor.ui.event.playable.standings.adapter.EventQuestionStandingsPhaseOneAdapter
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity
import java.util.Collections

/**
 * A fragment representing a list of Items.
 */
open class EventQuestionStandingPhaseOneLeaderboardPositioningFragment : EventQuestionBaseFragment(0) {
    /**
     * The log tag takes the adapter's simple class name, not this fragment's.
     */
    override val TAG: String = EventQuestionStandingsPhaseOneAdapter::class.java.simpleName

    protected lateinit var binding: FragmentEventQuestionRecyclerViewBinding
    /**
     * Rows shown by the adapter, selected entries first; getAdapter and initRecyclerView hand this
     * list to the adapter, so initItems must fill it before initRecyclerView runs.
     */
    var items: MutableList<BaseChoiceWithPoints> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            FragmentEventQuestionRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Set only in onCreateMenu, so activateMenuItem can run before it exists; the resulting
     * exception is caught and logged in checkCompletion.
     */
    private lateinit var menuItem: MenuItem
    /**
     * Kept so a rebuilt list can detach the previous helper before a new one is attached, leaving
     * a single drag handler on the RecyclerView.
     */
    private var touchHelper: ItemTouchHelper? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Drops items other providers added, so only menu_question is shown.
                menu.clear()
                menuInflater.inflate(R.menu.menu_question, menu)
                menuItem = menu.findItem(R.id.action_next)
                menuItem.title = getString(R.string.continua)
                // The action starts hidden with the "continua" title; activateMenuItem later
                // decides its visibility and may retitle it.
                menuItem.isVisible = false
                checkCompletion()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_next -> {
                        findNavController().navigate(R.id.action_eventQuestionStandingPhaseOneLeaderboardPositioningFragment_to_eventQuestionStandingPhaseTwoPointsAssignmentFragment)
                    }
                }

                // Returning false leaves the selection unconsumed even after navigating.
                return false
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Order matters: items must exist before initRecyclerView gives them to the adapter.
        initButtons()
        initItems()
        initRecyclerView()
        checkCompletion()
    }

    override fun onResume() {
        super.onResume()

        // Assumes the host is StandingEventGameHostActivity; any other host throws
        // ClassCastException here.
        val hostActivity = requireActivity() as StandingEventGameHostActivity
        hostActivity.binding.toolbar.setNavigationIcon(R.drawable.ic_round_close_blue_24)
    }

    fun initButtons() {
        // The view binding exposes these buttons as nullable, so they are hidden only when the
        // inflated layout has them.
        binding.buttonNext?.let { it.visibility = View.GONE }
        binding.buttonPrevious?.let { it.visibility = View.GONE }
    }

    private fun initItems() {
        when (EventHelper.currentEvent?.status) {
            Event.STATUS.PLAYABLE -> {
                // With a non-empty saved prediction (e.g. [A,B] from choices A,B,C,D with A,B
                // selected), the list becomes the prediction followed by the unselected choices,
                // giving [A,B,C,D].
                when (question.standingsQuestion?.userPredictionValue?.isNotEmpty() == true) {
                    true -> {
                        items = question.standingsQuestion?.userPredictionValue!!.toMutableList()
                        items.addAll(question.standingsQuestion?.choices!!.filter { !it.selected }.toList())
                    }
                    false -> {
                        // With no saved prediction the list is a copy of the choices; if choices
                        // is null, items keeps its previous content.
                        question.standingsQuestion?.choices?.let { items = it.toMutableList() }
                    }
                }

            }

            // Played events append to the existing list instead of replacing it; a non-null but
            // empty prediction yields no rows, and other statuses leave items untouched.
            Event.STATUS.PLAYED -> {
                when (question.standingsQuestion?.userPredictionValue != null) {
                    true -> {
                        items.addAll(question.standingsQuestion?.userPredictionValue!!)
                    }
                    else -> {
                        items.addAll(question.standingsQuestion?.choices.orEmpty())
                    }
                }
            }
            else -> {}
        }
    }

    private fun checkMenuVisibility() {
        // Example: with numberOfChoices 3, the third selected row schedules checkCompletion;
        // updatePrediction runs on every call regardless.
        val selected = items.count {
            it.isSelectedInQuestion(question)
        }

        if (question.standingsQuestion?.numberOfChoices == selected) {
            checkCompletion()
        }

        updatePrediction()
    }

    private fun updatePrediction() {
        val adapter = binding.recyclerView.adapter as EventQuestionStandingsPhaseOneAdapter
        // Keeps only selected rows, in adapter order, so their positions in this list form the
        // ranking saved through EventHelper.
        val listOfPredictions: ArrayList<BaseChoiceWithPoints> = adapter.items.filter { it.selected }.toCollection(ArrayList())

        EventHelper.setPredictionsWithPoints(question, listOfPredictions)
    }

    protected open fun initRecyclerView() {
        val adapter = getAdapter()
        adapter.items = items
        binding.recyclerView.adapter = adapter

        when(EventHelper.currentEvent?.status) {
            Event.STATUS.PLAYABLE -> {
                // Dragging is enabled only for playable events; played events show a fixed list.
                val callback = ItemMoveCallback(adapter, question)
                touchHelper?.attachToRecyclerView(null)
                touchHelper = ItemTouchHelper(callback)
                touchHelper?.attachToRecyclerView(binding.recyclerView)
            }
            else -> {}
        }
    }

    protected open fun getAdapter(): EventQuestionStandingsPhaseOneAdapter {
        return EventQuestionStandingsPhaseOneAdapter(
            question,
            items,
            { choice: BaseChoiceWithPoints ->
                elaborateResponse(choice)
                // This builds the prediction from the question's choices in their own order, not
                // in adapter order, after elaborateResponse has already saved the points-carrying
                // list.
                val listOfPredictions = ArrayList<BaseChoice>()
                listOfPredictions.addAll(question.standingsQuestion?.choices.orEmpty().filter { it.selected })
                EventHelper.setPredictions(question, listOfPredictions)
                checkCompletion()
            },
            { initialPosition: Int, finalPosition: Int -> swap(initialPosition, finalPosition) },
            {
                // Kept in the base fragment's field so the list is rebuilt once credits are
                // bought.
                creditsCallback = { initRecyclerView() }
                showPurchaseDialog(creditsCallback)
            },
            {
                // After the subscriptions screen returns, every row is rebound.
                subscriptionCallback = { binding.recyclerView.adapter?.notifyDataSetChanged() }
                subscriptionsLauncher.launch(
                    Intent(requireActivity(), SubscriptionsActivity::class.java)
                )
            },
            requireActivity()
        ) { checkMenuVisibility() }
    }

    override fun checkCompletion() {
        // The 100 ms delay on the main looper runs activateMenuItem after the menu has had a
        // chance to be created; the posted task is not tied to the view's lifecycle.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                try {
                    // attivo menuItem se completa la fase1
                    activateMenuItem()
                } catch (exception: Exception) {
                    // Failures such as a missing menuItem or an empty question set are logged as
                    // warnings instead of crashing.
                    Log.w(TAG, exception.message ?: "Errore durante lo switch delle domande...")
                }
            },
            100
        )
    }

    private fun activateMenuItem() {
        // Completion is read from the first question of the current event, not from question.
        val template = EventHelper.currentEvent?.questionsSet?.get(0)
        // The action is shown, retitled "conferma", only when phase one is complete and the event
        // is still playable; every other case hides it.
        when (template?.standingsQuestion?.isPhaseOneCompleted() == true) {
            true -> {
                when (EventHelper.currentEvent?.status) {
                    Event.STATUS.PLAYABLE -> {
                        menuItem.title = getString(R.string.conferma)
                        menuItem.isVisible = true
                    }
                    else -> { menuItem.isVisible = false }
                }
            }
            else -> {
                menuItem.isVisible = false
            }
        }
    }

    private fun swap(initialPosition: Int, finalPosition: Int) {
        val adapter = binding.recyclerView.adapter as EventQuestionStandingsPhaseOneAdapter
        // Adapter positions are one ahead of list indices: moving from 2 to 3 swaps items[1] and
        // items[2].
        Collections.swap(adapter.items, initialPosition - 1, finalPosition - 1)
        adapter.notifyItemMoved(initialPosition, finalPosition)
        // Rebinds the row that now occupies the old position so its displayed content follows the
        // swap.
        adapter.notifyItemChanged(initialPosition)
    }

    open fun elaborateResponse(response: BaseChoice) {
        val adapter = binding.recyclerView.adapter as EventQuestionStandingsPhaseOneAdapter

        val choicesSize = question.standingsQuestion?.getChoicesSize()

        // Toggles the tapped entry; the list is then regrouped with selected entries first, each
        // group keeping its current order. Example: [A*,B*,C,D] tapping C gives [A*,B*,C*,D];
        // tapping A instead gives [B*,A,C,D].
        response.selected = !response.selected
        val listSelected = adapter.items.filter{ it.selected }.sortedBy { it.selected }
        val listNotSelected = adapter.items.filter{ !it.selected }

        adapter.items.clear()
        adapter.items.addAll(listSelected)
        adapter.items.addAll(listNotSelected)

        // The saved prediction, if present, is rewritten in place to match the new row order.
        question.standingsQuestion?.userPredictionValue?.let {
            it.clear()
            it.addAll(listSelected)
            it.addAll(listNotSelected)
        }

        // Many positions can shift at once, so the whole list is rebound rather than single rows.
        adapter.notifyDataSetChanged()

        checkMenuVisibility()
    }
}
