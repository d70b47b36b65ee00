/*
 * Shows a closed lineup question as a list: the first row is the question header
 * (ClosedQuestionVH) and each later row is a choice from items, with its one-based rank and an
 * optional icon. The view types, inflater, items and current response mode come from the parent
 * adapter. The header's answer switch reports through contentChangeListener. The inherited type
 * value then decides whether operateLineupResult checks each row against the user's prediction or
 * the correct answer. Rows are coloured only for lineup questions, and the ranking dot and
 * subtitle stay hidden unless the question is unlocked or completed.
 */
package com.elmebex.predictor.ui.event.playedorclosed.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.RESPONSE_TYPE
import com.elmebex.predictor.databinding.CellAnswerClosedLeaderboardBinding
import com.elmebex.predictor.utils.COLOR
import com.squareup.picasso.Picasso

/**
 * Questa classe ha il compito di definire il comportamento del recyclerview delle risposte delle domande lineup
 */
class ClosedEventQuestionLineupAdapter(
    question: QuestionTemplate,
    items: MutableList<BaseChoice>,
    singleItemListener: (answer: BaseChoice) -> Unit,
    activity: FragmentActivity,
    contentChangeListener: (RESPONSE_TYPE) -> Unit,
    menuItemListener: () -> Unit
) : ClosedEventQuestionLeaderboardAndMastermindAdapter(
    question,
    items,
    singleItemListener,
    activity,
    contentChangeListener,
    menuItemListener
) {

    /**
     * Header rows use the inherited inflater and receive contentChangeListener so their answer
     * switch can change the mode; every other view type gets a leaderboard answer cell bound
     * through ResponseLineupVH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_QUESTION) {
            val view = inflater.inflate(R.layout.cell_question_closed_event, parent, false)
            ClosedQuestionVH(question, view, contentChangeListener)
        } else {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.cell_answer_closed_leaderboard, parent, false)
            ResponseLineupVH(view)
        }
    }

    /**
     * View types other than VIEW_QUESTION and VIEW_ITEM are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> (holder as ClosedQuestionVH).bindView()
            VIEW_ITEM -> (holder as ResponseLineupVH).bindView(position)
        }
    }

    inner class ResponseLineupVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding : CellAnswerClosedLeaderboardBinding = CellAnswerClosedLeaderboardBinding.bind(view)

        fun bindView(position: Int) {
            // Row 0 is the header, so adapter position 3 reads items[2] and is shown with rank
            // "3"; this needs the item count to reserve exactly one extra row.
            val response = items[position - 1]
            binding.answer.text = response.title

            // If icon exists, show it
            response.icon?.let {
                binding.image.visibility = View.VISIBLE
                // The icon path is joined to the fixed host after the host's trailing slash and
                // the path's leading slash are trimmed, so "/a.png" and "a.png" both give exactly
                // one slash between them.
                Picasso.get()
                    .load(Uri.parse(String.format("%s/%s", "https://www.sample-host.example/".removeSuffix("/"), it.removePrefix("/"))))
                    .fit()
                    .noFade()
                    .placeholder(R.drawable.icon_piccola_risposta)
                    .error(R.drawable.placeholder_small)
                    .into(binding.image)
            } ?: run {
                // Cancelling first stops an earlier load, started when this recycled holder showed
                // another choice, from filling the image after it has been cleared and hidden.
                Picasso.get().cancelRequest(binding.image)
                binding.image.setImageDrawable(null)
                binding.image.visibility = View.GONE
            }

            // Position
            binding.position.text = position.toString()

            // Apply rules
            if(question.type == QuestionTemplate.TYPE.lineup) {
                // For other question types this method leaves the subtitle and ranking dot
                // untouched.
                operateLineupResult(position, response)
            }

            // Hide user result
            if(question.unlocked != true && question.isCompleted != true) {
                // Ranking dot and subtitle are hidden unless the question is unlocked or
                // completed; this runs after the result rules, so they stay hidden.
                binding.ranking.visibility = View.GONE
                binding.answerSubtitle.visibility = View.GONE
            }
        }

        /**
         * Gestisce i colori delle risposte, a seconda che l'utente abbia sbagliato o non.
         */
        private fun operateLineupResult(position: Int, response: BaseChoice) {
            // type is the inherited response mode; any mode other than Server or Mine leaves the
            // row as it is.
            when (type) {
                RESPONSE_TYPE.Server -> {
                    binding.answerSubtitle.visibility = View.VISIBLE
                    // When a nullable Boolean is matched, null (no lineup data or no prediction)
                    // falls to the else branch and the row is marked wrong. Matching relies on
                    // BaseChoice equality. Example: a prediction of [A, B] shows A and B green
                    // with "Risposta corretta!" and C red with "Risposta errata".
                    when (question.startingLineupQuestion?.userPredictionValue?.contains(response)) {
                        true -> {
                            binding.answerSubtitle.apply {
                                text = "Risposta corretta!"
                                setTextColor(COLOR.green.colorRes)
                            }
                            binding.ranking.setImageResource(R.drawable.pallino_green)
                        }
                        else -> {
                            binding.answerSubtitle.apply {
                                text = "Risposta errata"
                                setTextColor(COLOR.red.colorRes)
                            }
                            binding.ranking.setImageResource(R.drawable.pallino_red)
                        }
                    }
                }
                RESPONSE_TYPE.Mine -> {
                    // This matches against the correct answers in the same way, but the subtitle
                    // is hidden, so only the green or red ranking dot shows the result.
                    when (question.startingLineupQuestion?.correctAnswer?.contains(response)) {
                        true -> {
                            binding.answerSubtitle.apply {
                                visibility = View.GONE

                                text = "Risposta corretta!"
                                setTextColor(COLOR.green.colorRes)
                            }
                            binding.ranking.setImageResource(R.drawable.pallino_green)
                        }
                        else -> {
                            binding.answerSubtitle.apply {
                                visibility = View.GONE

                                text = "Risposta errata"
                                setTextColor(COLOR.red.colorRes)
                            }
                            binding.ranking.setImageResource(R.drawable.pallino_red)
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
