/*
 * Shows a closed question's answer list in a recycler view and lets the user switch between the
 * correct answer and their own prediction. Two lazy lists take `correctAnswer` or
 * `userPredictionValue` from the sub-question that matches the question type. After the view is
 * created, `initItems` runs, then `initRecyclerView` installs the adapter and calls `getData`, and
 * on tablets `initButtons` follows. The adapter's type callback stores the chosen `RESPONSE_TYPE`
 * in `type`, passes it to the adapter and calls `getData` again, so the list always follows
 * `type`.
 */
package com.elmebex.predictor.ui.event.playedorclosed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.RESPONSE_TYPE
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.playable.EventQuestionLeaderboardFragment
import com.elmebex.predictor.ui.event.playedorclosed.adapter.ClosedEventQuestionLeaderboardAndMastermindAdapter

/**
 * The lineup subclass overrides `getAdapter` and `initRecyclerView`, and reuses the lists, `type`
 * and `getData` from here.
 */
open class ClosedEventQuestionLeaderboardFragment(position: Int) :
    EventQuestionLeaderboardFragment(position) {

    override lateinit var binding: FragmentEventQuestionRecyclerViewBinding
    /**
     * Starts as Server, so the first `getData` shows the correct answer; only the adapter's type
     * callback changes it.
     */
    protected var type: RESPONSE_TYPE = RESPONSE_TYPE.Server

    override val TAG: String = "ClosedEventQuestionLeaderboardFragment"

    /**
     * Built on first access; a question of any other type, a null sub-question or a null answer
     * list gives an empty list. For example, a mastermind question with no `mastermindQuestion`
     * shows nothing.
     */
    val serverItems: List<BaseChoice> by lazy {
        val choices = when (question.type) {
            QuestionTemplate.TYPE.leaderboard -> question.leaderboardQuestion?.correctAnswer
            QuestionTemplate.TYPE.mastermind -> question.mastermindQuestion?.correctAnswer
            QuestionTemplate.TYPE.lineup -> question.startingLineupQuestion?.correctAnswer
            else -> arrayListOf<BaseChoice>()
        }
        choices ?: arrayListOf()
    }

    /**
     * Uses the same type rules and empty fallback as `serverItems`, but reads the user's
     * prediction.
     */
    val userItems: List<BaseChoice> by lazy {
        val choices = when (question.type) {
            QuestionTemplate.TYPE.leaderboard -> question.leaderboardQuestion?.userPredictionValue
            QuestionTemplate.TYPE.mastermind -> question.mastermindQuestion?.userPredictionValue
            QuestionTemplate.TYPE.lineup -> question.startingLineupQuestion?.userPredictionValue
            else -> arrayListOf<BaseChoice>()
        }
        choices ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned by `super.onCreateView` is discarded, and `root` from this binding is
        // used instead.
        binding = FragmentEventQuestionRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before `initRecyclerView` because `getAdapter` passes `items` to the adapter.
        initItems()
        initRecyclerView()
        // `initButtons` is called only on tablets.
        if (DeviceProperties.isTablet(requireActivity())) {
            initButtons()
        }
    }

    override fun getAdapter(): ClosedEventQuestionLeaderboardAndMastermindAdapter {
        return ClosedEventQuestionLeaderboardAndMastermindAdapter(
            question, items, {}, requireActivity(), {
                // The order matters: the adapter receives the new type before `getData` refills
                // its items.
                type = it
                // set adapter type
                (binding.recyclerView.adapter as ClosedEventQuestionLeaderboardAndMastermindAdapter).type = type
                // reset items
                getData()
            }, { checkMenuVisibility() }
        )
    }

    override fun initRecyclerView() {
        // setup recycler view
        binding.recyclerView.adapter = getAdapter()
        // show items for the current type
        getData()
    }

    /**
     * Needs the adapter to be installed first, because it casts `binding.recyclerView.adapter`; it
     * replaces all items and redraws the whole list.
     */
    fun getData() {
        // get items; both lists are initialized, only the selected one is shown
        val items = when (type) {
            RESPONSE_TYPE.Server -> {
                userItems
                serverItems
            }
            // Mine shows the user's own prediction.
            RESPONSE_TYPE.Mine -> {
                serverItems
                userItems
            }
        }
        // show items
        (binding.recyclerView.adapter as ClosedEventQuestionLeaderboardAndMastermindAdapter).items.clear()
        (binding.recyclerView.adapter as ClosedEventQuestionLeaderboardAndMastermindAdapter).items.addAll(items)
        (binding.recyclerView.adapter as ClosedEventQuestionLeaderboardAndMastermindAdapter).notifyDataSetChanged()
    }

}
