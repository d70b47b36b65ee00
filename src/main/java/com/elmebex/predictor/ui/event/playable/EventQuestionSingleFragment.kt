/*
 * Shows one question as a list, building a fresh adapter from the current question each time
 * `adapter` is read. The adapter's callbacks route a tap in Edit mode to
 * EventHelper.setPrediction, a list refresh and checkCompletion. Purchase taps first store a
 * callback (rebind or refresh the list) and then open the purchase dialog or the subscriptions
 * screen. Because binding is lateinit, onCreateView must run before onViewCreated. On tablets,
 * next and previous buttons are shown or hidden by position and forward to the host activity.
 */
package com.elmebex.predictor.ui.event.playable

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.MODE
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.EventQuestionBaseFragment
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionSingleAdapter
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity

class EventQuestionSingleFragment(position: Int) : EventQuestionBaseFragment(position) {

    private lateinit var binding: FragmentEventQuestionRecyclerViewBinding

    /**
     * Each read builds a new adapter, so initRecyclerView replaces the list's adapter rather than
     * reusing one.
     */
    val adapter
        get() : EventQuestionSingleAdapter {
            return EventQuestionSingleAdapter(question, requireActivity(),
                purchaseListener = {
                    creditsCallback = { initRecyclerView() }
                    showPurchaseDialog(creditsCallback)
                },
                seasonPassPurchaseListener = {
                    subscriptionCallback = { binding.recyclerView.adapter?.notifyDataSetChanged() }
                    subscriptionsLauncher.launch(Intent(requireActivity(), SubscriptionsActivity::class.java))
                },
                itemListener = {
                    when (mode) {
                        // Only Edit mode records the tapped choice; taps in any other mode do
                        // nothing.
                        MODE.Edit    -> {
                            EventHelper.setPrediction(question, it)
                            binding.recyclerView.adapter?.notifyDataSetChanged()
                            checkCompletion()
                        }
                        else -> {}
                    }
                })
        }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentEventQuestionRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        if (DeviceProperties.isTablet(requireActivity()))
            initButtons()
    }

    private fun initButtons() {
        // With a single question, both buttons are hidden and unclickable; a null event or
        // question set skips this and falls through to the position checks.
        if (EventHelper.currentEvent?.questionsSet?.size == 1) {
            binding.buttonNext?.isClickable         = false
            binding.buttonNext?.visibility          = View.INVISIBLE
            binding.buttonPrevious?.isClickable     = false
            binding.buttonPrevious?.visibility      = View.INVISIBLE
        } else {
            // Middle positions leave both buttons as the layout sets them.
            when (position) {
                0   -> {
                    binding.buttonNext?.visibility  = View.VISIBLE
                    binding.buttonPrevious?.isClickable = false
                    binding.buttonPrevious?.visibility  = View.INVISIBLE

                }
                else -> {
                    // With 5 questions, position 4 equals 5 minus 1 and hides next; a null event
                    // gives null, which never matches.
                    if (position == EventHelper.currentEvent?.questionsSet?.size?.minus(1)) {
                        binding.buttonNext?.isClickable     = false
                        binding.buttonNext?.visibility      = View.INVISIBLE
                        binding.buttonPrevious?.visibility  = View.VISIBLE
                    }
                }
            }
        }
        // The fragment must be hosted by EventGamePagerHostActivity, or the cast throws when a
        // button is tapped.
        binding.buttonNext?.setOnClickListener { (activity as EventGamePagerHostActivity).next() }
        binding.buttonPrevious?.setOnClickListener { (activity as EventGamePagerHostActivity).previous() }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
    }
}
