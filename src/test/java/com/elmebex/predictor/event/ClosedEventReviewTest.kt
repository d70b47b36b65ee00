/*
 * Reviews events as the app's lists open them: fetches the event into EventHelper.currentEvent,
 * builds EventDetailHostActivity, taps a question row, then builds EventGamePagerHostActivity from
 * the intent that tap started. Each test then reads rows of the current page's RecyclerView,
 * comparing texts, tints and drawables by the resource ids they were loaded from. The tall h2000dp
 * screen gives room to lay out every row, since findViewHolderForAdapterPosition only finds bound
 * holders. open must run before page, row and the other helpers, which read the lateinit pager.
 */
package com.elmebex.predictor.event

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.playable.EventQuestionIntegerFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionSingleFragment
import com.elmebex.predictor.ui.event.playedorclosed.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Reviewing event 106 (closed, seeded with the results and player@'s answers to a question of every type but standings)
 * and 105 (played, not closed): opened as the event lists open an event, then its question pages.
 */
@Config(qualifiers = "h2000dp")
class ClosedEventReviewTest : AppTest() {

    private lateinit var pager: EventGamePagerHostActivity
    /**
     * Request count taken after login and before the event fetch, so dropping that many requests
     * leaves only the calls that opening the event makes.
     */
    private var loginRequests = 0

    /** The event lists fetch the event with EventHelper.getEventDetail and open its detail; there the user taps question [index]. */
    private fun open(eventId: Long, index: Int) {
        login()
        loginRequests = server.requests().size
        var done = false
        EventHelper.getEventDetail(eventId) { e, _ -> EventHelper.currentEvent = e; done = true }
        waitFor { done }
        val detail = Robolectric.buildActivity(EventDetailHostActivity::class.java).setup().get()
        waitFor { true }
        // The detail list's question rows start at position 1, so question index i is tapped at
        // position i + 1.
        detail.requireViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(index + 1)!!.itemView.performClick()
        // nextStartedActivity removes the intent the tap started and hands it to the pager.
        pager = Robolectric.buildActivity(EventGamePagerHostActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitFor { page()?.view != null }
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which by default
     * equals the position, so this finds the page currently shown.
     */
    private fun page(): Fragment? =
        pager.supportFragmentManager.findFragmentByTag("f${pager.requireViewById<ViewPager2>(R.id.pager).currentItem}")

    /**
     * Waits first so pending layout runs. Position 0 is the question header read by header, and
     * answer rows start at 1.
     */
    private fun row(position: Int): View {
        waitFor { true }
        return page()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(v: View, id: Int) = v.requireViewById<TextView>(id).text.toString()
    /**
     * Robolectric's shadow gives the resource id a drawable was created from; an empty image gives
     * null, so "no dot" compares as null.
     */
    private fun image(v: View, id: Int) = v.requireViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }
    private fun background(v: View, id: Int) = shadowOf(v.requireViewById<View>(id).background).createdFromResId
    private fun color(id: Int) = ContextCompat.getColor(RuntimeEnvironment.getApplication(), id)

    /** Tint of the [index]th answer button of a home/visitor row: green right answer, red wrong pick, none otherwise. */
    private fun button(row: View, index: Int) =
        row.requireViewById<ViewGroup>(R.id.buttons_container).getChildAt(index).requireViewById<View>(R.id.button).let {
            (it as TextView).text.toString() to it.backgroundTintList?.defaultColor
        }

    /** The question header shows the points earned, framed in the colour of the result. */
    private fun header(points: String, frame: Int) {
        // The header is always row 0 of the current page.
        assertEquals(points, text(row(0), R.id.points))
        assertEquals(frame, image(row(0), R.id.question_background))
    }

    /** The answer rows of a ranking question: title, dot, subtitle. */
    private fun ranking(rows: Int) = (1..rows).map { Triple(text(row(it), R.id.answer), image(row(it), R.id.ranking), text(row(it), R.id.answer_subtitle)) }

    /**
     * Sets each pager item in turn and records its fragment class. After login the only request is
     * the event fetch (query stripped), so every page renders from currentEvent; the next action
     * stays hidden on a closed event.
     */
    @Test
    fun pagesThroughAClosedEventWithOnlyTheEventFetched() {
        open(106, 0)
        val vp = pager.requireViewById<ViewPager2>(R.id.pager)
        val pages = (0 until vp.adapter!!.itemCount).map { vp.currentItem = it; waitFor { page()?.view != null }; page()!!.javaClass }
        assertEquals(listOf(ClosedEventQuestionSingleFragment::class.java, ClosedEventQuestionHomeVisitorsFragment::class.java,
            ClosedEventQuestionIntegerFragment::class.java, ClosedEventQuestionDecimalFragment::class.java, ClosedEventQuestionSpeedFragment::class.java,
            ClosedEventQuestionTimeFragment::class.java, ClosedEventQuestionHomeVisitorsWithResultsFragment::class.java,
            ClosedEventQuestionMultiselectFragment::class.java, ClosedEventQuestionGameStatsFragment::class.java,
            ClosedEventQuestionLineupFragment::class.java, ClosedEventQuestionLeaderboardFragment::class.java,
            ClosedEventQuestionMastermindFragment::class.java), pages)
        assertEquals(listOf("GET /api/v4/game/event"), server.requests().drop(loginRequests).map { it.substringBefore('?') })
        assertFalse(pager.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_next).isVisible)
    }

    @Test
    fun single() {
        open(106, 0)
        // A full answer shows 10 points in a green frame; only the right choice gets a green dot.
        header("10", R.drawable.background_domanda_evento_green_stroke)
        assertEquals(listOf("Inter" to R.drawable.pallino_green, "Pareggio" to null, "Juventus" to null),
            (1..3).map { text(row(it), R.id.answer) to image(row(it), R.id.ranking) })
    }

    @Test
    fun homeVisitors() {
        open(106, 1)
        // A partly right answer gives 5 points in yellow. Row 1 has the right answer picked, so
        // only green shows; in row 2 the right X is green and the wrong pick 2 is red.
        header("5", R.drawable.background_domanda_evento_yellow_stroke)
        val green = color(R.color.green)
        assertEquals(listOf("1" to green, "X" to null, "2" to null), (0..2).map { button(row(1), it) })
        assertEquals(listOf("1" to null, "X" to green, "2" to color(R.color.red_wrong_answer)), (0..2).map { button(row(2), it) })
    }

    @Test
    fun integer() {
        // Answer and result are both 3, so the field gets a green stroke and is not focusable,
        // being read only.
        open(106, 2)
        header("10", R.drawable.background_domanda_evento_green_stroke)
        assertEquals(listOf("3", "3"), listOf(text(row(1), R.id.your_value_tv), text(row(1), R.id.correct_value_tv)))
        assertEquals(R.drawable.background_grey_green_stroke, background(row(1), R.id.your_value_tv))
        assertFalse(row(1).requireViewById<View>(R.id.your_value_tv).isFocusable)
    }

    @Test
    fun decimal() {
        // An answer of 52,0 against 54,5 gets the yellow stroke of a near miss.
        open(106, 3)
        assertEquals(listOf("52", "0", "54", "5", "%"), listOf(R.id.your_precision_tv, R.id.your_scale_tv, R.id.correct_precision_tv,
            R.id.correct_scale_tv, R.id.your_uumm_tv).map { text(row(1), it) })
        assertEquals(R.drawable.background_grey_yellow_stroke, background(row(1), R.id.your_precision_tv))
    }

    @Test
    fun speed() {
        open(106, 4)
        // 95 km/h against 112,4 scores 0 in a red frame, and the scale field gets a red stroke.
        header("0", R.drawable.background_domanda_evento_red_stroke)
        assertEquals(listOf("95", "0", "112", "4", "km/h"), listOf(R.id.your_precision_tv, R.id.your_scale_tv, R.id.correct_precision_tv,
            R.id.correct_scale_tv, R.id.correct_uumm_tv).map { text(row(1), it) })
        assertEquals(R.drawable.background_grey_red_stroke, background(row(1), R.id.your_scale_tv))
    }

    @Test
    fun time() {
        open(106, 5)
        // min:sec: 22'00" answered, 23'00" the result
        assertEquals(listOf("22", "0", "23", "0"), listOf(R.id.your_value_field2, R.id.your_value_field3, R.id.correct_value_field2,
            R.id.correct_value_field3).map { text(row(1), it) })
        // The first time field is hidden, leaving only the two fields the comment above reads.
        assertEquals(View.GONE, row(1).requireViewById<View>(R.id.layout_your_field1).visibility)
        assertEquals(R.drawable.background_grey_yellow_stroke, background(row(1), R.id.your_value_field2))
    }

    @Test
    fun gameResults() {
        open(106, 6)
        val r = row(1)
        // the result 2-1 in the fields; my 2-0: home right, visitor wrong with my 0 beneath
        assertEquals(listOf("2", "1"), listOf(text(r, R.id.value_tv1), text(r, R.id.value_tv2)))
        // The home value was right, so no answer of the user's is shown beneath it.
        assertEquals(View.GONE, r.requireViewById<View>(R.id.my_result_tv1).visibility)
        assertEquals("0", text(r, R.id.my_result_tv2))
        assertEquals("1" to color(R.color.green), button(r, 0))
    }

    @Test
    fun multiSingle() {
        open(106, 7)
        // Row 1 was answered right, so only green shows. In row 2 the user's pick is red and the
        // right one green.
        assertEquals(listOf("Lautaro Martinez" to color(R.color.green), "Dusan Vlahovic" to null), (0..1).map { button(row(1), it) })
        assertEquals(listOf("Barella" to color(R.color.red_wrong_answer), "Locatelli" to color(R.color.green)), (0..1).map { button(row(2), it) })
    }

    @Test
    fun gameStats() {
        open(106, 8)
        // Values read per stat row: label, the two fields, then the results shown beneath them.
        val stats = row(1).requireViewById<ViewGroup>(R.id.buttons_container)
        // my values in the fields, the results beneath the wrong ones
        assertEquals(listOf(listOf("Tiri in porta", "6", "2", "", "3"), listOf("Possesso palla (%)", "50", "50", "54", "46")),
            (0..1).map { i -> listOf(R.id.text_center, R.id.value_tv1, R.id.value_tv2, R.id.my_result_tv1, R.id.my_result_tv2).map { text(stats.getChildAt(i), it) } })
        // In the first stat the home 6 was right (green), and the visitor 2 was wrong (red, with 3
        // beneath it).
        assertEquals(listOf(color(R.color.green), color(R.color.red_wrong_answer)),
            listOf(R.id.value_tv1, R.id.value_tv2).map { stats.getChildAt(0).requireViewById<TextView>(it).currentTextColor })
    }

    @Test
    fun lineup() {
        // The correct answers show first, each with its verdict. The my-answers button swaps the
        // third name for the user's pick and keeps its red dot.
        open(106, 9)
        assertEquals(listOf(Triple("Sommer", R.drawable.pallino_green, "Risposta corretta!"), Triple("Barella", R.drawable.pallino_green, "Risposta corretta!"),
            Triple("Lautaro Martinez", R.drawable.pallino_red, "Risposta errata")), ranking(3))
        row(0).requireViewById<View>(R.id.button_my_answers).performClick()
        assertEquals(listOf("Sommer" to R.drawable.pallino_green, "Barella" to R.drawable.pallino_green, "Frattesi" to R.drawable.pallino_red),
            ranking(3).map { it.first to it.second })
        // Back on the correct answers, each row's verdict shows again.
        row(0).requireViewById<View>(R.id.button_correct_answers).performClick()
        // Switching back must restore each subtitle's visibility and text.
        assertEquals(View.VISIBLE, row(1).requireViewById<View>(R.id.answer_subtitle).visibility)
        assertEquals("Risposta corretta!", text(row(1), R.id.answer_subtitle))
    }

    @Test
    fun leaderboard() {
        // Only the first place matches, so just it is green; the user's order keeps the same dots
        // by position.
        open(106, 10)
        // the standing Inter, Milan, Juventus against my Inter, Juventus, Milan
        assertEquals(listOf("Inter" to R.drawable.pallino_green, "Milan" to R.drawable.pallino_red, "Juventus" to R.drawable.pallino_red),
            ranking(3).map { it.first to it.second })
        row(0).requireViewById<View>(R.id.button_my_answers).performClick()
        assertEquals(listOf("Inter" to R.drawable.pallino_green, "Juventus" to R.drawable.pallino_red, "Milan" to R.drawable.pallino_red),
            ranking(3).map { it.first to it.second })
    }

    @Test
    fun mastermind() {
        // One of two matches; the second row's subtitle carries the verdict text.
        open(106, 11)
        assertEquals(listOf("Lautaro Martinez" to R.drawable.pallino_green, "Vlahovic" to R.drawable.pallino_red), ranking(2).map { it.first to it.second })
        assertEquals("Wrong answer", text(row(2), R.id.answer_subtitle))
        row(0).requireViewById<View>(R.id.button_my_answers).performClick()
        assertEquals(listOf("Lautaro Martinez" to R.drawable.pallino_green, "Thuram" to R.drawable.pallino_red), ranking(2).map { it.first to it.second })
    }

    @Test
    fun aPlayedEventShowsMyAnswersWithoutEditing() {
        // Event 105 is played but not closed, so it opens on the playable single question page.
        // Tapping row 3 marks that row as selected and sets the question's userPredictionValue,
        // yet currentPrediction stays empty.
        open(105, 0)
        assertEquals(EventQuestionSingleFragment::class.java, page()!!.javaClass)
        row(3).performClick()
        assertEquals(listOf(R.drawable.background_risposta_selezionata, null, null),
            (1..3).map { row(it).background?.let { b -> shadowOf(b).createdFromResId } })
        assertEquals("Napoli", EventHelper.currentEvent!!.questionsSet[0].singleSelectionFromListQuestion!!.userPredictionValue!!.title)
        assertEquals(0, EventHelper.currentPrediction!!.size)
        pager.requireViewById<ViewPager2>(R.id.pager).currentItem = 1
        waitFor { page()?.view != null }
        assertEquals(EventQuestionIntegerFragment::class.java, page()!!.javaClass)
        // The integer page shows the stored answer 3 in a field that is not focusable, and the
        // next action is absent or hidden.
        assertEquals("3", text(row(1), R.id.value_tv))
        assertFalse(row(1).requireViewById<View>(R.id.value_tv).isFocusable)
        assertNull(pager.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_next)?.takeIf { it.isVisible })
    }
}
