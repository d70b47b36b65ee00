/*
 * Wraps the Retrofit calls for the event list, event detail, purchase and prediction upload, and
 * turns each reply into exactly one callback call carrying either a result or a ResponseError. The
 * object also keeps shared, process-wide state: the event being played (currentEvent) and the list
 * of answered questions (currentPrediction). The setPrediction variants write the answer into the
 * question object and then record it through insertPrediction. resetPrediction must run first,
 * because recording does nothing while the list is null. sendPrediction then posts that list, and
 * isEventCompleted checks it against the event's unlocked questions.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.EventDetail
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.BaseChoiceWithPoints
import com.elmebex.predictor.comms.model.new_.EventTemplateWrapper
import com.elmebex.predictor.comms.model.new_.HomeVisitorChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.SingleSelectionChoice
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object EventHelper {
    val TAG: String = EventHelper::class.java.simpleName
    /**
     * Read by sendPrediction for the event id and by isEventCompleted, but never assigned here, so
     * callers must set it before playing.
     */
    var currentEvent: EventDetail? = null
    /**
     * Null until resetPrediction runs, and then holds at most one entry per question id, ordered
     * by when each was last answered.
     */
    var currentPrediction: ArrayList<QuestionTemplate>? = null

    var moveToThirdTab = false

    fun getEvents(mode: REQUEST_MODE,
                  page: Int = 1,
                  predictorId: Long? = null,
                  id: Long? = null,
                  callback: (List<Event>, ResponseError?) -> Unit){

        val response = CommsHelper.client.getEvents(mode.getRequestParam(), page, predictorId, id)
                response.enqueue(object: Callback<List<Event>> {
                    override fun onResponse(call: Call<List<Event>>, response: Response<List<Event>>) {
                        // Only exactly 200 counts as success, so any other code, including other
                        // 2xx codes, goes through ResponseError.newInstance.
                        if (response.code() == 200) {
                            val events = response.body()
                            if (events != null) {
                                callback(events, null)
                            }

                            // A 200 with no body is reported as a generic error with the localized
                            // connection message, so the caller is still called back once.
                            if (events == null) {
                                callback(emptyList(),
                                        ResponseError(
                                                ResponseError.GENERIC_ERROR_CODE,
                                                OIApplication.context.getString(R.string.problemi_temporanei_di_collegamento)
                                        )
                                )
                            }
                        } else {
                            val error = ResponseError.newInstance(response)
                            Log.d(HomeHelper.TAG, error.toFullErrorString())
                            callback(emptyList(), error)
                        }
                    }

                    override fun onFailure(call: Call<List<Event>>, t: Throwable) {
                        // Covers network and conversion failures, and falls back to toString when
                        // the throwable has no message.
                        val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())

                        Log.e(TAG, error.toFullErrorString())
                        callback(emptyList(), error)
                    }
                })
    }

    /**
     * Unlike getEvents, mode is passed as a raw String and sent to the client as given.
     */
    fun getEventDetail(eventId: Long,
                       predictorId: Long? = null,
                       id: Long? = null,
                       mode: String? = null,
                       callback: (EventDetail?, ResponseError?) -> Unit){

        val response = CommsHelper.client.getEventDetail(eventId, predictorId, id, mode)
        response.enqueue(object: Callback<EventDetail> {
            override fun onResponse(call: Call<EventDetail>, response: Response<EventDetail>) {
                if (response.code() == 200) {
                    val events = response.body()
                    if (events != null) {
                        callback(events, null)
                    }

                    if (events == null) {
                        callback(null,
                                ResponseError(
                                        ResponseError.GENERIC_ERROR_CODE,
                                        OIApplication.context.getString(R.string.problemi_temporanei_di_collegamento)
                                )
                        )
                    }
                } else {
                    val error = ResponseError.newInstance(response)
                    Log.d(HomeHelper.TAG, error.toFullErrorString())
                    callback(null, error)
                }
            }

            override fun onFailure(call: Call<EventDetail>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())

                Log.e(TAG, error.toFullErrorString())
                callback(null, error)
            }
        })
    }

    /**
     * Convenience overload that requests the detail by event.id.
     */
    fun getEventDetail(event: Event,
                       predictorId: Long? = null,
                       id: Long? = null,
                       mode: String? = null,
                       callback: (EventDetail?, ResponseError?) -> Unit){

        getEventDetail(event.id, predictorId, id, mode, callback)
    }

    fun resetPrediction(event: Event? = currentEvent) {
        // Replaces any earlier list with a new empty one, dropping all previous answers for every
        // event.
        currentPrediction = ArrayList()
    }

    /**
     * Each setPrediction overload is chosen by the static type of its argument, stores the value
     * on the question, and then records the question.
     */
    fun setPrediction(question: QuestionTemplate, response: BaseChoice){
        question.setPredictionValue(response)
        insertPrediction(question)
    }

    fun setPrediction(question: QuestionTemplate, response: BaseChoiceWithPoints){
        question.setPredictionValue(response)
        insertPrediction(question)
    }

    fun setPrediction(question: QuestionTemplate, value: Float){
        question.setPredictionValue(value)
        insertPrediction(question)
    }

    fun setPredictions(question: QuestionTemplate, choices: ArrayList<BaseChoice>){
        question.setPredictionValue(choices)
        insertPrediction(question)
    }

    fun setPredictionsWithPoints(question: QuestionTemplate, choices: List<BaseChoiceWithPoints>){
        // Copies the choices into a new ArrayList, so the ArrayList overload of setPredictionValue
        // applies and later changes to the caller's list do not reach the stored one.
        question.setPredictionValue(ArrayList<BaseChoiceWithPoints>().apply {
            addAll(choices)
        })
        insertPrediction(question)
    }

    fun setMultiSingleSelectionPrediction(question: QuestionTemplate, singleSelectionChoice: SingleSelectionChoice, baseChoice: BaseChoice){
        // The answer lives on the sub-choice object, so the question changes indirectly and is
        // then recorded again.
        singleSelectionChoice.userPredictionValue = baseChoice
        insertPrediction(question)
    }

    fun setHomeVisitorsPrediction(question: QuestionTemplate, hvChoice: HomeVisitorChoice, baseChoice: BaseChoice){
        hvChoice.userPredictionValue = baseChoice
        insertPrediction(question)
    }

    /**
     * Expects the caller to have already updated the question's statistics, and only records the
     * question.
     */
    fun setGameStatsPrediction(question: QuestionTemplate){
        insertPrediction(question)
    }

    private fun insertPrediction(question: QuestionTemplate){
        // Matching is by id rather than equality, so an earlier copy of the same question is
        // replaced. For example, answering q1, q2 and then q1 again gives [q2, q1].
        currentPrediction?.find { it.id == question.id }?.let {
            currentPrediction?.remove(it)
        }
        // Does nothing while currentPrediction is null.
        currentPrediction?.add(question)
    }

    fun isQuestionCompleted(question: QuestionTemplate): Boolean{
        return question.isCompleted
    }

    fun purchase(event: EventDetail, callback: (Event?, ResponseError?) -> Unit){
        CommsHelper.client.purchaseEvent(event.id).enqueue(object: Callback<Event> {
            override fun onResponse(call: Call<Event>, response: Response<Event>) {
                // Unlike the other calls, an empty 200 body is reported with code 200 and a fixed
                // English message.
                if (response.code() == 200) {
                    val event = response.body()
                    if (event != null) {
                        callback(event, null)
                    }

                    if (event == null) {
                        callback(null,
                                ResponseError(
                                        response.code(),
                                        "Unknown error"
                                )
                        )
                    }
                } else {
                    val error = ResponseError.newInstance(response)
                    Log.d(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            }

            override fun onFailure(call: Call<Event>, t: Throwable) {
                val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())

                Log.e(TAG, error.toFullErrorString())
                callback(null, error)
            }
        })
    }

    fun isLast(question: QuestionTemplate): Boolean{
        // Compares against the most recently answered question, not the last question of the
        // event. A null list gives false, while an empty list makes last() throw.
        return currentPrediction?.last() == question
    }

    fun sendPrediction(callback: (EventDetail?, ResponseError?) -> Unit){
        // When the list is null, no request is made and the callback is never invoked.
        currentPrediction?.let {
            // The body pairs the current event id, or -1 when there is no current event, with the
            // recorded questions.
            CommsHelper.client.sendEventPredictions(EventTemplateWrapper(
                currentEvent?.id ?: -1,
                it
            )).enqueue(object : Callback<EventDetail> {
                override fun onResponse(call: Call<EventDetail>, response: Response<EventDetail>) {
                        when(response.code()){
                            200 -> {
                                val events = response.body()
                                if (events != null) {
                                    callback(events, null)
                                }

                                if (events == null) {
                                    callback(null,
                                        ResponseError(
                                            ResponseError.GENERIC_ERROR_CODE,
                                            OIApplication.context.getString(R.string.problemi_temporanei_di_collegamento)
                                        )
                                    )
                                }
                            }
                            // A conflict is mapped to the localized "event already played" message
                            // rather than to the server's error body.
                            409 -> {
                                callback(null, ResponseError(
                                    ResponseError.GENERIC_ERROR_CODE,
                                    OIApplication.context.getString(R.string.evento_già_giocato)
                                ))
                            }
                            else -> {
                                val error = ResponseError.newInstance(response)
                                Log.d(HomeHelper.TAG, error.toFullErrorString())
                                callback(null, error)
                            }
                        }
                }

                override fun onFailure(call: Call<EventDetail>, t: Throwable) {
                    val error = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())

                    Log.e(TAG, error.toFullErrorString())
                    callback(null, error)
                }
            })
        } // Nullable prediction won't be send
    }

    fun isResponsePresent(question: QuestionTemplate): Boolean{
        // Uses the question's equals rather than its id, and returns false while no list exists.
        return currentPrediction?.contains(question)?: false
    }

    /**
     * All three conditions must hold. First, the number of recorded answers must equal the number
     * of unlocked questions: for 10 questions where 3 have unlocked false or null, 7 answers are
     * needed, and a missing event or question set yields -2, which never matches. Second, the
     * event must be PLAYABLE. Third, every recorded answer must be complete. Only counts are
     * compared, so the answers are not checked against the unlocked questions themselves.
     */
    fun isEventCompleted(): Boolean{
        // Only unlocked questions need an answer
        return currentPrediction?.size ==
                (currentEvent?.questionsSet?.let { questions -> questions.size - questions.count { it.unlocked != true } } ?: -2) &&
                currentEvent?.status == Event.STATUS.PLAYABLE &&
                currentPrediction?.all { it.isCompleted} == true
    }
}
