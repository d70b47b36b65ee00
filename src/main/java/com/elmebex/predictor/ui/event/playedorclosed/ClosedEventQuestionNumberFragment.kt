/*
 * Shows one closed event question in a recycler view whose adapter gets no purchase or season-pass
 * listeners and an item callback that does nothing. onCreateView inflates and stores the binding,
 * then onViewCreated attaches the adapter and, on tablets only, sets up previous/next buttons from
 * this fragment's position and the size of the current event's question set. Paging itself is
 * handed to the host activity. The binding must be assigned before onViewCreated runs, because
 * both helpers read it.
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
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.EventQuestionBaseFragment
import com.elmebex.predictor.ui.event.playedorclosed.adapter.ClosedEventQuestionNumberAdapter

open class ClosedEventQuestionNumberFragment(
    position: Int
) : EventQuestionBaseFragment(position) {

    private lateinit var binding: FragmentEventQuestionRecyclerViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call's return value is discarded; this fragment returns its own inflated layout
        // instead.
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

    private fun initRecyclerView() {
        binding.recyclerView.adapter = getAdapter()
    }

    /**
     * Builds a new adapter on each call, and its empty callback means tapping an item changes
     * nothing here.
     */
    private fun getAdapter() = ClosedEventQuestionNumberAdapter(
        activity = requireActivity(),
        question = question,
        purchaseListener = null,
        seasonPassPurchaseListener = null,
        itemListenerForResult = {

        }
    )

    private fun initButtons() {
        // The buttons can be absent from the inflated layout, so each access below is null-safe;
        // with no current event or question set this comparison is false.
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

            // Reached only when there is more than one question, so position 0 of, say, 3 shows
            // next and hides previous.
            position == 0 -> {
                // first question, no previous, yes next
                binding.buttonNext?.isVisible = true

                binding.buttonPrevious?.apply {
                    isClickable = false
                    isInvisible = true
                }

            }

            // With 3 questions the last position is 2; a middle position such as 1, or a null
            // event or question set, matches no branch and leaves both buttons as the layout sets
            // them.
            position == EventHelper.currentEvent?.questionsSet?.let { it.size - 1 } -> {
                // last question, no next, yes previous
                binding.buttonNext?.apply {
                    isClickable = false
                    isInvisible = true
                }

                binding.buttonPrevious?.isVisible = true

            }
        }

        // Listeners are attached in every case, including on hidden buttons, and require the host
        // activity to be an EventGamePagerHostActivity.
        binding.buttonNext?.setOnClickListener {
            (activity as EventGamePagerHostActivity).next()
        }
        binding.buttonPrevious?.setOnClickListener {
            (activity as EventGamePagerHostActivity).previous()
        }
    }

}
