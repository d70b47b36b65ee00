/*
 * Shows one ranking-style prediction question (leaderboard, mastermind or starting lineup) as a
 * RecyclerView list of choices that the user picks and orders, and saves those picks through
 * EventHelper. Once the view exists, initItems fills items from the question according to the
 * event status, initRecyclerView hands that list to an EventQuestionLeaderboardAdapter, and only
 * playable events get drag-to-reorder through an ItemTouchHelper. Taps go through
 * elaborateResponse, which caps the picks at the question's numberOfChoices, moves picked choices
 * to the top and calls checkMenuVisibility. That method checks completion and stores the selected
 * choices, in list order, as the user's prediction. On tablets, previous/next buttons page through
 * the host activity's questions.
 */
package com.elmebex.predictor.ui.event.playable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.EventQuestionBaseFragment
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionLeaderboardAdapter
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity
import java.util.Collections

/**
 * Open so subclasses can supply their own binding, adapter or recycler setup; position is the
 * question's index among the event's questions and drives the tablet buttons.
 */
open class EventQuestionLeaderboardFragment(position: Int) : EventQuestionBaseFragment(position) {
    override val TAG = EventQuestionLeaderboardAdapter::class.java.simpleName

    /**
     * Only valid from onCreateView onward; every helper below reaches the RecyclerView through it.
     */
    protected open lateinit var binding: FragmentEventQuestionRecyclerViewBinding

    /**
     * The choices shown in the list; for a playable event this becomes the question's own choices
     * list, so selection flags and reordering done here land on the question's BaseChoice objects.
     */
    var items: MutableList<BaseChoice> = mutableListOf()

    /**
     * Kept so the previous helper can be detached before initRecyclerView attaches a new one.
     */
    private var touchHelper: ItemTouchHelper? = null

    /*
    Inizializzazione del fragment
    */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentEventQuestionRecyclerViewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Items must be filled before initRecyclerView, which hands this list to the adapter.
        initItems()
        initRecyclerView()

        // Only tablets get the paging buttons; the binding exposes them as nullable, so the calls
        // are skipped when the layout has no such view.
        if (DeviceProperties.isTablet(requireActivity())) {
            initButtons()
        }
    }

    /**
     * With one question both buttons are hidden; the first question hides previous, the last hides
     * next, and middle questions keep the layout's defaults. INVISIBLE keeps the button's space,
     * so the layout does not shift between pages.
     */
    protected fun initButtons() {
        if (EventHelper.currentEvent?.questionsSet?.size == 1) {
            binding.buttonNext?.apply {
                isClickable = false
                visibility = View.INVISIBLE
            }
            binding.buttonPrevious?.apply {
                isClickable = false
                visibility = View.INVISIBLE
            }
        } else if (position == 0) {
            binding.buttonNext?.apply {
                visibility = View.VISIBLE
            }
            binding.buttonPrevious?.apply {
                isClickable = false
                visibility = View.INVISIBLE
            }
        } else if (EventHelper.currentEvent?.questionsSet?.size?.minus(1) == position) {
            binding.buttonNext?.apply {
                isClickable = false
                visibility = View.INVISIBLE
            }
            binding.buttonPrevious?.apply {
                visibility = View.VISIBLE
            }
        }

        binding.buttonNext?.setOnClickListener {
            (activity as EventGamePagerHostActivity).next()
        }

        binding.buttonPrevious?.setOnClickListener {
            (activity as EventGamePagerHostActivity).previous()
        }
    }

    /**
     * Assigns or appends to items depending on event status; for statuses other than playable and
     * played, items stays as it is.
     */
    protected fun initItems() {
        when (EventHelper.currentEvent?.status) {
            Event.STATUS.PLAYABLE -> {
                when (question.type) {
                    QuestionTemplate.TYPE.leaderboard -> {
                        // Reuses the question's list instead of copying it, which is what lets the
                        // click callback in getAdapter read selections back from
                        // question.leaderboardQuestion.choices.
                        question.leaderboardQuestion?.choices?.let { choicesList ->
                            items = choicesList
                            items.forEach {
                                // Leaderboard picks are restored from the question's stored
                                // response, while mastermind and lineup below start with nothing
                                // selected.
                                it.selected = question.isResponseSelected(it)
                            }
                        }
                    }
                    QuestionTemplate.TYPE.mastermind -> {
                        question.mastermindQuestion?.choices?.let { choicesList ->
                            items = choicesList
                            items.forEach {
                                it.selected = false
                            }
                        }
                    }
                    QuestionTemplate.TYPE.lineup -> {
                        question.startingLineupQuestion?.choices?.let { choicesList ->
                            items = choicesList
                            items.forEach {
                                it.selected = false
                            }
                        }
                    }
                    else -> {
                        /*
                        Altri tipi di domande
                         */
                    }
                }
            }
            Event.STATUS.PLAYED -> {
                when (question.type) {
                    QuestionTemplate.TYPE.leaderboard -> {
                        // Played events show the saved prediction: first the question's choice
                        // objects matching each predicted id, in prediction order, then any
                        // prediction entry that items does not already contain by equals. For
                        // example, choices [A,B,C] with prediction [C,A] give [C,A], and
                        // unpredicted choices are left out. The let block ends in forEach, which
                        // yields Unit, so the run fallback only happens when there is no
                        // prediction.
                        question.leaderboardQuestion?.userPredictionValue?.let { userMatch ->
                            // Classifica di default
                            userMatch.forEach { choice ->
                                question.leaderboardQuestion?.choices?.find { it.id == choice.id }?.let {
                                    items.add(it)
                                }
                            }

                            // Giocatori selezionati da parte dell'utente
                            userMatch.forEach { choice ->
                                if (!items.contains(choice))
                                    items.add(choice)
                            }
                        } ?: run {
                            // With no saved prediction the full choice list is shown in its
                            // original order.
                            question.leaderboardQuestion?.choices?.let {
                                items.addAll(it)
                            }
                        }
                    }
                    // Same rebuild as the leaderboard case, using the mastermind question's
                    // prediction and choices.
                    QuestionTemplate.TYPE.mastermind -> {
                        question.mastermindQuestion?.userPredictionValue?.let { userMatch ->
                            userMatch.forEach { choice ->
                                question.mastermindQuestion?.choices?.find { it.id == choice.id }?.let {
                                    items.add(it)
                                }
                            }

                            userMatch.forEach { choice ->
                                if (!items.contains(choice))
                                    items.add(choice)
                            }
                        } ?: run {
                            question.mastermindQuestion?.choices?.let {
                                items.addAll(it)
                            }
                        }
                    }
                    // Same rebuild again for the starting lineup question.
                    QuestionTemplate.TYPE.lineup -> {
                        question.startingLineupQuestion?.userPredictionValue?.let { userMatch ->
                            userMatch.forEach { choice ->
                                question.startingLineupQuestion?.choices?.find { it.id == choice.id }?.let {
                                    items.add(it)
                                }
                            }

                            userMatch.forEach { choice ->
                                if (!items.contains(choice))
                                    items.add(choice)
                            }
                        } ?: run {
                            question.startingLineupQuestion?.choices?.let {
                                items.addAll(it)
                            }
                        }
                    }
                    QuestionTemplate.TYPE.standings ->  TODO("Tipo evento non gestibile in questo caso")
                    else -> {
                        /*
                        Altri tipi di domande
                         */
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Runs after every selection change; a complete answer triggers checkCompletion, otherwise the
     * host activity's menu item is hidden, and the prediction is saved either way.
     */
    protected fun checkMenuVisibility() {

        // Counts through isSelectedInQuestion rather than the raw selected flag.
        val nSelections = items.count { it.isSelectedInQuestion(question) }

        if (question.type == QuestionTemplate.TYPE.leaderboard) {
            // If the type-specific question is null, numberOfChoices is null and never equals the
            // Int count, so the flow falls through to hiding the menu; for example,
            // numberOfChoices 3 with 2 picks also hides it.
            if (question.leaderboardQuestion?.numberOfChoices == nSelections) {
                checkCompletion()
                updatePrediction()
                return
            }
        }

        if (question.type == QuestionTemplate.TYPE.mastermind) {
            if (question.mastermindQuestion?.numberOfChoices == nSelections) {
                checkCompletion()
                updatePrediction()
                return
            }
        }

        if (question.type == QuestionTemplate.TYPE.lineup) {
            if (question.startingLineupQuestion?.numberOfChoices == nSelections) {
                checkCompletion()
                updatePrediction()
                return
            }
        }

        val menuItem= (requireActivity() as EventGamePagerHostActivity).menuItem
        menuItem?.isVisible = false
        updatePrediction()
    }

    /**
     * The prediction is the selected choices in their current adapter order, so the list order is
     * the submitted ranking.
     */
    private fun updatePrediction() {
        val adapter = binding.recyclerView.adapter as EventQuestionLeaderboardAdapter
        val items = adapter.items.filter { it.selected }
        val userPrediction: ArrayList<BaseChoice> = ArrayList(items)
        EventHelper.setPredictions(question, userPrediction)
    }

    protected open fun initRecyclerView() {
        // This implementation needs getAdapter to return an EventQuestionLeaderboardAdapter or a
        // subclass, otherwise the cast throws.
        val adapter = getAdapter() as EventQuestionLeaderboardAdapter
        adapter.items = items
        binding.recyclerView.adapter = adapter

        // Dragging is offered only while the event is playable; played events get a read-only
        // list.
        if (EventHelper.currentEvent?.status == Event.STATUS.PLAYABLE) {
            val callback: ItemTouchHelper.Callback = ItemMoveCallback(adapter, question)
            // initRecyclerView runs again after a credit purchase, so the old helper is detached
            // first; otherwise two helpers would both react to the same drags.
            touchHelper?.attachToRecyclerView(null)
            touchHelper = ItemTouchHelper(callback)
            touchHelper?.attachToRecyclerView(binding.recyclerView)
        }
    }

    /**
     * Wires the adapter's callbacks in order: choice tapped, rows moved, credits purchase,
     * subscription, host activity, selection changed.
     */
    protected open fun getAdapter(): Any {
        return EventQuestionLeaderboardAdapter(
                question,
                items,
                { choice ->

                    elaborateResponse(choice)

                    // Rebuilds the prediction from the selection flags on the question's own
                    // choices; these are the same objects that initItems placed in items. For
                    // types other than leaderboard and mastermind the list stays empty.
                    val predictions = arrayListOf<BaseChoice>()
                    when (question.type) {
                        QuestionTemplate.TYPE.leaderboard -> {
                            predictions.addAll(question.leaderboardQuestion?.choices?.filter { it.selected } ?: listOf())
                        }
                        QuestionTemplate.TYPE.mastermind -> {
                            predictions.addAll(question.mastermindQuestion?.choices?.filter { it.selected } ?: listOf())
                        }
                        else -> {
                            /*
                            Altri tipi di domande
                             */
                        }
                    }

                    // This call comes after elaborateResponse, which already saved a prediction
                    // through checkMenuVisibility, so this list is the one left stored.
                    EventHelper.setPredictions(question, predictions)

                    checkCompletion()
                }, { fromPosition, toPosition ->
                    swap(fromPosition, toPosition)
                },
                {
                    // After a credits purchase the whole adapter is rebuilt through
                    // initRecyclerView.
                    creditsCallback = { initRecyclerView() }
                    showPurchaseDialog(creditsCallback)
                },
                {
                    // After a subscription only the existing adapter's rows are redrawn.
                    subscriptionCallback = { binding.recyclerView.adapter?.notifyDataSetChanged() }

                    subscriptionsLauncher.launch(Intent(requireActivity(), SubscriptionsActivity::class.java))
                },
                requireActivity(),
                {
                    checkMenuVisibility()
                }
        )
    }

    /**
     * Adapter positions run one ahead of list indices, so dragging from 2 to 3 swaps items[1] and
     * items[2].
     */
    private fun swap(from: Int, to: Int) {
        val adapter = binding.recyclerView.adapter as EventQuestionLeaderboardAdapter
        Collections.swap(adapter.items, from - 1, to - 1)
        adapter.notifyItemMoved(from, to)
        // Rebinds the row now sitting at the old position as well as animating the move.
        adapter.notifyItemChanged(from)
    }

    /*
    Gestisce la risposta selezionata
     */
    open fun elaborateResponse(response: BaseChoice) {

        // Handles a tap by toggling the choice, capped at the question's numberOfChoices; unknown
        // types or missing parts give a limit of 0.
        val adapter = binding.recyclerView.adapter as EventQuestionLeaderboardAdapter
        val limit = when (question.type) {
            QuestionTemplate.TYPE.leaderboard -> {
                question.leaderboardQuestion?.numberOfChoices ?: 0
            }
            QuestionTemplate.TYPE.mastermind -> {
                question.mastermindQuestion?.numberOfChoices ?: 0
            }
            QuestionTemplate.TYPE.lineup -> {
                question.startingLineupQuestion?.numberOfChoices ?: 0
            }
            else -> {
                0
            }
        }

        // When the cap is reached, the last selected entry gives way. Because selected entries sit
        // at the top, that is the lowest-ranked pick: with limit 3, [A*,B*,C*,D] and a tap on D, C
        // is cleared and D selected; a tap on C just clears C.
        if (limit == adapter.items.count { it.selected }) {
            val previousUserPrediction = adapter.items.last { it.selected }
            if (previousUserPrediction == response)
                response.selected = false
            else {
                previousUserPrediction.selected = false
                response.selected  = true
            }
        } else {
            // Below the cap a tap simply flips the choice.
            response.selected = response.selected.not()
        }

        /*
        Mette gli elementi selezionati per primi e quelli non selezionati in coda poi renderizza la lista
         */

        val selectedList = adapter.items
            .filter { it.selected }
            .sortedBy { it.selected }
        // Both lists are new lists built by filter before clear(), so clearing adapter.items does
        // not empty them. Every entry in selectedList is selected, so sortedBy is stable there and
        // keeps their order: [A*,B*,C,D*] becomes [A,B,D,C].
        val notSelectedList = adapter.items.filter { !it.selected }

        adapter.items.apply {
            clear()
            addAll(selectedList)
            addAll(notSelectedList)
        }
        adapter.notifyDataSetChanged()

        // Saves the new selection and updates the menu item or completion state.
        checkMenuVisibility()
    }
}
