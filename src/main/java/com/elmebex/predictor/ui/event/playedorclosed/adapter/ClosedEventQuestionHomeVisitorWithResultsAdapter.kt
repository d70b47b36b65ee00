/*
 * Builds the rows for a closed home/visitor question that shows results. The question cell uses
 * cell_question_closed_event and the answer cells use cell_answer_homevisitor_with_results. The
 * question, inflater, listeners and VIEW_QUESTION/VIEW_ANSWER constants all come from
 * ClosedEventQuestionHomeVisitorAdapter.
 */
package com.elmebex.predictor.ui.event.playedorclosed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.RESPONSE_TYPE

class ClosedEventQuestionHomeVisitorWithResultsAdapter(
    question: QuestionTemplate,
    activity: FragmentActivity,
    contentChangeListener: (RESPONSE_TYPE) -> Unit,
    itemListener: (QuestionTemplate) -> Unit,
) : ClosedEventQuestionHomeVisitorAdapter(question, activity, contentChangeListener, itemListener) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {



        val view: RecyclerView.ViewHolder
        if (viewType == VIEW_QUESTION) {
             view = ClosedQuestionVH(question, inflater.inflate(R.layout.cell_question_closed_event, parent, false), contentChangeListener)
        } else {
             // Any view type other than VIEW_QUESTION gets an answer holder, so binding depends on
             // the inherited item view types matching these two constants.
             view = ResponseWithResultsVH(LayoutInflater
                .from(activity)
                .inflate(R.layout.cell_answer_homevisitor_with_results, parent, false))
        }
        return view
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> {
                (holder as ClosedQuestionVH).bindView()
            }
            VIEW_ANSWER -> {
                // Answer positions are shifted by one against the choices list, so position 3
                // reads choice index 2 and passes 2 to the holder. If
                // homeVisitorWithResultsQuestion or its choices is null, the holder is left
                // unbound.
                val choice = question.homeVisitorWithResultsQuestion?.choices?.get(position - 1)
                choice?.let {
                    (holder as ResponseWithResultsVH).bindView(it, position - 1)
                }
            }
            else -> {}
        }
    }
}
