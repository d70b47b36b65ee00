/*
 * Holds one prediction question as Gson reads it from JSON. The template has a type tag and one
 * nullable payload field for each kind of question, and the type decides which payload is in use.
 * Every query and setter switches on the type and hands off to the matching payload. When that
 * payload is null, or the type has no such notion, it falls back to false or 0. Equality looks
 * only at the id, and clear wipes the display fields plus the active payload.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName
import com.elmebex.predictor.utils.COLOR

/**
 * Some payload classes serve more than one key: decimal and speed both use DecimalQuestion, and
 * leaderboard, mastermind and starting lineup all use LeaderboardQuestion.
 */
data class QuestionTemplate(
    var id: Int,
    var question: String?,
    var type: TYPE,
    @SerializedName("integer_question") var integerQuestion: SingleValueQuestion?,
    @SerializedName("decimal_question") var decimalQuestion: DecimalQuestion?,
    @SerializedName("speed_question") var speedQuestion: DecimalQuestion?,
    @SerializedName("time_question") var timeQuestion: TimeQuestion?,
    @SerializedName("home_visitor_question") var homeVisitorQuestion: HomeVisitorsQuestion?,
    @SerializedName("home_visitor_with_results_question") var homeVisitorWithResultsQuestion: HomeVisitorWithResultsQuestion?,
    @SerializedName("single_selection_from_list_question") var singleSelectionFromListQuestion: SingleSelectionFromListQuestion?,
    @SerializedName("leaderboard_question") var leaderboardQuestion: LeaderboardQuestion?,
    @SerializedName("mastermind_question") var mastermindQuestion: LeaderboardQuestion?,
    @SerializedName("starting_lineup_question") var startingLineupQuestion: LeaderboardQuestion?,
    @SerializedName("multiple_single_choice_question") var multipleSingleChoiceQuestion: MultiSelectSelectionQuestion?,
    @SerializedName("game_statistics_question") var gameStatisticsQuestion: GameStatisticsQuestion?,
    @SerializedName("standings_question") var standingsQuestion: StandingsQuestion?,
    @SerializedName("max_points") var maxPoints: Int?,
    var points: Int?,
    var color: COLOR?,
    var unlocked: Boolean? = false,
    var pro: Boolean? = false
) {
    enum class TYPE {
        single, leaderboard, mastermind, @SerializedName("home_visitors") homeVisitors, int_, decimal, speed, time, lineup, @SerializedName("game_results") gameResults, @SerializedName("multi_single") multiSingle, @SerializedName("game_stats") gameStats, standings
    }

    override fun toString(): String {
        // %b prints false for a null Boolean, so a cleared template shows unlocked=false pro=false
        // rather than null.
        return String.format("id=%d type=%s unlocked=%b pro=%b, question=%s", id, type.name, unlocked, pro, question)
    }

    /**
     * Only id is compared, so a cleared or answered template equals a fresh one with the same id.
     * A set or map keyed by templates therefore keeps one entry per id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as QuestionTemplate
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Returning the id keeps hashing consistent with equals, which also looks only at id.
        return id
    }

    /**
     * Scalar types count as complete once a value is stored, and compound types ask their payload.
     * A null payload yields false. This when is an expression with no else, so a new TYPE constant
     * will not compile until it is handled here.
     */
    val isCompleted: Boolean get() {
        return when (type) {
            TYPE.int_ -> integerQuestion?.userPredictionValue != null
            TYPE.decimal -> decimalQuestion?.userPredictionValue != null
            TYPE.speed -> speedQuestion?.userPredictionValue != null
            TYPE.time -> timeQuestion?.userPredictionValue != null
            TYPE.single -> singleSelectionFromListQuestion?.userPredictionValue != null
            TYPE.leaderboard ->  leaderboardQuestion?.isCompleted() ?: false
            TYPE.lineup -> startingLineupQuestion?.isCompleted() ?: false
            TYPE.mastermind -> mastermindQuestion?.isCompleted() ?: false
            TYPE.homeVisitors -> homeVisitorQuestion?.isCompleted() ?: false
            TYPE.multiSingle -> multipleSingleChoiceQuestion?.isCompleted() ?: false
            TYPE.gameStats -> gameStatisticsQuestion?.isCompleted() ?: false
            TYPE.gameResults -> homeVisitorWithResultsQuestion?.isCompleted() ?: false
            // Standings needs both phases done. If the payload is null, the first operand is
            // already false.
            TYPE.standings -> (standingsQuestion?.isPhaseOneCompleted()?:false) && (standingsQuestion?.isPhaseTwoCompleted()?:false)
        }
    }

    /**
     * Only list-style types report a count of choices; every other type gets 0.
     */
    val numberOfChoices: Int get() {
        return when(type) {
            TYPE.leaderboard -> leaderboardQuestion?.numberOfChoices ?: 0
            TYPE.mastermind -> mastermindQuestion?.numberOfChoices ?: 0
            TYPE.lineup -> startingLineupQuestion?.numberOfChoices ?: 0
            TYPE.multiSingle -> multipleSingleChoiceQuestion?.getNumberOfChoices() ?: 0
            TYPE.standings -> standingsQuestion?.numberOfChoices ?: 0
            else -> 0
        }
    }

    /**
     * Every type goes to its own payload, and a missing payload gives 0.
     */
    val choicesSize: Int get() {
        return when(type) {
            TYPE.leaderboard -> leaderboardQuestion?.getChoicesSize() ?: 0
            TYPE.mastermind -> mastermindQuestion?.getChoicesSize() ?: 0
            TYPE.lineup -> startingLineupQuestion?.getChoicesSize() ?: 0
            TYPE.multiSingle -> multipleSingleChoiceQuestion?.getChoicesSize() ?: 0
            TYPE.standings -> standingsQuestion?.getChoicesSize() ?: 0
            TYPE.single -> singleSelectionFromListQuestion?.getChoicesSize() ?: 0
            TYPE.homeVisitors -> homeVisitorQuestion?.getChoicesSize() ?: 0
            TYPE.gameStats -> gameStatisticsQuestion?.getChoicesSize() ?: 0
            TYPE.gameResults -> homeVisitorWithResultsQuestion?.getChoicesSize() ?: 0
            TYPE.int_ -> integerQuestion?.getChoicesSize() ?: 0
            TYPE.decimal -> decimalQuestion?.getChoicesSize() ?: 0
            TYPE.speed -> speedQuestion?.getChoicesSize() ?: 0
            TYPE.time -> timeQuestion?.getChoicesSize() ?: 0
        }
    }

    /**
     * Numeric answers all arrive as Float, even for int_, and are stored unchanged. If the active
     * payload is null, the call does nothing and reports nothing.
     */
    fun setPredictionValue(value: Float) {
        when (type) {
            // single-selection questions hold a choice, not a number: nothing is set
            TYPE.single -> singleSelectionFromListQuestion?.userPredictionValue ?: this
            TYPE.int_ -> integerQuestion?.userPredictionValue = value
            TYPE.decimal -> decimalQuestion?.userPredictionValue = value
            TYPE.speed -> speedQuestion?.userPredictionValue = value
            TYPE.time -> timeQuestion?.userPredictionValue = value
            else -> {}
        }
    }

    /**
     * Only single accepts a choice object; other types ignore the call.
     */
    fun setPredictionValue(response: BaseChoice) {
        when (type) {
            TYPE.single -> singleSelectionFromListQuestion?.userPredictionValue = response
            else -> {}
        }
    }

    /**
     * Because of erasure, the casts check only that the argument is an ArrayList. A wrong element
     * type fails later, when the list is read. Standings expects BaseChoiceWithPoints elements.
     */
    fun setPredictionValue(choices: ArrayList<*>) {
        when (type) {
            TYPE.leaderboard -> leaderboardQuestion?.userPredictionValue = choices as ArrayList<BaseChoice>
            TYPE.mastermind -> mastermindQuestion?.userPredictionValue = choices as ArrayList<BaseChoice>
            TYPE.lineup -> startingLineupQuestion?.userPredictionValue = choices as ArrayList<BaseChoice>
            TYPE.multiSingle -> startingLineupQuestion?.userPredictionValue = choices as ArrayList<BaseChoice>
            TYPE.standings -> standingsQuestion?.userPredictionValue = choices as ArrayList<BaseChoiceWithPoints>
            else -> {}
        }
    }

    /**
     * Single compares its stored choice with BaseChoice equality. List types test membership with
     * contains, where == true maps a missing list to false. Every other type returns false.
     */
    fun isResponseSelected(response: BaseChoice): Boolean {
        when (type) {
            TYPE.single -> return singleSelectionFromListQuestion?.userPredictionValue == response
            TYPE.leaderboard -> return leaderboardQuestion?.userPredictionValue?.contains(response) == true
            TYPE.lineup -> return startingLineupQuestion?.userPredictionValue?.contains(response) == true
            TYPE.mastermind -> return mastermindQuestion?.userPredictionValue?.contains(response) == true
            TYPE.standings -> return standingsQuestion?.userPredictionValue?.contains(response) == true
            else -> {}
        }
        return false
    }

    /**
     * id, type, points and color survive. Only the payload chosen by type is cleared, and the
     * other payload fields keep their data.
     */
    internal fun clear() {
        question = null
        pro = null
        unlocked = null
        maxPoints = null
        when (type) {
            TYPE.int_ -> integerQuestion?.clear()
            TYPE.decimal -> decimalQuestion?.clear()
            TYPE.speed -> speedQuestion?.clear()
            TYPE.time -> timeQuestion?.clear()
            TYPE.single -> singleSelectionFromListQuestion?.clear()
            TYPE.leaderboard ->  leaderboardQuestion?.clear()
            TYPE.lineup -> startingLineupQuestion?.clear()
            TYPE.mastermind -> mastermindQuestion?.clear()
            TYPE.homeVisitors -> homeVisitorQuestion?.clear()
            TYPE.multiSingle -> multipleSingleChoiceQuestion?.clear()
            TYPE.gameStats -> gameStatisticsQuestion?.clear()
            TYPE.gameResults -> homeVisitorWithResultsQuestion?.clear()
            TYPE.standings -> standingsQuestion?.clear()
        }
    }
}
