/*
 * Shows one event question as a RecyclerView list and picks its adapter from the question's type.
 * Each adapter gets the question at this fragment's position, callbacks that open the credit
 * purchase dialog or the subscriptions screen, and a selection callback. In edit mode a selection
 * is stored through EventHelper, and checkCompletion runs once EventHelper reports the question
 * complete. On tablets, next and previous buttons move the host pager.
 */
package com.elmebex.predictor.ui.event.playable

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.MODE
import com.elmebex.predictor.comms.model.new_.HomeVisitorChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.SingleSelectionChoice
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.EventQuestionBaseFragment
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionGameStatsAdapter
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionHomeVisitorAdapter
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionHomeVisitorsWithResultsAdapter
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionMultiSelectSelectionAdapter
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity

open class EventQuestionHomeVisitorsFragment(position: Int) : EventQuestionBaseFragment(position) {

    private lateinit var binding: FragmentEventQuestionRecyclerViewBinding

    /**
     * The adapter is built lazily on first read, which is in initRecyclerView after the view
     * exists, so requireActivity and the question state are ready. The lambdas can refer to
     * adapter because they run only after construction. Each branch reads questionsSet[position]
     * with !!, so it throws if there is no current event or question set. The credit and
     * subscription callbacks are stored before the dialog or activity starts, and both refresh the
     * list whatever the outcome.
     */
    val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder> by lazy {
        when (question.type) {
            QuestionTemplate.TYPE.multiSingle -> EventQuestionMultiSelectSelectionAdapter(
                EventHelper.currentEvent?.questionsSet?.get(position)!!,
                { creditsCallback = { success: Boolean -> adapter.notifyDataSetChanged() }; showPurchaseDialog(creditsCallback) },
                { subscriptionCallback = { adapter.notifyDataSetChanged() }; subscriptionsLauncher.launch(Intent(requireActivity(), SubscriptionsActivity::class.java)) },
                requireActivity(),
                { hvChoice, choice ->
                    when (mode) {
                        // Only edit mode records answers. Every other mode leaves the prediction
                        // unchanged.
                        MODE.Edit -> {
                            // This type expects a non-null choice and a SingleSelectionChoice. A
                            // null choice or another choice type throws here.
                            EventHelper.setMultiSingleSelectionPrediction(question, hvChoice as SingleSelectionChoice, choice!!)
                            adapter.notifyDataSetChanged()
                            // Completion is checked after the list refresh, so checkCompletion
                            // sees the prediction that was just stored.
                            EventHelper.also { if (it.isQuestionCompleted(EventHelper.currentEvent?.questionsSet?.get(position)!!)) checkCompletion() }
                        }
                        // View mode shows the question but ignores every selection.
                        else -> {}
                    }
                }
            )
            QuestionTemplate.TYPE.gameResults -> EventQuestionHomeVisitorsWithResultsAdapter(
                EventHelper.currentEvent?.questionsSet?.get(position)!!,
                requireActivity(),
                { creditsCallback = { success: Boolean -> adapter.notifyDataSetChanged() }; showPurchaseDialog(creditsCallback) },
                { subscriptionCallback = { adapter.notifyDataSetChanged() }; subscriptionsLauncher.launch(Intent(requireActivity(), SubscriptionsActivity::class.java)) },
                { hvChoice, choice ->
                    when (mode) {
                        MODE.Edit -> {
                            // For game results a null choice is ignored, and unlike the other
                            // branches no list refresh follows the stored prediction.
                            if (choice != null) {
                                EventHelper.setHomeVisitorsPrediction(question, hvChoice as HomeVisitorChoice, choice)
                                question.homeVisitorWithResultsQuestion?.choices?.indexOf(hvChoice)
                                EventHelper.also { if (it.isQuestionCompleted(EventHelper.currentEvent?.questionsSet?.get(position)!!)) checkCompletion() }
                            }
                        }
                        else -> {}
                    }
                }
            )
            QuestionTemplate.TYPE.gameStats -> EventQuestionGameStatsAdapter(
                EventHelper.currentEvent?.questionsSet?.get(position)!!,
                { creditsCallback = { success: Boolean -> adapter.notifyDataSetChanged() }; showPurchaseDialog(creditsCallback) },
                { subscriptionCallback = { adapter.notifyDataSetChanged() }; subscriptionsLauncher.launch(Intent(requireActivity(), SubscriptionsActivity::class.java)) },
                requireActivity(),
                { hvChoice, choice ->
                    when (mode) {
                        MODE.Edit -> {
                            // The prediction is set from the question alone. The lambda's hvChoice
                            // and choice are not passed on, and the list is not refreshed.
                            EventHelper.setGameStatsPrediction(question)
                            EventHelper.also { if (it.isQuestionCompleted(EventHelper.currentEvent?.questionsSet?.get(position)!!)) checkCompletion() }
                        }
                        else -> {}
                    }
                }
            )
            else -> {
                // Every type not matched above falls back to the plain home/visitor adapter, which
                // requires a non-null choice when a selection is made.
                EventQuestionHomeVisitorAdapter(
                    EventHelper.currentEvent?.questionsSet?.get(position)!!,
                    { creditsCallback = { success: Boolean -> adapter.notifyDataSetChanged() }; showPurchaseDialog(creditsCallback) },
                    { subscriptionCallback = { adapter.notifyDataSetChanged() }; subscriptionsLauncher.launch(Intent(requireActivity(), SubscriptionsActivity::class.java)) },
                    requireActivity(),
                    { hvChoice, choice ->
                        when (mode) {
                            MODE.Edit -> {
                                EventHelper.setHomeVisitorsPrediction(question, hvChoice as HomeVisitorChoice, choice!!)
                                adapter.notifyDataSetChanged()
                                EventHelper.also { if (it.isQuestionCompleted(EventHelper.currentEvent?.questionsSet?.get(position)!!)) checkCompletion() }
                            }
                            else -> {}
                        }
                    }
                )

            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The result of the base onCreateView is discarded. This fragment's own inflated binding
        // supplies the view.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentEventQuestionRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // The navigation buttons are wired only on tablets. The binding exposes them as nullable,
        // so these calls do nothing when the inflated layout lacks them.
        if (DeviceProperties.isTablet(requireActivity())) {
            initButtons()
        }
    }

    protected open fun initButtons() {

        // With a single question there is nowhere to move, so both buttons are hidden and made
        // unclickable.
        if (EventHelper.currentEvent?.questionsSet?.size == 1) {
            binding.buttonNext?.isClickable = false
            binding.buttonNext?.visibility = View.INVISIBLE
            binding.buttonPrevious?.isClickable = false
            binding.buttonPrevious?.visibility = View.INVISIBLE
        } else {
            // On the first page only Previous is hidden. Middle pages keep whatever visibility the
            // layout declares.
            if (position == 0) {
                binding.buttonNext?.visibility = View.VISIBLE
                binding.buttonPrevious?.isClickable = false
                binding.buttonPrevious?.visibility = View.INVISIBLE
            } else {
                // This is the last page. For example, with 5 questions it is position 4. If there
                // is no current event the size is null, the comparison fails and nothing changes.
                if (position == EventHelper.currentEvent?.questionsSet?.size?.minus(1)) {
                    binding.buttonNext?.isClickable = false
                    binding.buttonNext?.visibility = View.INVISIBLE
                    binding.buttonPrevious?.visibility = View.VISIBLE
                }
            }
        }

        // Both listeners are attached regardless of visibility. The cast requires the fragment to
        // be hosted by EventGamePagerHostActivity and throws otherwise.
        binding.buttonNext?.setOnClickListener {
            (activity as EventGamePagerHostActivity).next()
        }
        binding.buttonPrevious?.setOnClickListener {
            (activity as EventGamePagerHostActivity).previous()
        }
    }

    /**
     * Reading adapter here triggers its lazy construction. Subclasses may override this method to
     * set up the list differently.
     */
    protected open fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
    }
}
