/*
 * Maps each question type to the line that tells the user how to answer it, and gives the titles
 * and descriptions of the two standings phases. Every value is resolved through
 * OIApplication.context when it is read, so that context must be set before the first access and
 * the text follows the current resources.
 */
package com.elmebex.predictor.ui.utils

import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.new_.QuestionTemplate

/**
 * Fixed texts of the question screens: the headers of the two standings phases and the line that
 * tells the user how to answer each question type. Read from the resources on every access.
 */
object TitlesHelper {

    /**
     * Each property is a custom getter with no backing field, so nothing is cached between reads.
     */
    val standingsEventPhaseOneTitle: CharSequence
        get() = OIApplication.context.getString(R.string.standings_phase_one_title)

    val standingsEventPhaseOneDescription: CharSequence
        get() = OIApplication.context.getString(R.string.standings_phase_one_description)

    val standingsEventPhaseTwoTitle: CharSequence
        get() = OIApplication.context.getString(R.string.standings_phase_two_title)

    val standingsEventPhaseTwoDescription: CharSequence
        get() = OIApplication.context.getString(R.string.standings_phase_two_description)

    /**
     * Any type not matched by a branch gets the whole-number description through the else branch.
     */
    fun getEventQuestionDescription(type: QuestionTemplate.TYPE): CharSequence {
        return OIApplication.context.getString(
            when (type) {
                QuestionTemplate.TYPE.single -> R.string.question_description_single
                QuestionTemplate.TYPE.leaderboard -> R.string.question_description_leaderboard
                QuestionTemplate.TYPE.mastermind -> R.string.question_description_mastermind
                QuestionTemplate.TYPE.homeVisitors -> R.string.question_description_home_visitors
                QuestionTemplate.TYPE.decimal -> R.string.question_description_decimal
                QuestionTemplate.TYPE.speed -> R.string.question_description_speed
                QuestionTemplate.TYPE.time -> R.string.question_description_time
                QuestionTemplate.TYPE.lineup -> R.string.question_description_lineup
                QuestionTemplate.TYPE.gameResults -> R.string.question_description_game_results
                QuestionTemplate.TYPE.multiSingle -> R.string.question_description_multi_single
                QuestionTemplate.TYPE.gameStats -> R.string.question_description_game_stats
                // Standings questions reuse the phase-one description, the same text as
                // standingsEventPhaseOneDescription; the phase-two text is reachable only through
                // its property.
                QuestionTemplate.TYPE.standings -> R.string.standings_phase_one_description
                // The whole-number type.
                else -> R.string.question_description_int
            }
        )
    }
}
