package com.elmebex.predictor.comms.serialize

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import java.lang.reflect.Type

/**
 * Writes a question of a prediction (EventTemplateWrapper.questions_set) with only what the server
 * needs: a copy of the question is cleared (QuestionTemplate.clear) and written, so the question
 * on screen keeps its texts. Reading QuestionTemplate is left to Gson.
 *
 * The JSON keeps "id", "type", "points" and "color" when set, and the sub-question named after the
 * type (e.g. "integer_question" for int_, "home_visitor_question" for home_visitors) without
 * texts, icons, possible choices and correct answers. What remains are ids and the user's values:
 * - int_/decimal/speed/time: {"user_prediction_value": 12.5} (decimal/speed also "uumm", "scale";
 *   time also "format")
 * - single: {"user_prediction_value": {"id": 3, ...}}
 * - leaderboard/mastermind/lineup: {"user_prediction_value": [{"id": 3, ...}, ...]} in order
 * - standings: {"user_prediction_value": [{"id": 3, "points": 40, ...}, ...]} in order
 * - home_visitors, multi_single: {"id": 7, "choices": [{"id": 1, "user_prediction_value": {"id": 2, ...}}, ...]}
 * - game_results: {"choices": [{"id": 1, "user_prediction_value": {"id": 2, ...},
 *   "user_prediction_home_value": 2.0, "user_prediction_visitor_value": 1.0}, ...]}
 * - game_stats: {"id": 7, "choices": [{"id": 1, "user_prediction_home_value": 55,
 *   "user_prediction_visitor_value": 45}, ...]}
 * Null values are left out.
 */
class QuestionTemplateSerializer : JsonSerializer<QuestionTemplate> {

    // Without this serializer registered, so it does not call itself.
    private val gson = Gson()

    override fun serialize(src: QuestionTemplate, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val copy = gson.fromJson(gson.toJsonTree(src), QuestionTemplate::class.java)
        copy.clear()
        return gson.toJsonTree(copy)
    }
}
