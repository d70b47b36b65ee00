/*
 * Hosts the game screens for an event whose shared state is EventHelper.currentEvent, which every
 * method here reads for the toolbar title, analytics values and the choice of starting screen. If
 * that event is not playable, the navigation graph is rebuilt to open directly on the points
 * assignment screen. The submission flow starts in checkMenuOperation: after confirmation it sends
 * the prediction if the user is logged in, or launches the login activity, whose successful result
 * triggers the same send. A successful send replaces the current event, shows a closing dialog and
 * finishes with RESULT_OK.
 */
package com.elmebex.predictor.ui.event.playable.standings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment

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
import com.elmebex.predictor.databinding.ActivityStandingEventGameHostBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.BaseActivity

class StandingEventGameHostActivity : BaseActivity() {
    lateinit var binding: ActivityStandingEventGameHostBinding
    private lateinit var loginLauncher: ActivityResultLauncher<Intent>

    val TAG = StandingEventGameHostActivity::class.java.simpleName

    /**
     * Nullable, so checkMenuOperation retitles it only when something has assigned it.
     */
    internal var menuItem: MenuItem? = null

    val SCREEN_NAME = "Evento gioco"
    private var question: QuestionTemplate? = null

    // Firebase Analytics
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * Runs on every resume, so returning from the login activity logs another screen view.
     */
    override fun onResume() {
        super.onResume()
        // logging event
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to TAG
            )
        )
        // Stays null when there is no current event or its question set is empty.
        question = EventHelper.currentEvent?.questionsSet?.firstOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStandingEventGameHostBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)

        binding.toolbar.title = EventHelper.currentEvent?.title
        binding.toolbar.setNavigationIcon(R.drawable.ic_round_close_blue_24)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Manage graph panning if event status is not "playable" because you need to go directly
        // to assign points to each player
        if (EventHelper.currentEvent?.status != Event.STATUS.PLAYABLE) {
            // A null current event also fails the PLAYABLE check, so it takes this branch too.
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val inflater = navHostFragment.navController.navInflater
            val graph = inflater.inflate(R.navigation.navigation_standings_event_game)

            // The start destination is changed before the graph is assigned, because assigning a
            // graph to the NavController is what navigates to its start destination.
            graph.setStartDestination(R.id.eventQuestionStandingPhaseTwoPointsAssignmentFragment)
            navHostFragment.navController.graph = graph
        }

        // Setting the main view
        setContentView(binding.root)

        // logging event
        logEvent()

        // Register launchers
        initLaunchers()
    }

    /**
     * Each field falls back to the placeholder value, so the bundle always carries the same three
     * keys even with no current event.
     */
    private fun logEvent() {
        analytics.logEvent(
            "Inizio_A_Giocare_Evento", bundleOf(
                "Sport" to (EventHelper.currentEvent?.sport ?: "sconosciuto"),
                "Campionato" to (EventHelper.currentEvent?.championship ?: "sconosciuto"),
                "Evento" to (EventHelper.currentEvent?.title ?: "sconosciuto")
            )
        )
    }

    /**
     * The toolbar home item cancels with RESULT_CANCELED, while the navigation icon set in
     * onCreate goes through onBackPressed instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called from onCreate because registerForActivityResult must be called before the activity
     * reaches the started state.
     */
    fun initLaunchers() {
        loginLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // A RESULT_OK from login is not enough on its own; if UserHelper still reports
                    // no user, nothing is sent and the screen stays open.
                    if (UserHelper.isUserLogged()) {
                        // Since the user has logged in properly we can send the data to the server
                        sendPredictionToServer()
                    }
                }
            }
    }

    // Listeners for the creation menu
    internal fun checkMenuOperation() {
        // The title changes as soon as the confirmation dialog opens, whether or not the user then
        // confirms.
        menuItem?.title = OIApplication.context.getString(R.string.fatto_exclamation_mark)

        PopupHelper.showGenericTwoButtonsDialog(
            this,
            "Conferma invio",
            "Confermando le risposte non potrai modificarle in seguito",
            mainImageResource = R.drawable.ic_conferma_risposte,
        ) { dialog, clicked ->
            dialog.dismiss()

            // A false value means the user declined, so the dialog just closes and the answers
            // stay editable.
            if (clicked) {
                // Check the authentication
                if (UserHelper.isUserLogged()) {
                    sendPredictionToServer()
                } else {
                    // Declining this second dialog only dismisses it, leaving the user on the game
                    // without sending.
                    PopupHelper.showGenericTwoButtonsDialog(
                        this,
                        "Attenzione",
                        "Per poter inviare le risposte è necessario registrarsi o effettuare l'accesso. Desideri procedere?",
                        mainImageResource = R.drawable.ic_errore
                    ) { dialog, res ->
                        if (res) {
                            // We need to log in / sign up
                            loginLauncher.launch(
                                Intent(
                                    this,
                                    LoginHostActivity::class.java
                                )
                            )
                        }
                        // Dismissed after the launch call, so the login activity opens while this
                        // dialog closes.
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Sends the prediction through EventHelper and handles the callback's three outcomes: an
     * exception, a returned event, or neither, in which case nothing happens.
     */
    private fun sendPredictionToServer() {
        EventHelper.sendPrediction { event, exception ->
            if (exception != null) {
                // The exception's toString text is shown as is, and the activity stays open so the
                // user can try again.
                Snackbar.make(
                    binding.root,
                    exception.toString(),
                    Snackbar.LENGTH_SHORT
                ).show()

            } else if (event != null) {

                // Logging event
                analytics.logEvent(
                    "Completamento_Domande_Evento", bundleOf(
                        "Sport" to (EventHelper.currentEvent?.sport ?: "sconosciuto"),
                        "Campionato" to (EventHelper.currentEvent?.championship
                            ?: "sconosciuto"),
                        "Evento" to (EventHelper.currentEvent?.title ?: "sconosciuto")
                    )
                )

                // Done after the analytics call, so the logged sport, championship and title come
                // from the event as it was before the send.
                EventHelper.currentEvent = event

                PopupHelper.showGenericTwoButtonsDialog(
                    this,
                    "Complimenti!",
                    "Hai giocato e inviato le tue risposte.\nAttendi adesso il risultato finale!",
                    "Ok",
                    buttonCancelPresent = false,
                    mainImageResource = R.drawable.ic_buon_compleanno
                ) { dialog, _ ->
                    dialog.dismiss()
                    // The menu is refreshed and the result set only once the user taps Ok, and
                    // finish runs last so the caller receives RESULT_OK.
                    invalidateOptionsMenu()
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }
}
