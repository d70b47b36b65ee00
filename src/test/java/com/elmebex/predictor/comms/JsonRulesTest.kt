package com.elmebex.predictor.comms

import com.elmebex.library.utils.OIGeoNamesHelper
import com.elmebex.library.utils.comms.ServiceGenerator
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.comms.model.new_.BaseChoiceWithPoints
import com.elmebex.predictor.comms.model.new_.EventTemplateWrapper
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.QuestionTemplate.TYPE
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.Date

/** The JSON rules the app relies on, through the Gson the app's services are built with (AppServiceGenerator). */
class JsonRulesTest : AppTest() {

    /** The Retrofit instance behind a service of createService: the service proxy's handler holds it. */
    private fun retrofitOf(service: Any): Retrofit = Proxy.getInvocationHandler(service).let { handler ->
        handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as Retrofit
    }

    /**
     * Asks the Retrofit for a Date body converter, so the Gson's registered Date deserializer
     * reads the text. The json argument is raw, so quoted text arrives as a JSON string and bare
     * digits as a number.
     */
    private fun readDate(service: Any, json: String): Date? = retrofitOf(service)
        .responseBodyConverter<Date>(Date::class.java, arrayOf()).convert(json.toResponseBody("application/json".toMediaType()))

    /**
     * Parses an ISO instant with Z, so the expected values do not depend on the JVM's default
     * zone.
     */
    private fun utc(text: String) = Date.from(Instant.parse(text))

    /**
     * Worked cases: 1700000000000 is read as epoch millis; 11:15:30+01:00 equals 10:15:30Z; a time
     * with no zone, with either T or a space, is taken as UTC; a bare date is midnight UTC. A
     * minutes-only time, 30 February, a word and a boolean all read as null rather than throwing.
     */
    @Test
    fun `dates read as epoch millis or whole ISO texts, UTC unless zoned, anything else as null`() {
        // The app's services (AppServiceGenerator) and the library's (ServiceGenerator) each have an OIDateTypeDeserializer.
        val library = ServiceGenerator.createService(OIGeoNamesHelper.OIGeoNamesCalls::class.java, server.url(), false)
        // Both the app's client and the library's geonames service must give identical results.
        for (service in listOf<Any>(CommsHelper.client, library)) {
            assertEquals(Date(1_700_000_000_000), readDate(service, "1700000000000"))
            assertEquals(utc("2024-03-01T10:15:30.250Z"), readDate(service, "\"2024-03-01T10:15:30.250Z\""))
            assertEquals(utc("2024-03-01T10:15:30Z"), readDate(service, "\"2024-03-01T11:15:30+01:00\""))
            assertEquals(utc("2024-03-01T10:15:30Z"), readDate(service, "\"2024-03-01T10:15:30\""))
            assertEquals(utc("2024-03-01T10:15:30Z"), readDate(service, "\"2024-03-01 10:15:30\""))
            assertEquals(utc("2024-03-01T00:00:00Z"), readDate(service, "\"2024-03-01\""))
            assertNull(readDate(service, "\"2024-03-01T10:15\""))
            assertNull(readDate(service, "\"2024-02-30\""))
            assertNull(readDate(service, "\"tomorrow\""))
            assertNull(readDate(service, "true"))
        }
    }

    /** A sign, per type, that its sub-question was read from the server's JSON. */
    private val readSign: Map<TYPE, (QuestionTemplate) -> Any?> = mapOf(
        TYPE.single to { it.singleSelectionFromListQuestion?.choices?.getOrNull(2)?.title },
        TYPE.homeVisitors to { it.homeVisitorQuestion?.choices?.get(0)?.possibleChoices?.getOrNull(1)?.title },
        TYPE.int_ to { it.integerQuestion?.correctAnswer },
        TYPE.decimal to { it.decimalQuestion?.uumm },
        TYPE.speed to { it.speedQuestion?.scale },
        TYPE.time to { it.timeQuestion?.format },
        TYPE.gameResults to { it.homeVisitorWithResultsQuestion?.choices?.get(0)?.correctHomeValue },
        TYPE.multiSingle to { it.multipleSingleChoiceQuestion?.getChoices()?.get(0)?.possibleChoices?.getOrNull(1) },
        TYPE.gameStats to { it.gameStatisticsQuestion?.choices?.get(0)?.type },
        TYPE.lineup to { it.startingLineupQuestion?.numberOfChoices },
        TYPE.leaderboard to { it.leaderboardQuestion?.correctAnswer?.getOrNull(1) },
        TYPE.mastermind to { it.mastermindQuestion?.choices?.getOrNull(2) },
        TYPE.standings to { it.standingsQuestion?.legend?.getOrNull(1) },
    )

    /** Answers a question as its screen would. */
    private fun answer(q: QuestionTemplate) {
        // Numeric types share 12.5f and list types take their first few choices. Standings takes
        // the first numberOfChoices choices with descending points, so three choices get 40, 39
        // and 38. The per-row types set a value on every row.
        when (q.type) {
            TYPE.int_, TYPE.decimal, TYPE.speed, TYPE.time -> q.setPredictionValue(12.5f)
            TYPE.single -> q.setPredictionValue(q.singleSelectionFromListQuestion!!.choices!![2])
            TYPE.leaderboard -> q.setPredictionValue(ArrayList(q.leaderboardQuestion!!.choices!!.take(3)))
            TYPE.mastermind -> q.setPredictionValue(ArrayList(q.mastermindQuestion!!.choices!!.take(2)))
            TYPE.lineup -> q.setPredictionValue(ArrayList(q.startingLineupQuestion!!.choices!!.take(3)))
            TYPE.standings -> q.standingsQuestion!!.userPredictionValue =
                q.standingsQuestion!!.run { ArrayList(choices!!.take(numberOfChoices!!).mapIndexed { i, c -> BaseChoiceWithPoints(c).apply { points = 40 - i } }) }
            TYPE.homeVisitors -> q.homeVisitorQuestion!!.choices!!.forEach { it.userPredictionValue = it.possibleChoices!![1] }
            TYPE.gameResults -> q.homeVisitorWithResultsQuestion!!.choices!!.forEach {
                it.userPredictionValue = it.possibleChoices!![0]; it.userPredictionHomeValue = 2f; it.userPredictionVisitorValue = 1f
            }
            TYPE.multiSingle -> q.multipleSingleChoiceQuestion!!.getChoices()!!.forEach { it.userPredictionValue = it.possibleChoices!![1] }
            TYPE.gameStats -> q.gameStatisticsQuestion!!.choices!!.forEach { it.userPredictionHomeValue = 55; it.userPredictionVisitorValue = 45 }
        }
    }

    /**
     * Collects every object key at any depth, flattening arrays, so a banned key nested inside
     * choices is still caught.
     */
    private fun keys(e: JsonElement): List<String> = when {
        e.isJsonObject -> e.asJsonObject.entrySet().flatMap { listOf(it.key) + keys(it.value) }
        e.isJsonArray -> e.asJsonArray.flatMap { keys(it) }
        else -> emptyList()
    }

    /**
     * Questions from events 106 and 103 are pooled; single throws unless exactly one question of
     * each type is present across both. A non-null readSign shows the sub-question was parsed.
     */
    @Test
    fun `question templates of every type read from the server and are sent with ids and answers only`() {
        login()
        val questions = listOf(106L, 103L).flatMap { CommsHelper.client.getEventDetail(it, null, null, null).execute().body()!!.questionsSet.toList() }
        for ((type, sign) in readSign) {
            val q = questions.single { it.type == type }
            assertNotNull("$type read", sign(q))
            answer(q)
            assertTrue("$type answered", q.isCompleted)

            // The body of sendEventPredictions, written by the app's Gson (QuestionTemplateSerializer).
            val body = Buffer().also {
                // The Retrofit's request body converter writes the wrapper into an okio Buffer,
                // giving the exact JSON text the request would carry for event 106.
                retrofitOf(CommsHelper.client).requestBodyConverter<EventTemplateWrapper>(EventTemplateWrapper::class.java, arrayOf(), arrayOf())
                    .convert(EventTemplateWrapper(106, arrayListOf(q)))!!.writeTo(it)
            }.readUtf8()
            val sent = JsonParser.parseString(body).asJsonObject["questions_set"].asJsonArray[0].asJsonObject
            assertEquals(q.id, sent["id"].asInt)
            // The expected type is Gson's own encoding of the enum constant, so it follows
            // whatever name Gson gives that constant.
            assertEquals(JsonParser.parseString(com.google.gson.Gson().toJson(type)), sent["type"])
            // single requires exactly one object-valued field in the sent question: the
            // sub-question.
            val sub = sent.entrySet().single { it.value.isJsonObject }.value.asJsonObject
            val sentKeys = keys(sub)
            assertTrue("$type: $sub", sentKeys.any { it.startsWith("user_prediction") })
            // Texts, points, flags, correct answers and choice lists must be absent at every depth
            // of the sent question, not only at its top level.
            for (gone in listOf("question", "max_points", "pro", "unlocked", "correct_answer", "correct_home_value", "possible_choices", "legend", "number_of_choices"))
                assertFalse("$type sends $gone: $sent", gone in keys(sent))
            // Only the four per-row types send a choices field, which carries each row's
            // prediction; every other type must send none.
            assertEquals("$type: $sub", type in setOf(TYPE.homeVisitors, TYPE.gameResults, TYPE.multiSingle, TYPE.gameStats), sub.has("choices"))
            // The question on screen keeps its texts.
            assertNotNull(q.question)
            assertNotNull(sign(q))
        }
    }
}
