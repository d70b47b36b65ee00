/*
 * Shows the phase-two points assignment of a standings question in a RecyclerView and puts a
 * confirm action in the host activity's toolbar menu. onViewCreated first registers the menu, then
 * loads the user's saved prediction into items, then hands that list to an adapter. The adapter's
 * change callback and checkCompletion both lead to activateMenuItem, which shows the confirm item
 * only when phase two is complete and the event is still playable. Selecting the item calls
 * StandingEventGameHostActivity, so this fragment must be hosted by that activity.
 */
package com.elmebex.predictor.ui.event.playable.standings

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

import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle

import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoiceWithPoints
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.EventQuestionBaseFragment
import com.elmebex.predictor.ui.event.playable.standings.adapter.EventQuestionStandingsPhaseTwoAdapter

open class EventQuestionStandingPhaseTwoPointsAssignmentFragment : EventQuestionBaseFragment(0) {

    protected lateinit var binding: FragmentEventQuestionRecyclerViewBinding
    private var menuItem: MenuItem? = null

    override val TAG: String = EventQuestionStandingsPhaseTwoAdapter::class.java.simpleName

    /**
     * Rows shown and edited by the adapter; initItems fills it and the adapter shares it, so
     * initItems must run before initRecyclerView.
     */
    var items = mutableListOf<BaseChoiceWithPoints>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base fragment's view is discarded; only this binding's root is displayed.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentEventQuestionRecyclerViewBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner at RESUMED, so the menu is added when the fragment resumes
        // and removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menu.clear()
                menuInflater.inflate(R.menu.menu_question, menu)
                menuItem = menu.findItem(R.id.action_next)
                // Starts hidden; activateMenuItem, called just after, decides whether it appears.
                menuItem?.also {
                    it.title = getString(R.string.conferma)
                    it.isVisible = false
                }
                activateMenuItem()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Validate and handle the selected menu item
                if (menuItem.itemId == R.id.action_next) {
                    (requireActivity() as StandingEventGameHostActivity).checkMenuOperation()
                }
                // Returning false leaves the selection unconsumed, so other menu handlers still
                // receive it.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        initButtons()
        initItems()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as StandingEventGameHostActivity).binding.apply {
            toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_24)
        }
        // Rechecks visibility each time the fragment returns to the foreground.
        activateMenuItem()
    }

    fun initButtons() {
        binding.buttonNext?.visibility = View.GONE
        binding.buttonPrevious?.visibility = View.GONE
    }

    private fun initItems() {
        // PLAYABLE replaces items with a copy of the saved prediction, PLAYED appends it to the
        // current list, and any other or null status leaves items as they are.
        when (EventHelper.currentEvent?.status) {
            Event.STATUS.PLAYABLE -> {
                question.standingsQuestion?.userPredictionValue?.also {
                    items = it.toMutableList()
                }
            }
            Event.STATUS.PLAYED -> {
                question.standingsQuestion?.userPredictionValue?.also {
                    items.addAll(it)
                }
            }
            else -> {
            }
        }
    }

    protected open fun initRecyclerView() {
        val adapter = getAdapter()
        adapter.items = items
        binding.recyclerView.adapter = adapter
    }

    /**
     * Open so subclasses can supply another adapter; the callback redraws every row and
     * re-evaluates the confirm item after each change.
     */
    protected open fun getAdapter() = EventQuestionStandingsPhaseTwoAdapter(question, items, {
        binding.recyclerView.adapter?.notifyDataSetChanged()
        activateMenuItem()
    }, requireActivity())

    override fun checkCompletion() {
        // Waits 100 ms on the main thread before updating the menu; failures, such as getString on
        // a detached fragment, are logged instead of thrown.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                activateMenuItem()
            } catch (e: Exception) {
                Log.w(TAG, e.message ?: "Errore durante lo switch delle domande...")
            }
        }, 100)
    }

    private fun activateMenuItem() {
        // Reads the first question of the current event, not this fragment's question; the
        // completion check and the PLAYABLE status must both hold, otherwise the item is hidden.
        // menuItem is null until onCreateMenu runs, and until then this does nothing.
        if (EventHelper.currentEvent?.questionsSet?.get(0)?.standingsQuestion?.isPhaseTwoCompleted() == true && EventHelper.currentEvent?.status == Event.STATUS.PLAYABLE) {
            menuItem?.apply {
                title = getString(R.string.conferma)
                isVisible = true
            }
        } else {
            menuItem?.isVisible = false
        }
    }
}
