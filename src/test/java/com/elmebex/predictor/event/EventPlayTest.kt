/*
 * Drives whole play sessions. open loads an event through EventHelper.getEventDetail into
 * EventHelper.currentEvent and builds the detail activity. play taps a question row and builds the
 * pager from the intent that tap started. The row, tap, button, type and drag helpers then act on
 * the current page's list. Answers are read from EventHelper.currentPrediction through values,
 * which reduces each question type to ids and numbers. A send goes through the toolbar's
 * action_next item and a confirm dialog, and the event is then fetched again to compare what was
 * stored.
 */
package com.elmebex.predictor.event

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.EventDetail
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.QuestionTemplate.TYPE
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Answering an event's questions of every type through their pages, and sending them. */
class EventPlayTest : AppTest() {

    /** What the user answered, per type, as the app keeps it (currentPrediction) or reads it back (played event). */
    private fun values(q: QuestionTemplate): Any? = when (q.type) {
        // Single choice gives the id of the chosen option, or null while nothing is chosen.
        TYPE.single -> q.singleSelectionFromListQuestion?.userPredictionValue?.id
        TYPE.homeVisitors -> q.homeVisitorQuestion?.choices?.map { it.userPredictionValue?.id }
        // Gives one triple per match: the chosen id, then the home and visitor scores; for
        // example, [1, 2f, 1f] for choice 1 with 2 and 1 typed.
        TYPE.gameResults -> q.homeVisitorWithResultsQuestion?.choices?.map { listOf(it.userPredictionValue?.id, it.userPredictionHomeValue, it.userPredictionVisitorValue) }
        TYPE.multiSingle -> q.multipleSingleChoiceQuestion?.getChoices()?.map { it.userPredictionValue?.id }
        // Gives only the two numbers per statistic, e.g. [6, 3] for a count or [share, 100 -
        // share] for the slider's percentage.
        TYPE.gameStats -> q.gameStatisticsQuestion?.choices?.map { listOf(it.userPredictionHomeValue, it.userPredictionVisitorValue) }
        TYPE.int_ -> q.integerQuestion?.userPredictionValue
        TYPE.decimal -> q.decimalQuestion?.userPredictionValue
        TYPE.speed -> q.speedQuestion?.userPredictionValue
        // Number questions give their single stored value; a time is kept in seconds, so 1 min 23
        // s 500 ms reads 83.5.
        TYPE.time -> q.timeQuestion?.userPredictionValue
        // Ordered answers become their ids in rank order, e.g. [2, 1, 3].
        TYPE.leaderboard -> q.leaderboardQuestion?.userPredictionValue?.map { it.id }
        TYPE.mastermind -> q.mastermindQuestion?.userPredictionValue?.map { it.id }
        TYPE.lineup -> q.startingLineupQuestion?.userPredictionValue?.map { it.id }
        // Standings questions map to null, so they add nothing that could differ.
        TYPE.standings -> null
    }

    /**
     * Finds the question with that id in the current prediction and reduces it with values. It
     * gives null when the id is absent, and the !! fails when there is no prediction at all.
     */
    private fun answer(id: Int) = EventHelper.currentPrediction!!.find { it.id == id }?.let(::values)

    /** The event detail as the event list opens it: getEventDetail into EventHelper.currentEvent, then the screen. */
    private fun open(eventId: Long): ActivityController<EventDetailHostActivity> {
        // Cleared first, so the wait below can only end on this fetch's result and not on an event
        // left by an earlier test.
        EventHelper.currentEvent = null
        EventHelper.getEventDetail(eventId) { e, _ -> EventHelper.currentEvent = e }
        waitFor { EventHelper.currentEvent != null }
        // Built only after the wait, so the event is already in EventHelper.currentEvent when the
        // activity starts.
        return Robolectric.buildActivity(EventDetailHostActivity::class.java).setup()
    }

    /**
     * Kept so a test can rotate the pager through its controller.
     */
    private lateinit var pagerScreen: ActivityController<EventGamePagerHostActivity>

    /** Taps the detail's question row and starts the pager it asks for. */
    private fun play(detail: ActivityController<EventDetailHostActivity>, index: Int): EventGamePagerHostActivity {
        val rv = detail.get().requireViewById<RecyclerView>(R.id.recycler_view)
        // Row 0 of the detail list is the header, so question index i sits at position i + 1;
        // scrolling and settling make sure that row has a view holder.
        rv.scrollToPosition(index + 1)
        settle()
        rv.findViewHolderForAdapterPosition(index + 1)!!.itemView.performClick()
        val intent = shadowOf(detail.get()).nextStartedActivity
        // The detail is paused and stopped as if covered by the pager; tests bring it back later
        // with restart().resume().
        detail.pause().stop()
        pagerScreen = Robolectric.buildActivity(EventGamePagerHostActivity::class.java, intent).setup()
        return pagerScreen.get().also { settle() }
    }

    /** Runs the main looper through [ms] of app time: layouts, the pages' delayed checks. */
    private fun settle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun list(pager: EventGamePagerHostActivity): RecyclerView {
        settle()
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which by
        // default is the position, so the current page is found by that tag.
        val page = pager.supportFragmentManager.findFragmentByTag("f${pager.requireViewById<ViewPager2>(R.id.pager).currentItem}")!!
        return page.requireView().requireViewById(R.id.recycler_view)
    }

    /** The row at [position] of the current page (0: the question), scrolled into view. */
    private fun row(pager: EventGamePagerHostActivity, position: Int): View {
        val rv = list(pager)
        rv.scrollToPosition(position)
        settle()
        // The !! fails the test when position lies outside the list.
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Goes through every row after the question row, finds the first whose answer text equals
     * title and clicks it; with no match, first throws.
     */
    private fun tap(pager: EventGamePagerHostActivity, title: String) =
        (1 until list(pager).adapter!!.itemCount).map { row(pager, it) }
            .first { it.requireViewById<TextView>(R.id.answer).text == title }.performClick()

    /**
     * Clicks the button of the index-th child in the row's buttons_container; on the home/visitors
     * page, indexes 0 and 2 stored ids 1 and 3.
     */
    private fun button(row: View, index: Int) =
        row.requireViewById<ViewGroup>(R.id.buttons_container).getChildAt(index).requireViewById<View>(R.id.button).performClick()

    private fun type(field: EditText, text: String) {
        field.setText(text)
        // Sends Done after the text, as the keyboard would; the tests fill the other boxes of a
        // group with setText alone and type only into the last one.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * A page's text boxes are looked up in row 1, the first row after the question.
     */
    private fun field(pager: EventGamePagerHostActivity, id: Int): EditText = row(pager, 1).requireViewById(id)

    /**
     * The next and previous buttons live in the question row.
     */
    private fun next(pager: EventGamePagerHostActivity) = row(pager, 0).requireViewById<View>(R.id.button_next).performClick()

    /** A drag of the row at [from] over the one at [to] through the page's one ItemTouchHelper (a purchase rebuilds the list and replaces it): onMove, then clearView on the drop. */
    private fun drag(pager: EventGamePagerHostActivity, from: Int, to: Int): Boolean {
        val rv = list(pager)
        // single() fails when the list has no ItemTouchHelper or more than one.
        val helper = (0 until rv.itemDecorationCount).map(rv::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
        // The callback is a private field of ItemTouchHelper, so it is taken by reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val vh = rv.findViewHolderForAdapterPosition(from)!!
        // Non-zero movement flags show that the row at from can be dragged at all.
        assertTrue(callback.getMovementFlags(rv, vh) != 0)
        // The return value tells whether the page accepted the move; in the tests, a refused move
        // leaves the order unchanged.
        val moved = callback.onMove(rv, vh, rv.findViewHolderForAdapterPosition(to)!!)
        settle()
        callback.clearView(rv, vh)
        return moved
    }

    /** "Fatto!" in the activity's toolbar. */
    private fun done(activity: Activity) = activity.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_next)?.isVisible == true

    private fun dialog() = ShadowDialog.getLatestDialog()

    /**
     * When the latest dialog has no title view, toString of the null text yields "null", which
     * matches no expected title.
     */
    private fun dialogTitle() = dialog().findViewById<TextView>(R.id.title)?.text.toString()

    /**
     * Clicks button_purchase on the latest dialog; the send, purchase and not-enough-credits
     * dialogs are all confirmed this way.
     */
    private fun confirm() = dialog().requireViewById<View>(R.id.button_purchase).performClick()

    /**
     * Collects the text of every TextView under v, depth first; Buttons and EditTexts count as
     * TextViews too.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun answersEveryKindOfMatchQuestionAndSendsFromThePager() {
        login()
        val detail = open(101)
        val pager = play(detail, 0)
        // Row 2 is the second option of the single-choice page, stored as id 2.
        row(pager, 2).performClick()
        assertEquals(2, answer(1))
        next(pager)
        // Previous, then next, checks that the pager moves back to page 0 and forward again to
        // page 1.
        row(pager, 0).requireViewById<View>(R.id.button_previous).performClick()
        assertEquals(0, pager.requireViewById<ViewPager2>(R.id.pager).currentItem)
        next(pager)
        assertEquals(1, pager.requireViewById<ViewPager2>(R.id.pager).currentItem)
        button(row(pager, 1), 0)
        button(row(pager, 2), 2)
        assertEquals(listOf(1, 3), answer(2))
        next(pager)
        type(field(pager, R.id.value_tv), "3")
        // The typed "3" is stored as the float 3f.
        assertEquals(3f, answer(3))
        next(pager)
        field(pager, R.id.value_tv1).setText("2")
        field(pager, R.id.value_tv2).setText("1")
        button(row(pager, 1), 0)
        // Scores 2 and 1 typed, then choice 1 clicked, give the triple [1, 2f, 1f].
        assertEquals(listOf(listOf(1, 2f, 1f)), answer(4))
        next(pager)
        button(row(pager, 1), 0)
        button(row(pager, 2), 1)
        assertEquals(listOf(1, 2), answer(5))
        next(pager)
        // Fatto! stays hidden while the statistics page is unanswered.
        assertFalse(done(pager))
        // Game statistics: numbers typed for the counts, the percentage with a tap on its slider.
        val stats = row(pager, 1).requireViewById<ViewGroup>(R.id.buttons_container)
        stats.getChildAt(0).requireViewById<EditText>(R.id.value_tv1).setText("6")
        stats.getChildAt(0).requireViewById<EditText>(R.id.value_tv2).setText("3")
        stats.getChildAt(2).requireViewById<EditText>(R.id.value_tv1).setText("1")
        stats.getChildAt(2).requireViewById<EditText>(R.id.value_tv2).setText("0")
        settle()
        // The counts alone are not enough; the percentage still has to be set.
        assertFalse(done(pager))
        val seek = stats.getChildAt(1).requireViewById<SeekBar>(R.id.seekBar)
        val t = SystemClock.uptimeMillis()
        // A tap at 80% of the slider's width sets progress above 50, and the stored pair is share
        // and 100 - share.
        val x = seek.width * 0.8f
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5f, 0))
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5f, 0))
        val share = seek.progress
        assertTrue(share > 50)
        // Answers to questions 1 to 6 in order, in the form values gives them; the read-back at
        // the end must match the whole list.
        val expected = listOf(2, listOf(1, 3), 3f, listOf(listOf(1, 2f, 1f)), listOf(1, 2), listOf(listOf(6, 3), listOf(share, 100 - share), listOf(1, 0)))
        assertEquals(expected.last(), answer(6))
        settle()
        assertTrue(done(pager))

        shadowOf(pager).clickMenuItem(R.id.action_next)
        confirm()
        // Each round of the wait also runs the main looper, so the pager gets to finish.
        waitFor { settle(); pager.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pager).resultCode)
        assertTrue(server.hasPlayed(PLAYER, 101))
        // The detail below now holds the played event: leaving it asks nothing.
        assertEquals(Event.STATUS.PLAYED, EventHelper.currentEvent!!.status)
        // The detail is restarted as it would be when the pager above it closes.
        detail.restart().resume()
        detail.get().onBackPressed()
        assertTrue(detail.get().isFinishing)
        // Opened again, the event shows as played with these answers.
        var again: EventDetail? = null
        EventHelper.getEventDetail(101) { e, _ -> again = e }
        waitFor { again != null }
        assertEquals(Event.STATUS.PLAYED, again!!.status)
        assertEquals(expected, again!!.questionsSet.map(::values))
    }

    @Test
    fun ranksBuysTheProQuestionsAndSendsFromTheDetail() {
        login()
        val detail = open(102)
        val pager = play(detail, 0)
        // Leaderboard: three picks in order, then the second dragged above the first.
        listOf("Max Verstappen", "Charles Leclerc", "Lando Norris").forEach { tap(pager, it) }
        // Taps in that order store the ids [2, 1, 3].
        assertEquals(listOf(2, 1, 3), answer(1))
        // Dragging row 2 onto row 1 swaps the first two picks, so [2, 1, 3] becomes [1, 2, 3].
        assertTrue(drag(pager, 2, 1))
        assertEquals(listOf(1, 2, 3), answer(1))
        // Row 4 lies past the three ranked rows, so the move is refused and the order kept.
        assertFalse(drag(pager, 1, 4))
        assertEquals(listOf(1, 2, 3), answer(1))
        // The last ranked slot takes a drop too.
        assertTrue(drag(pager, 1, 3))
        // Moving the first pick onto the third swaps them rather than shifting, so [1, 2, 3]
        // becomes [3, 2, 1]; the next drag swaps them back.
        assertEquals(listOf(3, 2, 1), answer(1))
        assertTrue(drag(pager, 3, 1))
        assertEquals(listOf(1, 2, 3), answer(1))
        next(pager)
        // Mastermind is a locked pro question: taps do nothing; buying with no credits leads to the credit shop.
        tap(pager, "Ferrari")
        // The tap is ignored while the question is locked, so nothing is stored.
        assertNull(answer(2))
        row(pager, 0).requireViewById<View>(R.id.button_purchase_event).performClick()
        confirm()
        // Buying with no credits ends in the not-enough-credits dialog, whose confirm leads on to
        // the shop.
        waitFor { dialogTitle() == string(R.string.non_hai_abbastanza_crediti) }
        confirm()
        // The shop opens once the app has the store's products from the server.
        waitFor { shadowOf(pager).nextStartedActivity?.component?.className == InAppPurchaseActivity::class.java.name }
        // With credits the purchase goes through and the pro questions open.
        server.giveCredits(PLAYER, 10)
        row(pager, 0).requireViewById<View>(R.id.button_purchase_event).performClick()
        confirm()
        waitFor { EventHelper.currentEvent!!.unlocked == true }
        // With 10 credits given and 5 left, this purchase took 5.
        assertEquals(5, server.credits(PLAYER))
        listOf("Ferrari", "McLaren", "Red Bull").forEach { tap(pager, it) }
        // After the three picks, dragging row 3 onto row 2 swaps the last two, leaving [1, 2, 3].
        assertTrue(drag(pager, 3, 2))
        assertEquals(listOf(1, 2, 3), answer(2))
        next(pager)
        field(pager, R.id.value_precision_tv).setText("1")
        type(field(pager, R.id.value_scale_tv), "25")
        // Typing 1 before the point and 25 after it gives 1.25.
        assertEquals(1.25f, answer(3))
        next(pager)
        field(pager, R.id.value_precision_tv).setText("312")
        type(field(pager, R.id.value_scale_tv), "5")
        // In the same way, 312 and 5 give 312.5.
        assertEquals(312.5f, answer(4))
        next(pager)
        // min:sec.mil: the hours box is hidden, the three others are shown with their labels.
        val time = row(pager, 1)
        assertFalse(time.requireViewById<View>(R.id.value_field1_tv).isShown)
        assertEquals(listOf("Minutes", "Seconds", "Milliseconds"), listOf(R.id.label_field2, R.id.label_field3, R.id.label_field4)
            .map { time.requireViewById<TextView>(it).also { label -> assertTrue(label.isShown) }.text.toString() })
        field(pager, R.id.value_field2_tv).setText("1")
        field(pager, R.id.value_field3_tv).setText("23")
        type(field(pager, R.id.value_field4_tv), "500")
        // 1 min, 23 s and 500 ms: 60 + 23 + 0.5 = 83.5 s.
        assertEquals(83.5f, answer(5))
        settle()
        assertTrue(done(pager))

        // Back on the detail, the time question opened again shows the stored 83.5 s, kept when focus moves.
        pager.onBackPressed()
        detail.restart().resume()
        // Index 4 is the fifth question, the time question, at detail row 5.
        val reopened = play(detail, 4)
        // The stored 83.5 s is split back into the boxes, with the milliseconds box showing 500.
        assertEquals("500", field(reopened, R.id.value_field4_tv).text.toString())
        field(reopened, R.id.value_field4_tv).requestFocus()
        field(reopened, R.id.value_field3_tv).requestFocus()
        assertEquals(83.5f, answer(5))
        reopened.onBackPressed()
        detail.restart().resume()
        settle()
        // "Fatto!" sends and closes both screens.
        assertTrue(done(detail.get()))
        shadowOf(detail.get()).clickMenuItem(R.id.action_next)
        confirm()
        waitFor { settle(); detail.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).resultCode)
        assertTrue(pager.isFinishing)
        var again: EventDetail? = null
        EventHelper.getEventDetail(102) { e, _ -> again = e }
        waitFor { again != null }
        // The read-back holds both orders, the two numbers and the time.
        assertEquals(listOf(listOf(1, 2, 3), listOf(1, 2, 3), 1.25f, 312.5f, 83.5f), again!!.questionsSet.map(::values))
    }

    @Test
    fun lineupOfABoughtEventAndLeavingHalfWay() {
        login()
        // Declared var because the detail and the pager are opened a second time further down.
        var detail = open(108)
        var pager = play(detail, 1)
        // Bought meanwhile (a season pass): the question still shows locked, and buying it answers 409.
        server.giveSubscription(PLAYER, 30)
        tap(pager, "Sommer")
        // The event was loaded before the pass, so the lineup question stays locked and the tap is
        // not stored.
        assertNull(answer(2))
        row(pager, 0).requireViewById<View>(R.id.button_purchase_event).performClick()
        confirm()
        waitFor { dialogTitle() == string(R.string.event_già_acquistato) }
        // The already-purchased dialog is dismissed rather than confirmed.
        dialog().dismiss()
        // Leaving half-way asks first.
        pager.onBackPressed()
        detail.restart().resume()
        // Back on the unsent detail opens a dialog; its negative button keeps the screen open.
        detail.get().onBackPressed()
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle()
        assertFalse(detail.get().isFinishing)
        // On the second try, the positive button leaves, finishing both the detail and the pager.
        detail.get().onBackPressed()
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(detail.get().isFinishing && pager.isFinishing)
        assertFalse(server.hasPlayed(PLAYER, 108))

        // Opened again the event comes unlocked: three of the lineup, a fourth is refused.
        detail = open(108)
        pager = play(detail, 1)
        listOf("Sommer", "Barella", "Lautaro Martinez", "Frattesi").forEach { tap(pager, it) }
        assertEquals(listOf(1, 3, 5), answer(2))
        // Fatto! stays hidden while question 1 on the previous page is unanswered; answering it
        // there makes it show.
        assertFalse(done(pager))
        row(pager, 0).requireViewById<View>(R.id.button_previous).performClick()
        row(pager, 1).performClick()
        settle()
        assertTrue(done(pager))
    }

    @Test
    fun sendingLoggedOutAsksToLogInAndTellsAnEventAlreadyPlayed() {
        // With no login(), the session starts logged out.
        val detail = open(105)
        val pager = play(detail, 0)
        row(pager, 1).performClick()
        next(pager)
        // turned, the pager stays on its page
        rotate(pagerScreen)
        type(field(pager, R.id.value_tv), "2")
        settle()
        shadowOf(pager).clickMenuItem(R.id.action_next)
        // After the send is asked for, two dialogs are confirmed before the login screen is
        // started for a result.
        confirm()
        confirm()
        val login = shadowOf(pager).nextStartedActivityForResult
        assertEquals(LoginHostActivity::class.java.name, login.intent.component!!.className)
        login(PLAYER)
        // Once logged in as PLAYER, the send that follows the login result meets the
        // already-played message, and the pager stays open.
        shadowOf(pager).receiveResult(login.intent, Activity.RESULT_OK, null)
        waitFor { string(R.string.evento_già_giocato) in texts(pager.window.decorView) }
        assertFalse(pager.isFinishing)
        // an event without questions opens the pager empty
        val json = Gson().toJsonTree(EventHelper.currentEvent).asJsonObject.apply { add("questions_set", JsonArray()) }
        EventHelper.currentEvent = Gson().fromJson(json, EventDetail::class.java)
        // Built with no intent, the pager still sets up, and its adapter has zero pages.
        assertEquals(0, Robolectric.buildActivity(EventGamePagerHostActivity::class.java).setup().get()
            .requireViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
    }
}
