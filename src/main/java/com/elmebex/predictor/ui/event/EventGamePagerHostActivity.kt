/*
 * Hosts a swipeable pager of question screens for the event held in EventHelper.currentEvent,
 * choosing each page's fragment from the event's status and the question's type. The pager is
 * rebuilt on configuration changes, and on resume it re-selects the current question. Every page
 * change shows the "next" menu action only once EventHelper reports the event completed. Choosing
 * that action asks for confirmation, then sends the prediction at once if the user is logged in,
 * or first goes through a login screen whose successful result triggers the send. A successful
 * send replaces currentEvent with the returned event, logs analytics and closes the activity after
 * a short delay.
 */
package com.elmebex.predictor.ui.event

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.ActivityEventGamePagerHostBinding
import com.elmebex.predictor.interfaces.PagerNavigator
import com.elmebex.predictor.pagetransformer.ZoomOutPageTransformer
import com.elmebex.predictor.ui.event.playable.EventQuestionDecimalFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionGameStatsFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionHomeVisitorsFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionHomeVisitorsWithResultsFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionIntegerFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionLeaderboardFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionLineupFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionMastermindFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionMultiselectFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionSingleFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionSpeedFragment
import com.elmebex.predictor.ui.event.playable.EventQuestionTimeFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionDecimalFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionGameStatsFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionHomeVisitorsFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionHomeVisitorsWithResultsFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionIntegerFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionLeaderboardFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionLineupFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionMastermindFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionMultiselectFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionSingleFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionSpeedFragment
import com.elmebex.predictor.ui.event.playedorclosed.ClosedEventQuestionTimeFragment
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.BaseActivity
import com.elmebex.predictor.utils.Constants

/**
 * Implements PagerNavigator's next and previous by moving the pager one page, and registers itself
 * with EventDetailHostActivity when created.
 */
class EventGamePagerHostActivity: BaseActivity(), PagerNavigator {

    /**
     * Assigned in onCreate; onResume, onConfigurationChanged and the send callbacks all read it,
     * so none of them may run before onCreate.
     */
    private lateinit var binding: ActivityEventGamePagerHostBinding

    val TAG: String = "EventGamePagerHostActivity"
    /**
     * Sent as the screen-name parameter of the screen-view event logged on every onResume.
     */
    val SCREEN_NAME = "Evento gioco"

    /* Analytics */
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }


    /**
     * Reads EventHelper.currentEvent at call time rather than keeping a copy, so once
     * sendPredictionToServer replaces the event, page counts and fragment choices follow the new
     * one. Each fragment receives only its question index, not the question itself.
     */
    inner class PagerAdapter(): FragmentStateAdapter(this@EventGamePagerHostActivity) {
        override fun getItemCount(): Int {
            // A null event or a null question list yields zero pages.
            return EventHelper.currentEvent?.questionsSet?.size?: 0
        }

        override fun createFragment(position: Int): Fragment {
            // The event status chooses the fragment family: PLAYABLE and PLAYED share the
            // EventQuestion fragments, CLOSED uses the Closed variants, and any other status,
            // including a null event, throws IllegalStateException.
            val questionType = EventHelper.currentEvent?.status
            return when(questionType) {
                Event.STATUS.PLAYABLE, Event.STATUS.PLAYED -> {
                    // The !! relies on currentEvent still being non-null here; getItemCount
                    // reports pages only while it is, and position stays below that count.
                    when(EventHelper.currentEvent!!.questionsSet[position].type) {
                        QuestionTemplate.TYPE.single -> EventQuestionSingleFragment(position)
                        QuestionTemplate.TYPE.leaderboard -> EventQuestionLeaderboardFragment(position)
                        QuestionTemplate.TYPE.mastermind -> EventQuestionMastermindFragment(position)
                        QuestionTemplate.TYPE.homeVisitors -> EventQuestionHomeVisitorsFragment(position)
                        QuestionTemplate.TYPE.gameStats -> EventQuestionGameStatsFragment(position)
                        QuestionTemplate.TYPE.gameResults -> EventQuestionHomeVisitorsWithResultsFragment(position)
                        QuestionTemplate.TYPE.int_ -> EventQuestionIntegerFragment(position)
                        QuestionTemplate.TYPE.decimal -> EventQuestionDecimalFragment(position)
                        QuestionTemplate.TYPE.speed -> EventQuestionSpeedFragment(position)
                        QuestionTemplate.TYPE.time -> EventQuestionTimeFragment(position)
                        QuestionTemplate.TYPE.lineup -> EventQuestionLineupFragment(position)
                        QuestionTemplate.TYPE.multiSingle -> EventQuestionMultiselectFragment(position)
                        else -> TODO("Fragment TYPE non gestito!")
                    }
                }
                Event.STATUS.CLOSED -> {
                    when(EventHelper.currentEvent!!.questionsSet[position].type) {
                        QuestionTemplate.TYPE.single -> ClosedEventQuestionSingleFragment(position)
                        QuestionTemplate.TYPE.leaderboard -> ClosedEventQuestionLeaderboardFragment(position)
                        QuestionTemplate.TYPE.mastermind -> ClosedEventQuestionMastermindFragment(position)
                        QuestionTemplate.TYPE.standings -> TODO("Fragment TYPE non gestito!")
                        QuestionTemplate.TYPE.homeVisitors -> ClosedEventQuestionHomeVisitorsFragment(position)
                        QuestionTemplate.TYPE.gameStats -> ClosedEventQuestionGameStatsFragment(position)
                        QuestionTemplate.TYPE.gameResults -> ClosedEventQuestionHomeVisitorsWithResultsFragment(position)
                        QuestionTemplate.TYPE.int_ -> ClosedEventQuestionIntegerFragment(position)
                        QuestionTemplate.TYPE.decimal -> ClosedEventQuestionDecimalFragment(position)
                        QuestionTemplate.TYPE.speed -> ClosedEventQuestionSpeedFragment(position)
                        QuestionTemplate.TYPE.time -> ClosedEventQuestionTimeFragment(position)
                        QuestionTemplate.TYPE.lineup -> ClosedEventQuestionLineupFragment(position)
                        QuestionTemplate.TYPE.multiSingle -> ClosedEventQuestionMultiselectFragment(position)
                    }
                }
                else -> throw IllegalStateException("Errore imprevisto")
            }
        }
    }

    enum class PHASE {
        one,
        two
    }

    /**
     * Assigned in initLaunchers during onCreate, because registerForActivityResult must be called
     * before the activity is started.
     */
    lateinit var loginLauncher: ActivityResultLauncher<Intent>

    /**
     * Logs a screen view on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "EventGamePagerHostActivity"
        ))

        // Re-selects the page holding the current question. indexOf returns the first equal entry,
        // so if an earlier question equals the current one, the pager moves back to that earlier
        // page. With no event or no questions there is no page to select.
        binding.pager.setCurrentItem(
            EventHelper.currentEvent?.questionsSet?.indexOf(
                EventHelper.currentEvent?.questionsSet?.getOrNull(
                    binding.pager.currentItem
                ) ?: return
            ) ?: 0, true
        )
    }

    /**
     * Only called for configuration changes the activity handles itself. It swaps in a fresh
     * adapter but passes the current index, so the same page stays selected instead of the
     * intent's start index.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initViewPager(binding.pager.currentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Publishes this instance through EventDetailHostActivity before any view setup.
        EventDetailHostActivity.eventGamePagerHostActivity = this

        binding = ActivityEventGamePagerHostBinding.inflate(layoutInflater)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_round_close_blue_24)
        // The close icon goes through onBackPressed, so it takes the same reorder-and-finish path
        // as the system back action.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        setContentView(binding.root)

        // Logged once per creation. Missing sport, championship or title fields fall back to a
        // fixed placeholder string.
        logEvent()

        // Registers the login launcher during onCreate, as the result API requires.
        initViewPager()
        initLaunchers()
    }

    private fun logEvent() {
        analytics.logEvent("Inizio_A_Giocare_Evento", bundleOf(
            "Sport" to (EventHelper.currentEvent?.sport ?: "sconosciuto"),
            "Campionato" to (EventHelper.currentEvent?.championship ?: "sconosciuto"),
            "Evento" to (EventHelper.currentEvent?.title ?: "sconosciuto")
        ))
    }

    /**
     * Stays null until onCreateOptionsMenu runs. Every use is null-safe, so a page callback that
     * fires before the menu exists changes nothing.
     */
    internal var menuItem: MenuItem? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_question, menu)
        menuItem = menu.findItem(R.id.action_next)
        // Starts hidden on every menu build, including the rebuild triggered by
        // invalidateOptionsMenu after a successful send; only activateMenuItem shows it.
        menuItem?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * REORDER_TO_FRONT brings an existing EventDetailHostActivity in the task forward instead of
     * stacking a new one; super then finishes this activity.
     */
    override fun onBackPressed() {
        val i = Intent()
        i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        i.setClassName(this, "com.elmebex.predictor.ui.event.EventDetailHostActivity")
        startActivity(i)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns true for the up button. The next action returns false after starting the
            // confirmation flow.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_next -> {
                checkMenuOperation()
                return false
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun initLaunchers() {

        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Sends only if login returned RESULT_OK and the user now counts as logged in; a
            // cancelled or failed login leaves the answers unsent.
            if(it.resultCode == RESULT_OK && UserHelper.isUserLogged())
                sendPredictionToServer()
        }
    }

    private fun checkMenuOperation() {
        // The title is set before the dialog appears, whatever the user then answers.
        menuItem?.title = OIApplication.context.getString(R.string.fatto_exclamation_mark)

        PopupHelper.showGenericTwoButtonsDialog(this,
            "Conferma invio",
            "Confermando le risposte non potrai modificarle in seguito",
            mainImageResource = R.drawable.ic_conferma_risposte) { dialog, isConfirm ->

            dialog.dismiss()
            // Declining the first dialog only dismisses it. Confirming sends at once when logged
            // in, otherwise it opens a second dialog offering login.
            if(isConfirm) {
                if(UserHelper.isUserLogged())
                    sendPredictionToServer()
                else {
                    PopupHelper.showGenericTwoButtonsDialog(
                        this,
                        "Attenzione",
                        "Per poter inviare le risposte è necessario registrarsi o effettuare l'accesso. Desideri procedere?",
                        mainImageResource = R.drawable.ic_errore
                    ) { dialog, isConfirm ->

                        if (isConfirm) {
                            val i = Intent(this, LoginHostActivity::class.java)
                            // The send after login happens in the launcher callback registered in
                            // initLaunchers, not here.
                            loginLauncher.launch(i)
                        }
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    private fun sendPredictionToServer() {
        // A non-null error shows its text in a snackbar. With no error and a null eventDetail,
        // nothing happens and the activity stays open.
        EventHelper.sendPrediction { eventDetail, error ->

            if(error != null) {
                Snackbar.make(binding.root, error.toString(), Snackbar.LENGTH_LONG).show()
            } else {
                eventDetail?.let {

                    /* Analytics */
                    analytics.logEvent("Completamento_Domande_Evento", bundleOf(
                        "Sport" to (EventHelper.currentEvent?.sport ?: "sconosciuto"),
                        "Campionato" to (EventHelper.currentEvent?.championship ?: "sconosciuto"),
                        "Evento" to (EventHelper.currentEvent?.title ?: "sconosciuto")
                    ))

                    // Replacing the event makes the adapter and isEventCompleted read the server's
                    // returned copy from now on.
                    EventHelper.currentEvent = it

                    Snackbar.make(binding.root, "Risposte inviate!", Snackbar.LENGTH_LONG).show()

                    // Rebuilds the menu, which hides the next action again through
                    // onCreateOptionsMenu.
                    invalidateOptionsMenu()

                    // Waits 1500 ms so the confirmation snackbar shows before the activity closes.
                    // RESULT_OK is set before finishing so the caller receives it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        setResult(RESULT_OK)
                        finish()
                        finish()
                    }, 1500)
                }
            }
        }
    }

    /**
     * A null setItem happens only on first creation and falls back to the intent's KEY_VALUE
     * extra, defaulting to 0; for example, an extra of 3 with five questions opens on the fourth
     * page.
     */
    private fun initViewPager(setItem: Int? = null) {
        binding.pager.run {
            adapter = PagerAdapter()
            // Keeps one page on each side of the current one created, so neighbouring questions
            // are ready while swiping.
            offscreenPageLimit = 1
            setPageTransformer(ZoomOutPageTransformer())
            isUserInputEnabled = true

            setCurrentItem(setItem ?: intent.getIntExtra(Constants.KEY_VALUE, 0), true)

            // A callback is added on each call, and every page selection re-evaluates whether the
            // next action is shown.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    activateMenuItem()
                }
            })
        }
    }

    /**
     * ViewPager2 clamps the index to the adapter's range, so on the last page this stays put; on
     * the first page previous does the same.
     */
    override fun next() {
        binding.pager.setCurrentItem(binding.pager.currentItem + 1)
    }

    override fun previous() {
        binding.pager.setCurrentItem(binding.pager.currentItem - 1)
    }

    /**
     * Reads the completion state from EventHelper rather than from this page, so the action
     * appears on whichever page is shown once all questions are answered.
     */
    fun activateMenuItem() {
        if(EventHelper.isEventCompleted()) {
            menuItem?.title = getString(R.string.fatto_exclamation_mark)
            menuItem?.isVisible = true
        } else
            menuItem?.isVisible = false
    }
}
