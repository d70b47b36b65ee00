/*
 * Shows one closed event question in a recycler view where a tapped item is stored as a prediction
 * only while mode is Edit. onCreateView inflates and keeps the binding, then onViewCreated
 * attaches the lazily built adapter and, on tablets only, sets up previous/next buttons from the
 * position and the current event's question count, with paging delegated to the host activity. In
 * Edit mode the adapter's callback writes through EventHelper, refreshes the whole list and then
 * calls checkCompletion.
 */
package com.elmebex.predictor.ui.event.playedorclosed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.MODE
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.EventQuestionBaseFragment
import com.elmebex.predictor.ui.event.playedorclosed.adapter.ClosedEventQuestionSingleAdapter

class ClosedEventQuestionSingleFragment(
    position: Int
) : EventQuestionBaseFragment(position) {

    private lateinit var binding: FragmentEventQuestionRecyclerViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentEventQuestionRecyclerViewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        if (DeviceProperties.isTablet(requireActivity())) {
            // navigation buttons are only shown on tablets
            initButtons()
        }
    }

    /**
     * First accessed in initRecyclerView, after the view exists, so requireActivity() succeeds
     * there; the same instance is reused afterwards.
     */
    val adapter: ClosedEventQuestionSingleAdapter by lazy {
        ClosedEventQuestionSingleAdapter(
            question, requireActivity(), purchaseListener = null, seasonPassPurchaseListener = null, itemListener = {
                when (mode) {
                    MODE.Edit -> {
                        // The value passed in by the adapter for the tapped item is stored against
                        // this question.
                        EventHelper.setPrediction(
                            question,
                            it
                        )
                        // Refers to this same lazy property, which is already set by the time any
                        // tap can arrive.
                        adapter.notifyDataSetChanged()
                        // Runs after the prediction is stored, so the check sees the new value.
                        checkCompletion()
                    }
                    else -> {
                        // do nothing on click
                    }
                }
            })
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    private fun initButtons() {
        // A null current event or question set makes this false, so the single-question branch is
        // skipped.
        val singleQuestion = EventHelper.currentEvent?.questionsSet?.size == 1
        when {
            singleQuestion -> {
                // if single question event then no need for either of these buttons
                binding.buttonNext?.apply {
                    isClickable = false
                    isInvisible = true
                }

                binding.buttonPrevious?.apply {
                    isClickable = false
                    isInvisible = true
                }
            }

            // Only reached with more than one question, so the first page keeps next and hides
            // previous.
            position == 0 -> {
                // first question, no previous, yes next
                binding.buttonNext?.isVisible = true

                binding.buttonPrevious?.apply {
                    isClickable = false
                    isInvisible = true
                }

            }

            // With 4 questions the last position is 3; a middle position, or a null question set,
            // matches no branch and leaves both buttons as the layout defines them.
            position == EventHelper.currentEvent?.questionsSet?.let { it.size - 1 } -> {
                // last question, no next, yes previous
                binding.buttonNext?.apply {
                    isClickable = false
                    isInvisible = true
                }

                binding.buttonPrevious?.isVisible = true

            }
        }

        // Attached even when the button is hidden; the host activity must be an
        // EventGamePagerHostActivity.
        binding.buttonNext?.setOnClickListener {
            (activity as EventGamePagerHostActivity).next()
        }
        binding.buttonPrevious?.setOnClickListener {
            (activity as EventGamePagerHostActivity).previous()
        }
    }

}
