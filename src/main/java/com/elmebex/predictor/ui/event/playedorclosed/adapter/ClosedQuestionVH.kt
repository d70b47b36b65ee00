/*
 * Binds the header row shared by the closed-event adapters: question text, points, and a lock for
 * pro questions. Only when the question is both unlocked and completed does it apply red, green or
 * yellow score graphics. In that state lineup, mastermind and leaderboard questions also get a
 * two-button switch that reports RESPONSE_TYPE.Server or RESPONSE_TYPE.Mine through
 * contentChangeListener. Otherwise it hides the points and the switch and restores the plain
 * background.
 */
package com.elmebex.predictor.ui.event.playedorclosed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.RESPONSE_TYPE
import com.elmebex.predictor.databinding.CellQuestionClosedEventBinding
import com.elmebex.predictor.utils.COLOR

class ClosedQuestionVH(
    val question: QuestionTemplate,
    view: View,
    val contentChangeListener: (type: RESPONSE_TYPE) -> Unit
): RecyclerView.ViewHolder(view) {
    val binding: CellQuestionClosedEventBinding = CellQuestionClosedEventBinding.bind(view)

    fun bindView() {
        binding.question.text = question.question
        // Null points set the text to null, which leaves the field empty.
        binding.points.text = question.points?.toString()

        // The explanation is hidden in every state.
        binding.explanation.visibility = View.GONE
        binding.lock.visibility = if (question.pro == true) View.VISIBLE else View.GONE

        // Applica le grafiche sulla domanda nel momento in cui questa è chiusa
        if (question.unlocked == true && question.isCompleted) {
            // Any other colour value keeps the drawables from the layout or from an earlier bind.
            when (question.color) {
                COLOR.red -> {
                    binding.points.setCompoundDrawablesWithIntrinsicBounds(R.drawable.punti_red, 0, 0, 0)
                    binding.imagePredictor.setImageResource(R.drawable.predictor_punteggio_basso)
                    binding.questionBackground.setImageResource(R.drawable.background_domanda_evento_red_stroke)
                }
                COLOR.green -> {
                    binding.points.setCompoundDrawablesWithIntrinsicBounds(R.drawable.punti_green, 0, 0, 0)
                    binding.imagePredictor.setImageResource(R.drawable.predictor_punteggio_ok)
                    binding.questionBackground.setImageResource(R.drawable.background_domanda_evento_green_stroke)
                }
                COLOR.yellow -> {
                    binding.points.setCompoundDrawablesWithIntrinsicBounds(R.drawable.punti_yellow, 0, 0, 0)
                    binding.imagePredictor.setImageResource(R.drawable.predictor_punteggio_medio)
                    binding.questionBackground.setImageResource(R.drawable.background_domanda_evento_yellow_stroke)
                }
                else -> {}
            }

            // This when is used as a value with no else branch, so it must name every TYPE
            // constant; a new question type will not compile until it is placed in one of the two
            // groups.
            binding.layoutAnswersSwitch.visibility = when (question.type) {
                QuestionTemplate.TYPE.lineup,
                QuestionTemplate.TYPE.mastermind,
                QuestionTemplate.TYPE.leaderboard-> View.VISIBLE
                QuestionTemplate.TYPE.single,
                QuestionTemplate.TYPE.multiSingle,
                QuestionTemplate.TYPE.homeVisitors,
                QuestionTemplate.TYPE.gameStats,
                QuestionTemplate.TYPE.int_,
                QuestionTemplate.TYPE.speed,
                QuestionTemplate.TYPE.standings,
                QuestionTemplate.TYPE.decimal,
                QuestionTemplate.TYPE.gameResults,
                QuestionTemplate.TYPE.time -> View.GONE
            }

            // Each button turns itself blue and the other transparent before reporting its mode,
            // so the highlight always matches the last mode reported.
            binding.buttonCorrectAnswers.setOnClickListener {
                binding.buttonCorrectAnswers.setBackgroundResource(R.drawable.round_button_ripple_blue)
                binding.buttonMyAnswers.setBackgroundResource(R.drawable.round_button_ripple_transparent)

                contentChangeListener.invoke(RESPONSE_TYPE.Server)
            }

            binding.buttonMyAnswers.setOnClickListener {
                binding.buttonMyAnswers.setBackgroundResource(R.drawable.round_button_ripple_blue)
                binding.buttonCorrectAnswers.setBackgroundResource(R.drawable.round_button_ripple_transparent)

                contentChangeListener.invoke(RESPONSE_TYPE.Mine)
            }
        }  else {
            // Domanda bloccata o non ancora completata
            binding.layoutAnswersSwitch.visibility = View.GONE
            // In this state the points text and predictor image are removed, and the plain
            // background replaces any coloured stroke from an earlier bind.
            binding.points.visibility = View.GONE
            binding.imagePredictor.setImageDrawable(null)
            binding.textView4.visibility = View.GONE
            binding.questionBackground.setImageResource(R.drawable.background_domanda_evento)
        }
    }
}
