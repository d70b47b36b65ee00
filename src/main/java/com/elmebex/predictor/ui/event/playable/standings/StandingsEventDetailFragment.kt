/*
 * Shows the detail screen for the event held in EventHelper.currentEvent and decides whether its
 * game can be started or must first be unlocked. setData renders the shared event on every onStart
 * and again after a subscription or purchase, so it picks up changes made elsewhere. Unlocking
 * runs through checkEventPurchaseStatus, then the login launcher if needed, then
 * showPurchaseDialog and EventHelper.purchase. A 402 reply leads to the credit store, and an OK
 * result from it reopens the purchase prompt. For closed events, the rankings buttons load the
 * event leaderboard into LeaderboardHelper and navigate to its detail screen.
 */
package com.elmebex.predictor.ui.event.playable.standings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.comms.helper.LeaderboardHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.EventDetail
import com.elmebex.predictor.comms.model.Leaderboard
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.FragmentStandingsEventDetailBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.disable
import com.elmebex.predictor.utils.enable
import com.elmebex.predictor.utils.timeFromNow
import com.squareup.picasso.Picasso

class StandingsEventDetailFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentStandingsEventDetailBinding

    val TAG = StandingsEventDetailFragment::class.java.simpleName
    /**
     * Sent as the screen name in the screen_view event logged by onResume.
     */
    var SCREEN_NAME = "Dettaglio Evento"

    /**
     * Created on first use, which is the logEvent call in onViewCreated.
     */
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * All four launchers are registered once, in initLaunchers, and only launched from click or
     * callback handlers.
     */
    private lateinit var questionLauncher: ActivityResultLauncher<Intent>
    private lateinit var loginLauncher: ActivityResultLauncher<Intent>
    private lateinit var creditsLauncher: ActivityResultLauncher<Intent>
    private lateinit var subscriptionsLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Registration must happen before the fragment reaches STARTED, because
        // registerForActivityResult throws IllegalStateException if called later, for example from
        // a click handler.
        initLaunchers()
        binding = FragmentStandingsEventDetailBinding.inflate(inflater, container, false)
        (requireActivity() as AppCompatActivity).title = "temp"
        return binding.root
    }

    private fun initLaunchers() {
        // A RESULT_OK from the game host also finishes the hosting activity with RESULT_OK, so the
        // success is passed one level further up. Any other result leaves this screen open.
        questionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
                requireActivity().invalidateOptionsMenu()
            }
        }
        // Ignores the result code and checks the login state directly. A completed login always
        // moves on to the purchase prompt, and backing out without logging in does nothing.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (UserHelper.isUserLogged()) {
                showPurchaseDialog()
            }
        }
        // New credits bought in the store reopen the purchase prompt, so the user can retry
        // without tapping again.
        creditsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showPurchaseDialog()
            }
        }
        // Re-renders after any return from the subscription screen, whatever its result, since an
        // active subscription may have unlocked the event.
        subscriptionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Utilizziamo una funzione dedicata per il log
        logEvent()
        initButtons()
    }

    private fun initButtons() {
        // CANCELED and UNPLAYABLE fall into the else label.
        binding.buttonStartGame.text = when (EventHelper.currentEvent!!.status) {
            Event.STATUS.PLAYABLE -> "Inizia a giocare!"
            Event.STATUS.PLAYED -> "Visualizza i tuoi pronostici!"
            Event.STATUS.CLOSED -> "Visualizza i risultati!"
            else -> "Gioca!"
        }

        // The status is read again at click time rather than captured here, so a status changed by
        // setData (PLAYABLE to UNPLAYABLE once the deadline passes) changes what the click does.
        binding.buttonStartGame.setOnClickListener {
            when (EventHelper.currentEvent!!.status) {
                Event.STATUS.PLAYABLE,
                Event.STATUS.PLAYED -> {
                    // The first entry of questionsSet is passed on; the let skips the launch only
                    // when currentEvent or questionsSet is null.
                    EventHelper.currentEvent?.questionsSet?.get(0)?.let {
                        showQuestion(it)
                    }
                }

                Event.STATUS.CLOSED -> {
                    EventHelper.currentEvent?.questionsSet?.get(0)?.let { }
                }

                Event.STATUS.UNPLAYABLE -> TODO("Evento non giocabile. Da implementare")
                else -> {}
            }
        }
    }

    /**
     * A missing sport or championship is logged as "sconosciuto", so both parameters are always
     * present.
     */
    private fun logEvent() {
        analytics.logEvent(
            "Visualizzazione_Evento",
            bundleOf(
                "Sport" to (EventHelper.currentEvent?.sport ?: "sconosciuto"),
                "Campionato" to (EventHelper.currentEvent?.championship ?: "sconosciuto")
            )
        )
    }

    /**
     * Runs on every start rather than once in onViewCreated, so returning from another activity
     * shows the latest event state.
     */
    override fun onStart() {
        super.onStart()
        setData()
    }

    private fun setData() {
        // The screen requires currentEvent to be set before it opens; a null here throws
        // NullPointerException.
        val event = EventHelper.currentEvent!!

        binding.sport.text = event.sport
        binding.eventTitle.text = event.championship
        binding.eventDescription.text = event.description

        // The when covers all five statuses with no else, so a new status also needs a drawable
        // here.
        binding.imageEventType.setImageResource(
            when (event.status) {
                Event.STATUS.PLAYABLE,
                Event.STATUS.UNPLAYABLE -> R.drawable.evento_calendario

                Event.STATUS.PLAYED -> R.drawable.evento_in_attesa
                Event.STATUS.CLOSED -> R.drawable.evento_concluso
                Event.STATUS.CANCELED -> R.drawable.ic_evento_annullato
            }
        )

        // The icon path is joined to a fixed host prefix, and removePrefix drops one leading
        // slash. For example, "/img/a.png" becomes the host followed by "img/a.png", with no
        // doubled slash.
        event.icon?.apply {
            val imageUrl = "%s%s".format("https://www.sample-host.example/", this.removePrefix("/"))
            Picasso.get().load(Uri.parse(imageUrl)).into(binding.imageMain)
        }

        event.sportIcon?.apply {
            val sportIcon = "%s%s".format("https://www.sample-host.example/", this.removePrefix("/"))
            Picasso.get().load(Uri.parse(sportIcon)).into(binding.imageSport)
        }

        // Reset first, because of the branches below only CLOSED makes the points row visible.
        binding.layoutPoints.visibility = View.GONE

        when (event.status) {
            Event.STATUS.PLAYABLE -> {
                binding.layoutPoints.visibility = View.GONE

                // The deadline is compared with the current time in milliseconds. If it passed
                // even 1 ms ago, the shared event's status is rewritten to UNPLAYABLE. That makes
                // the purchase check below and later button clicks treat the event as no longer
                // playable.
                if (event.endPredictionTimestamp - System.currentTimeMillis() > 0) {
                    binding.tvDate.text = timeFromNow(event.endPredictionTimestamp, true)
                } else {
                    event.status = Event.STATUS.UNPLAYABLE
                    binding.tvDate.setText(R.string.in_attesa)
                }
            }

            Event.STATUS.PLAYED -> {
                binding.layoutPoints.visibility = View.GONE
                binding.tvDate.setText(R.string.in_attesa)
            }

            Event.STATUS.CLOSED -> {
                binding.layoutPoints.visibility = View.VISIBLE
                binding.tvDate.text = "Evento già giocato"
                // For example, position 3 of 120 players shows "3 / 120", and 45 of 60 points
                // shows "45 / 60".
                binding.buttonRankings.text =
                    "%d / %d".format(event.position, event.players)
                binding.buttonPoints.text =
                    "%d / %d".format(event.points, event.maxPoints)

                // Both buttons open the same leaderboard.
                binding.buttonRankings.setOnClickListener { rankings(event) }
                binding.buttonPoints.setOnClickListener { rankings(event) }
            }

            Event.STATUS.UNPLAYABLE -> {
                binding.layoutPoints.visibility = View.GONE
                binding.tvDate.text =
                    OIApplication.context.getString(R.string.non_piu_giocabile)
            }

            Event.STATUS.CANCELED -> {
                binding.layoutPoints.visibility = View.GONE
                binding.tvDate.setText(R.string.evento_annullato)
            }
        }

        // Purchase options appear only for a locked event that is still PLAYABLE after the
        // deadline check. An expired locked event therefore hides them and enables the start
        // button.
        if (event.status != Event.STATUS.PLAYABLE || event.unlocked) {
            binding.buttonPurchaseEvent.visibility = View.GONE
            binding.buttonSeasonPass.visibility = View.GONE
            binding.buttonStartGame.enable()
        } else {
            binding.buttonStartGame.disable()
            // With no credits price, nothing can be bought: both purchase buttons are hidden and
            // the start button stays disabled.
            event.credits?.also { credits ->
                binding.buttonPurchaseEvent.also { btn ->
                    btn.visibility = View.VISIBLE
                    btn.text = btn.context.getString(R.string.sblocca_le_domande_pro_per_n).format(credits)
                    btn.setOnClickListener { checkEventPurchaseStatus() }
                }
                binding.buttonSeasonPass.also { btn ->
                    btn.visibility = View.VISIBLE
                    btn.text = btn.context.getString(R.string.abbonati_e_sblocca_tutto)
                    btn.setOnClickListener {
                        // The subscription screen's result leads back to setData through
                        // subscriptionsLauncher.
                        subscriptionsLauncher.launch(
                            Intent(requireActivity(), SubscriptionsActivity::class.java)
                        )
                    }
                }
            } ?: run {
                binding.buttonPurchaseEvent.visibility = View.GONE
                binding.buttonSeasonPass.visibility = View.GONE
            }
        }
    }

    /**
     * Loads the event leaderboard behind a wait dialog. An error dismisses it and shows a
     * snackbar, but only while the fragment still has a view. A null result with no error just
     * dismisses the dialog.
     */
    private fun rankings(event: EventDetail) {
        PopupHelper.showPleaseWaitDialog(requireActivity()) { popup ->
            LeaderboardHelper.getEventLeaderboard(event) { res, err ->
                if (err != null) {
                    popup.dismiss()
                    view?.let { Snackbar.make(it, err.toString(), Snackbar.LENGTH_LONG)
                            .show() }
                    return@getEventLeaderboard
                }

                res?.also {
                    // Stored on the helper before navigating, together with the mode, so the
                    // destination screen can read them.
                    LeaderboardHelper.currentLeaderboard = it as Leaderboard
                    LeaderboardHelper.leaderboardDetail = it
                    LeaderboardHelper.mode = REQUEST_MODE.ChampionshipPredictor
                    findNavController().navigate(R.id.action_eventDetailFragment_to_leaderboardDetailFragment)
                }

                popup.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen_view on every resume, with the screen name field and a fixed class-name
        // string.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME, FirebaseAnalytics.Param.SCREEN_CLASS to "StandingsEventDetailFragment"))
    }

    private fun showQuestion(questionTemplate: QuestionTemplate) {
        // The outcome is handled by the questionLauncher callback, which may finish the host
        // activity.
        questionLauncher.launch(Intent(requireActivity(), StandingEventGameHostActivity::class.java))
    }

    /**
     * A user who is not logged in goes to login first, and the login callback then opens the
     * purchase prompt. A logged-in user with an unlocked event goes straight to the game. A null
     * event reaches showPurchaseDialog, which then shows nothing.
     */
    private fun checkEventPurchaseStatus() {
        if (UserHelper.isUserLogged()) {
            if (EventHelper.currentEvent == null || !EventHelper.currentEvent!!.unlocked)
                showPurchaseDialog()
            else {
                questionLauncher.launch(Intent(requireActivity(), StandingEventGameHostActivity::class.java))
            }
        } else loginLauncher.launch(Intent(requireActivity(), LoginHostActivity::class.java))
    }

    private fun showPurchaseDialog() {
        // Only the OK button is set, and the callback's flag tells OK from dismissal.
        if (EventHelper.currentEvent != null)
            PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                EventHelper.currentEvent!!.sport,
                getString(R.string.vuoi_usare_n_crediti_per_acquistare_levento_selezionato).format(EventHelper.currentEvent!!.credits),
                getString(android.R.string.ok),
                null,
                false,
                R.drawable.ic_acquista
            ) { dialog, okPressed ->
                dialog.dismiss()

                // Declining only closes the dialog; EventHelper.purchase is called only after OK.
                if (okPressed)
                    EventHelper.purchase(EventHelper.currentEvent!!) { res, err ->
                        if (err != null) {
                            when (err.code) {
                                // Codes 402 (not enough credits) and 409 (already purchased) get
                                // dedicated dialogs; 402 offers a recharge through getIAPProducts.
                                // Other codes show the error message, or a generic text when it is
                                // null.
                                402 -> PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                                    getString(R.string.non_hai_abbastanza_crediti),
                                    getString(R.string.ops_non_hai_abbastanza_crediti_event),
                                    getString(R.string.ricarica),
                                    getString(R.string.annulla),
                                    true,
                                    R.drawable.ic_avatar_triste_con_schizzi
                                ) { creditsDialog, _ ->
                                    getIAPProducts()
                                    creditsDialog.dismiss()
                                }

                                409 -> PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                                    getString(R.string.event_già_acquistato),
                                    getString(R.string.ops_hai_gia_acquistato_questo_event),
                                    "Ok",
                                    null,
                                    false,
                                    R.drawable.avatar_piange
                                ) { purchasedDialog, _ ->
                                    purchasedDialog.dismiss()
                                }

                                else -> Snackbar.make(requireView(), err.message ?: getString(R.string.errore_imprevisto), Snackbar.LENGTH_LONG).show()
                            }
                        } else {
                            // On success the event and each of its questions are marked unlocked
                            // locally, without fetching again. setData then hides the purchase
                            // buttons and enables the start button. The confirmation title falls
                            // back to a fixed text when the event has no title.
                            res?.also {
                                EventHelper.currentEvent?.also { event ->
                                    event.unlocked = true
                                    event.questionsSet.map { question -> question.unlocked = true }
                                }

                                setData()

                                PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
                                    getString(R.string.hai_acquistato_s).format(EventHelper.currentEvent?.title ?: "Evento acquistato!"),
                                    getString(R.string.ora_puoi_giocare_a_questo_evento),
                                    "Ok",
                                    null,
                                    false,
                                    R.drawable.ic_sbloccato
                                ) { unlockedDialog, _ ->
                                    unlockedDialog.dismiss()
                                }
                            }
                        }
                    }
            }
    }

    /**
     * The product list is fetched before the store opens and is passed as a parcelable list under
     * Constants.KEY_VALUE. If fetching fails, a snackbar shows the error and the store is not
     * opened.
     */
    private fun getIAPProducts() {
        InAppPurchaseHelper.getIAPProducts { iapProducts, err ->
            if (err != null) {
                Snackbar.make(requireView(), err.toString(), Snackbar.LENGTH_LONG).show()
                return@getIAPProducts
            }
            creditsLauncher.launch(
                    Intent(requireActivity(), InAppPurchaseActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putParcelableArrayListExtra(Constants.KEY_VALUE, iapProducts)
            )
        }
    }
}
