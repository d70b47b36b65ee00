/*
 * Extends EventDetailAdapter and only changes how question rows are created: the regular, first
 * and last question view types all inflate the same question cell into a QuestionViewHolder. Those
 * holders are marked non-recyclable. Every other view type, and all binding, is handled by the
 * parent class.
 */
package com.elmebex.predictor.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.REACTION
import com.elmebex.predictor.comms.model.new_.QuestionTemplate

class StandingsEventDetailAdapter(questionListener: (QuestionTemplate) -> Unit,
                                  showReactions: Boolean,
                                  showRankings: Boolean,
                                  activity: FragmentActivity,
                                  purchaseListener: () -> Unit,
                                  rankingsListener: (Event?) -> Unit,
                                  seasonPassListener: () -> Unit,
                                  sendReaction: (REACTION) -> Unit,
)
    : EventDetailAdapter(questionListener, showReactions, showRankings, activity, purchaseListener, rankingsListener, sendReaction, seasonPassListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_QUESTION || viewType == VIEW_LAST_QUESTION || viewType == VIEW_FIRST_QUESTION) {
            val view = inflater.inflate(R.layout.cell_event_detail_question, parent, false)
            val viewHolder = QuestionViewHolder(view)
            // A non-recyclable holder is not returned to the pool for reuse, so a question row
            // that scrolls back into view gets a newly created holder.
            viewHolder.setIsRecyclable(false)
            return viewHolder
        }

        // All types other than the three question types use the parent class's layouts and
        // holders.
        return super.onCreateViewHolder(parent, viewType)
    }
}
