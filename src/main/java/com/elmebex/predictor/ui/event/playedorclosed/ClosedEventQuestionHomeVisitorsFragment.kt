/*
 * Shows the question at one pager position in a RecyclerView. onCreateView inflates the layout
 * binding, and onViewCreated then uses it. The RecyclerView adapter is picked by question type. On
 * tablets, next and previous buttons call the host pager activity. Each adapter gets a callback
 * that stores a RESPONSE_TYPE and then calls getData.
 */
package com.elmebex.predictor.ui.event.playedorclosed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.RESPONSE_TYPE
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.playable.EventQuestionHomeVisitorsFragment
import com.elmebex.predictor.ui.event.playedorclosed.adapter.ClosedEventQuestionHomeVisitorAdapter
import com.elmebex.predictor.ui.event.playedorclosed.adapter.ClosedEventQuestionHomeVisitorWithResultsAdapter

open class ClosedEventQuestionHomeVisitorsFragment(position: Int): EventQuestionHomeVisitorsFragment(position) {

    /**
     * Assigned in onCreateView. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentEventQuestionRecyclerViewBinding
    /**
     * Starts as Server and is replaced by whatever value an adapter callback passes in.
     */
    private var type: RESPONSE_TYPE = RESPONSE_TYPE.Server

    /**
     * The question comes from EventHelper.currentEvent.questionsSet at this position. The !!
     * throws if there is no current event, no question set, or nothing at that index. The return
     * type is Any, so the caller must cast it.
     */
    fun getAdapter(): Any {
        return question.let {
            if (it.type == QuestionTemplate.TYPE.multiSingle || it.type == QuestionTemplate.TYPE.homeVisitors) ClosedEventQuestionHomeVisitorAdapter(
                EventHelper.currentEvent?.questionsSet?.get(position)!!, requireActivity(),
                {
                    // Here it is the callback's RESPONSE_TYPE argument, which shadows the outer
                    // question.
                    type = it
                    getData()
                }, {}).also { getData() } else {
                // Only gameResults gets the adapter that shows results.
                if (it.type == QuestionTemplate.TYPE.gameResults) {
                    ClosedEventQuestionHomeVisitorWithResultsAdapter(
                        EventHelper.currentEvent?.questionsSet?.get(position)!!,
                        requireActivity(),
                        {
                            type = it
                            getData()
                        }, {}).also { getData() }
                } else {
                    // Any other type falls back to the same adapter used for multiSingle and
                    // homeVisitors.
                    ClosedEventQuestionHomeVisitorAdapter(
                        EventHelper.currentEvent?.questionsSet?.get(position)!!,
                        requireActivity(),
                        {
                            type = it
                            getData()
                        }, {}).also { getData() }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the parent is discarded. Only this fragment's binding root is
        // displayed.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentEventQuestionRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        if (DeviceProperties.isTablet(requireActivity()))
            initButtons()
    }

    /**
     * Example: a single question hides both buttons. Position 0 of 3 hides only previous. Position
     * 2 of 3 hides only next. Position 1 of 3 matches no branch, so both buttons keep their layout
     * state.
     */
    override fun initButtons() {
        val singleQuestion = EventHelper.currentEvent?.questionsSet?.size == 1
        if(singleQuestion){
            // The buttons are nullable binding fields, so each call is skipped when the inflated
            // layout has no such view.
            binding.buttonNext?.isClickable = false
            binding.buttonNext?.visibility = View.INVISIBLE
            binding.buttonPrevious?.isClickable = false
            binding.buttonPrevious?.visibility = View.INVISIBLE
        } else if(position == 0){
            binding.buttonNext?.visibility = View.VISIBLE
            binding.buttonPrevious?.isClickable = false
            binding.buttonPrevious?.visibility = View.INVISIBLE
        } else if(EventHelper.currentEvent?.questionsSet?.let { position == it.size - 1 } == true)  {
            binding.buttonNext?.isClickable = false
            binding.buttonNext?.visibility = View.INVISIBLE
            binding.buttonPrevious?.visibility = View.VISIBLE
        }
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        binding.buttonNext?.setOnClickListener {
            (activity as EventGamePagerHostActivity).next()
        }
        binding.buttonPrevious?.setOnClickListener {
            (activity as EventGamePagerHostActivity).previous()
        }
    }

    override fun initRecyclerView() {
        // The cast is needed because getAdapter returns Any.
        binding.recyclerView.adapter = getAdapter() as RecyclerView.Adapter<*>
    }

    private fun getData(){
    }

}
