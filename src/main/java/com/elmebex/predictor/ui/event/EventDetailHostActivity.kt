/*
 * Hosts the event-detail screen under a toolbar, guards leaving while an event is playable, and
 * submits the user's predictions through the shared EventHelper. onCreate clears the stored
 * prediction and registers the login launcher before building the view. onResume and the options
 * menu then decide whether the "done" action is visible, based on the event's status and
 * completion. Choosing that action opens a confirmation dialog that either sends right away or
 * goes through the login screen, whose OK result resumes the send. A successful send replaces the
 * current event, logs analytics, then closes this activity and the pager activity held in the
 * companion object.
 */
package com.elmebex.predictor.ui.event

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.databinding.ActivityEventDetailHostBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.BaseActivity

class EventDetailHostActivity : BaseActivity(), ToolbarHider {

    private var mIntent : Intent? = null
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityEventDetailHostBinding
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }
    /**
     * This is the EventHelper object itself, so currentEvent and currentPrediction are state
     * shared with any other code using EventHelper.
     */
    val viewModel : EventHelper = EventHelper
    /**
     * Null until onCreateOptionsMenu runs, so every ?. call on it before then does nothing.
     */
    internal var menuItem: MenuItem? = null
    lateinit var loginLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears any prediction left from an earlier event before this screen uses it.
        viewModel.resetPrediction()
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // which is why this happens in onCreate.
        initLaunchers()

        binding = ActivityEventDetailHostBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)

        // The title is null when no current event is set.
        binding.toolbar.title = viewModel.currentEvent?.title
        binding.toolbar.setNavigationIcon(R.drawable.ic_round_close_blue_24)

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Updates the action's visibility each time the screen returns to the foreground, for
        // example after a question is answered.
        activateMenuItem()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_question, menu)

        menuItem = menu.findItem(R.id.action_next)
        // Starts hidden; only activateMenuItem shows it.
        menuItem?.isVisible = false

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var toRet = true
        when (item.itemId) {
            // The toolbar close icon calls the base back handling directly, so it skips the
            // playable-event dialog in onBackPressed.
            android.R.id.home -> super.onBackPressed()
            // If menuItem is null, this branch compares against null and never matches an item id.
            // Returning false after confirming lets the base class handle the item too.
            menuItem?.itemId -> {
                confirmPredictions()
                toRet = false
            }
            else -> toRet = super.onOptionsItemSelected(item)
        }
        return toRet
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun hideToolbar() {
        binding.toolbar.visibility = View.GONE
    }

    override fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // Only a PLAYABLE event asks for confirmation. Any other status, or a null event, goes
        // back at once.
        when (viewModel.currentEvent?.status) {
            Event.STATUS.PLAYABLE -> {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.termine_gioco))
                    .setMessage(R.string.se_interrompi_ora)
                    .setPositiveButton(getString(R.string.interrompi)) { _, _ ->
                        val event = viewModel.currentEvent
                        val qCount: Int? = event?.questionsSet?.size
                        // The count of completed answers feeds the progress string, e.g. 3
                        // completed out of 5 questions gives "3 di 5". A null event or prediction
                        // puts "null" into the text.
                        val completedQuestionCount = viewModel.currentPrediction?.count { it.isCompleted }

                        // Missing event fields fall back to a fixed label, so the analytics bundle
                        // always has all three keys.
                        val eSport = event?.sport ?: "sconosciuto"
                        val eCh = event?.championship ?: "sconosciuto"
                        val eEvent = event?.title ?: "sconosciuto"

                        val bundle = bundleOf(
                            "Sport" to eSport,
                            "Campionato" to eCh,
                            "Evento" to eEvent,
                            "Progressivo_Domanda" to "$completedQuestionCount di $qCount"
                        )

                        analytics.logEvent("Abbandono_Domanda_Evento", bundle)

                        // Also closes the pager activity, so abandoning leaves both screens.
                        eventGamePagerHostActivity?.finish()
                        finish()
                    }
                    .setNegativeButton(getString(R.string.annulla), null)
                    .setCancelable(false)
                    .show()
            }
            else -> super.onBackPressed()
        }
    }

    fun activateMenuItem() {
        if (viewModel.currentEvent?.status == Event.STATUS.PLAYABLE) {
            // The action is shown only when the event is playable and isEventCompleted reports
            // that every answer is present.
            if (viewModel.isEventCompleted()) {
                menuItem?.title = getString(R.string.fatto_exclamation_mark)
                menuItem?.isVisible = true
            } else {
                menuItem?.isVisible = false
            }
        } else menuItem?.isVisible = false
    }

    fun initLaunchers() {
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Sends only when login returned OK and the user is now logged in. A cancelled
                // login leaves the predictions unsent.
                if (UserHelper.isUserLogged()) sendPredictionToServer()
            }
        }
    }

    /**
     * Asks the user to confirm the predictions. Once confirmed they are sent
     * to the server, asking the user to log in first if needed.
     */
    private fun confirmPredictions() {
        // Uses the application context to set the title.
        menuItem?.title = OIApplication.context.getString(R.string.fatto_exclamation_mark)

        val icon = R.drawable.ic_conferma_risposte
        val message = "Confermando le risposte non potrai modificarle in seguito"
        val title = "Conferma invio"

        PopupHelper.showGenericTwoButtonsDialog(this, title, message, null,
            null, false, icon) { dialog, button ->
            dialog.dismiss()
            when (button) { // true -> clicked ok / false -> clicked cancel
                true -> {
                    if (UserHelper.isUserLogged()) sendPredictionToServer()
                    else {
                        val loginTitle = "Attenzione"
                        val mess = "Per poter inviare le risposte \u00e8 necessario registrarsi o effettuare l'accesso. Desideri procedere?"
                        PopupHelper.showGenericTwoButtonsDialog(this, loginTitle, mess,
                            null, null, false, R.drawable.ic_errore) {dial, b ->
                            if (b) loginLauncher.launch(Intent(this, LoginHostActivity::class.java))
                            dial.dismiss()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Try to send users prediction to server.
     * If error happens a Snackbar is shown
     */
    private fun sendPredictionToServer() {
        viewModel.sendPrediction { result, e ->
            if (e != null) {
                // Any error is shown as its toString text, and the activity stays open.
                Snackbar.make(binding.root, e.toString(), Snackbar.LENGTH_LONG).show()
            }
            else if (result != null) {
                val event = viewModel.currentEvent
                val eSport = event?.sport ?: "sconosciuto"
                val eCh = event?.championship ?: "sconosciuto"
                val eEvent = event?.title ?: "sconosciuto"

                val bundle = bundleOf(
                    "Sport" to eSport,
                    "Campionato" to eCh,
                    "Evento" to eEvent
                )

                analytics.logEvent("Completamento_Domande_Evento", bundle)

                // The server's returned event replaces the shared current event.
                viewModel.currentEvent = result
                Snackbar.make(binding.root, "Risposte inviate!", Snackbar.LENGTH_LONG).show()
                // Rebuilding the menu runs onCreateOptionsMenu again, which hides the "done"
                // action so the answers cannot be sent twice.
                invalidateOptionsMenu()
                // The 1.5 s delay keeps the snackbar visible before the activity closes with
                // RESULT_OK.
                Handler(Looper.getMainLooper()).postDelayed({
                    setResult(RESULT_OK)
                    finish()
                    eventGamePagerHostActivity?.finish()
                }, 1500L)
            }
        }
    }

    companion object {
        /**
         * A static reference to the pager activity, set outside this class. The null-safe calls
         * skip finishing it when it is unset.
         */
        var eventGamePagerHostActivity: EventGamePagerHostActivity? = null
    }
}
