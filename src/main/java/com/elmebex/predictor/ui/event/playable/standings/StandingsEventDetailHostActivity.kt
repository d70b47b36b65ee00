/*
 * Hosts the question flow for a standings event whose state lives in the shared EventHelper
 * singleton: onCreate clears any earlier prediction and builds the toolbar, and the confirm menu
 * item appears only once a playable event is fully answered. Confirming leads to
 * sendPredictionToServer, either directly or after a round trip through LoginHostActivity via
 * loginLauncher. A successful send stores the returned event, then finishes with RESULT_OK after a
 * short delay. Leaving a playable event early asks for confirmation and logs how far the user got.
 */
package com.elmebex.predictor.ui.event.playable.standings

import android.annotation.SuppressLint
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
import com.elmebex.predictor.databinding.ActivityStandingsEventDetailHostBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.BaseActivity

class StandingsEventDetailHostActivity : BaseActivity(), ToolbarHider {
    private lateinit var binding : ActivityStandingsEventDetailHostBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Registered in initLaunchers, which onCreate calls, because result launchers must be
     * registered before the activity reaches STARTED.
     */
    internal lateinit var loginLauncher: ActivityResultLauncher<Intent>

    /**
     * Viewmodel è un singleton, quindi chiamarlo cosi fa in modo che il riferimento sia
     * sempre lo stesso.
     */
    val viewModel = EventHelper
    /**
     * Set in onCreateOptionsMenu and null until then, so every use goes through a safe call and
     * does nothing before the menu exists.
     */
    internal var menuItem : MenuItem? = null

    /**
     * Istanziato "by lazy" la prima volta che ne ho bisogno.
     */
    val analytics : FirebaseAnalytics by lazy {
        Firebase.analytics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Quando avvio questa activity resetto le predictions
         */
        EventHelper.resetPrediction()
        /**
         * Inizializzo i launcher per avviare la login
         */
        initLaunchers()
        // The toolbar title comes from the event already stored in EventHelper, so the caller must
        // set currentEvent before starting this activity; if it is null, the title is null.
        binding = ActivityStandingsEventDetailHostBinding.inflate(layoutInflater)

        setSupportActionBar(binding.toolbar)

        binding.toolbar.title = viewModel.currentEvent?.title
        binding.toolbar.setNavigationIcon(R.drawable.ic_round_close_blue_24)

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the confirm item on every resume, because the answers may have been completed
        // in the fragments while the activity was not in front.
        activateMenuItem()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_question,menu)
        menuItem = menu.findItem(R.id.action_next)
        // The item always starts hidden, including after invalidateOptionsMenu; only
        // activateMenuItem makes it visible again.
        menuItem?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This calls the superclass implementation directly, not this class's onBackPressed
            // override.
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            // If the menu has not been created, this branch value is null and never equals an Int
            // id, so the selection falls through to the else branch.
            menuItem?.itemId -> {
                confirmPredictions()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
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

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Only a PLAYABLE event asks before closing; any other status, including a null event,
        // finishes at once.
        val status = EventHelper.currentEvent?.status
        if(status == Event.STATUS.PLAYABLE) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.termine_gioco))
                .setMessage(R.string.se_interrompi_ora)
                .setPositiveButton(getString(R.string.interrompi)) { _, _ ->
                    val progressivoTotale = EventHelper.currentEvent?.questionsSet?.size
                    // Counts the completed answers, so 3 completed out of a questionsSet of 5 logs
                    // "3 di 5"; a null prediction or question set prints as "null" inside the
                    // string.
                    val progressivoAttuale = EventHelper.currentPrediction?.count {
                        it.isCompleted
                    }

                    val sport = EventHelper.currentEvent?.sport
                    val campionato = EventHelper.currentEvent?.championship
                    val evento = EventHelper.currentEvent?.title

                    // Missing sport, championship or title are replaced with "sconosciuto" so
                    // every bundle value is a non-null string.
                    analytics.logEvent("Abbandono_Domanda_Evento", bundleOf(
                        "Sport" to (sport ?: "sconosciuto"),
                        "Campionato" to (campionato ?: "sconosciuto"),
                        "Evento" to (evento ?: "sconosciuto"),
                        "Progressivo_Domanda" to "$progressivoAttuale di $progressivoTotale"
                    ))
                    finish()
                }
                .setNegativeButton(getString(R.string.annulla), null)
                .setCancelable(false)
                .show()
        } else {
            finish()
        }

    }

    fun activateMenuItem() {
        val status = viewModel.currentEvent?.status
        if(status == Event.STATUS.PLAYABLE) {
            // The item is visible only when the event is PLAYABLE and isEventCompleted reports
            // true; every other combination hides it.
            if(viewModel.isEventCompleted()){
                menuItem?.title = this.getString(R.string.fatto_exclamation_mark)
                menuItem?.isVisible = true
            } else {
                menuItem?.isVisible = false
            }
        } else {
            menuItem?.isVisible = false
        }
    }

    fun initLaunchers(){
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            // Quando rientro controllo se è andata a buon fine
            if(it.resultCode == RESULT_OK && UserHelper.isUserLogged()) {
                sendPredictionToServer()
            }
        }
    }

    private fun confirmPredictions(){
        menuItem?.title = OIApplication.context.getString(R.string.fatto_exclamation_mark)

        // Sending only happens after the positive button; a negative answer just closes the
        // dialog.
        PopupHelper.showGenericTwoButtonsDialog(this,"Conferma invio","Confermando le risposte non potrai modificarle in seguito",null,null,false,R.drawable.ic_conferma_risposte){ dialog, isPositive->
            dialog.dismiss()
            if(isPositive) {
                /**
                 * Controllo se l'utente è loggato
                 */
                if(UserHelper.isUserLogged()) {

                    sendPredictionToServer()

                } else {
                    /**
                     * Se non è loggato mostro il messaggio di login prima di fare l'invio
                     */
                    PopupHelper.showGenericTwoButtonsDialog(this,"Attenzione","Per poter inviare le risposte è necessario registrarsi o effettuare l'accesso. Desideri procedere?",null,null,false,R.drawable.ic_errore){ dialog, isPositive->
                        if(isPositive) {
                            // The send continues in the loginLauncher callback registered in
                            // initLaunchers, not here.
                            val intent = Intent(this, LoginHostActivity::class.java)
                            loginLauncher.launch(intent)
                        }
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    private fun sendPredictionToServer(){
        viewModel.sendPrediction{ eventDetail, error ->
            if(error != null) {
                // On error the activity stays open, so the user can try confirming again.
                Snackbar.make(binding.root,error.toString(),Snackbar.LENGTH_LONG).show()
            } else {
                if(eventDetail != null) {

                    val sport = viewModel.currentEvent?.sport
                    val campionato = viewModel.currentEvent?.championship
                    val evento = viewModel.currentEvent?.title

                    analytics.logEvent("Completamento_Domande_Evento", bundleOf(
                        "Sport" to (sport ?: "sconosciuto"),
                        "Campionato" to (campionato ?: "sconosciuto"),
                        "Evento" to (evento ?: "sconosciuto")
                    ))

                    // Replaces the shared current event with the server's version, which later
                    // screens then read from EventHelper.
                    viewModel.currentEvent = eventDetail
                    Snackbar.make(binding.root,"Risposte inviate!",Snackbar.LENGTH_LONG).show()
                    // Rebuilding the menu runs onCreateOptionsMenu, which hides the confirm item
                    // again, so the answers cannot be sent twice from the same menu.
                    invalidateOptionsMenu()
                    // Waits 1500 ms so the snackbar can be seen before the activity closes and
                    // reports RESULT_OK to the caller.
                    Handler(Looper.getMainLooper()).postDelayed({
                        setResult(RESULT_OK)
                        finish()
                    },1500)
                }
            }
        }
    }
}
