/*
 * Shows a closed single-selection question as a header row followed by one row per choice from
 * singleSelectionFromListQuestion. When EventHelper's current event is closed, each choice row
 * compares itself with the user's pick and the correct answer and shows a green or red dot. For
 * any other status no dot is set. Choice holders are created non-recyclable because binding only
 * ever turns the dot on.
 */
package com.elmebex.predictor.ui.event.playedorclosed.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellAnswerSingleBinding
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionSingleAdapter
import com.squareup.picasso.Picasso

class ClosedEventQuestionSingleAdapter(
    question: QuestionTemplate,
    activity: FragmentActivity,
    purchaseListener: (() -> Unit)?,
    seasonPassPurchaseListener: (() -> Unit)?,
    itemListener: (BaseChoice) -> Unit
) : EventQuestionSingleAdapter(
    question,
    activity,
    purchaseListener,
    seasonPassPurchaseListener,
    itemListener
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_QUESTION -> {
                val v = LayoutInflater.from(activity).inflate(R.layout.cell_question_closed_event, parent, false)
                // The header gets a no-op listener. Its answer switch is hidden for single
                // questions anyway, since ClosedQuestionVH shows it only for lineup, mastermind
                // and leaderboard.
                ClosedQuestionVH(question, v) { /* Blank */ }
            }
            else -> {
                val v = LayoutInflater.from(activity).inflate(R.layout.cell_answer_single, parent, false)
                val holder = ClosedSingleSelectionResponseVH(v)
                // bindView never hides the dot or clears an image, so a reused holder would keep a
                // previous choice's marks. RecyclerView discards a non-recyclable holder instead
                // of rebinding it.
                holder.setIsRecyclable(false)
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> (holder as ClosedQuestionVH).bindView()
            VIEW_ANSWER -> {
                // Get the choice at that position. Position 0 is the question, so remove 1 to access the real value
                val choice = question.singleSelectionFromListQuestion?.choices?.get(position-1)
                // If the choices list is null, the row stays as inflated.
                if (choice != null) {
                    (holder as ClosedSingleSelectionResponseVH).bindView(choice)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so 4 choices give 5 rows.
        return question.choicesSize + 1
    }

    /** Viene creato con isRecyclable a FALSE. */
    inner class ClosedSingleSelectionResponseVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding : CellAnswerSingleBinding = CellAnswerSingleBinding.bind(view)

        fun bindView(response: BaseChoice) {
            binding.answer.text = response.title

            // Without an icon, the image view keeps whatever the layout defines.
            response.icon?.let { img ->
                Picasso.get()
                    .load(Uri.parse(String.format("%s/%s", "https://www.sample-host.example/".removeSuffix("/"), img.removePrefix("/"))))
                    .placeholder(R.drawable.placeholder_small)
                    .error(R.drawable.placeholder_small)
                    .into(binding.image)
            }

            // Scelta dell'utente e risposta corretta, per colorare il pallino
            val userChoice = question.singleSelectionFromListQuestion?.userPredictionValue
            val correctChoice = question.singleSelectionFromListQuestion?.correctAnswer

            // The result depends on the global current event held by EventHelper, not on the
            // question itself.
            when (EventHelper.currentEvent?.status) {
                Event.STATUS.CLOSED -> {
                    // Branches are checked in order, so a choice that is both picked and correct
                    // takes the first branch. Example: the user picked B and the correct answer is
                    // C, so B gets a red dot, C a green one and the rest none. If the user picked
                    // C, only C is green.
                    when (response) {
                        userChoice -> {
                            if(userChoice == correctChoice) {
                                binding.ranking.visibility = View.VISIBLE
                                binding.ranking.setImageResource(R.drawable.pallino_green)
                            } else {
                                binding.ranking.visibility = View.VISIBLE
                                binding.ranking.setImageResource(R.drawable.pallino_red)
                            }
                        }
                        correctChoice -> {
                            binding.ranking.visibility = View.VISIBLE
                            binding.ranking.setImageResource(R.drawable.pallino_green)
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
