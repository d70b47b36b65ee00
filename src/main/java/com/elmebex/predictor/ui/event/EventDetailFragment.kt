/*
 * Shows the details of the event held in EventHelper.currentEvent as a RecyclerView list, and
 * routes the user from that list to questions, purchase, leaderboard, reactions or subscriptions.
 * The host activity's intent extras decide the mode: a HomeLeague mode turns on reactions, and a
 * KEY_USER JSON sets the other user being viewed. Every read of the adapter property builds a new
 * EventDetailAdapter whose callbacks use four result launchers; these are registered in
 * onCreateView before any of them can be launched. Buying an event goes login, then a confirm
 * dialog, then EventHelper.purchase; when credits run short it goes to the in-app purchase screen,
 * whose OK result opens the confirm dialog again.
 */
package com.elmebex.predictor.ui.event

import android.app.Activity.RESULT_OK
import android.content.Intent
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
import com.google.gson.Gson
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.EventDetailAdapter
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.comms.helper.LeaderboardHelper
import com.elmebex.predictor.comms.helper.OtherUserHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.Leaderboard
import com.elmebex.predictor.comms.model.LeaderboardDetail
import com.elmebex.predictor.comms.model.OtherUser
import com.elmebex.predictor.comms.model.REACTION
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.FragmentEventDetailBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants

/**
 * Keeps no event data of its own: every handler reads and writes the shared EventHelper,
 * LeaderboardHelper and HomeLeagueHelper state, so that state must be filled before this fragment
 * is shown.
 */
class EventDetailFragment : Fragment() {

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentEventDetailBinding
    val TAG: String = "EventDetailFragment"
    /**
     * Sent as the screen-name parameter of the screen_view event logged in onResume.
     */
    var SCREEN_NAME: String = "Dettaglio Evento"
    private val analytics: FirebaseAnalytics by lazy { Firebase.analytics }
    /**
     * Passed to the adapter as its readonly flag; becomes true only when the host intent's
     * KEY_MODE extra equals REQUEST_MODE.HomeLeague.
     */
    var showReactions: Boolean = false
    private lateinit var loginLauncher: ActivityResultLauncher<Intent>
    private lateinit var creditsLauncher: ActivityResultLauncher<Intent>
    /**
     * Stays null unless the host intent carries KEY_USER; while null, the adapter is told to show
     * the event reward, and the reaction callback cannot run because it unwraps this user's id
     * with !!.
     */
    private var otherUser: OtherUser? = null
    private lateinit var questionLauncher: ActivityResultLauncher<Intent>
    private lateinit var subscriptionsLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Registration happens before inflation and while the fragment is still in its created
        // state, which the Activity Result API requires; registering later would throw.
        initLaunchers()
        binding = FragmentEventDetailBinding.inflate(inflater, container, false)
        (this.requireActivity() as AppCompatActivity).title = "temp"
        // Mode and user come from the host activity's intent, not from fragment arguments, so
        // every fragment in that activity sees the same values.
        if (this.activity?.intent?.extras != null) {
            // A missing KEY_MODE or any other mode leaves showReactions false.
            if (this.activity?.intent?.extras?.get(Constants.KEY_MODE) == REQUEST_MODE.HomeLeague) {
                showReactions = true

            }

            // The outer check already rules out null extras, so in practice this only tests
            // whether KEY_USER is present.
            val containsKey: Boolean =
                if (this.activity?.intent == null) false
                else if (this.activity?.intent?.extras == null) false
                else this.activity?.intent?.extras!!.containsKey(Constants.KEY_USER)

            if (containsKey) {
                // The extra must be a JSON string: a null or non-string value under KEY_USER makes
                // the cast throw.
                val obj = this.requireActivity().intent?.extras?.getString(Constants.KEY_USER) as String
                otherUser = Gson().fromJson(obj, OtherUser::class.java)
            }

        }

        return binding.root
    }

    private fun initLaunchers() {
        // Played or closed questions are opened through this launcher; a RESULT_OK rebuilds the
        // options menu.
        questionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    requireActivity().invalidateOptionsMenu()
                }
            }
        // Ignores the result code and checks the login state directly, so a user who logs in and
        // then backs out still gets the purchase dialog.
        loginLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (UserHelper.isUserLogged())
                    showPurchaseDialog()
            }
        // After credits are bought, RESULT_OK opens the purchase confirmation again so the user
        // can retry the purchase.
        creditsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK)
                    showPurchaseDialog()
            }
        subscriptionsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                adapter.notifyDataSetChanged()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged once for each view creation, not on every resume.
        logEvent()
    }

    /**
     * Sends the current event's sport and championship; a missing event or a null field is sent as
     * the fixed fallback text.
     */
    private fun logEvent() {
        analytics.logEvent(
            "Visualizzazione_Evento", bundleOf(
                "Sport" to (EventHelper.currentEvent?.sport ?: "sconosciuto"),
                "Campionato" to (EventHelper.currentEvent?.championship ?: "sconosciuto")
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from another activity puts a new adapter built from
        // the current EventHelper state on the list.
        initRecyclerView()
    }

    /**
     * Also called after a successful purchase, so the new unlocked flags show on a new adapter.
     */
    internal fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the question, login and purchase screens.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to EventDetailFragment::class.java.simpleName
            )
        )
    }

    /**
     * A computed property: each access builds a new adapter with new closures that capture the
     * current showReactions and otherUser values; nothing is cached.
     */
    val adapter: EventDetailAdapter
        get() {
            val readonly: Boolean = showReactions
            val showEventReward: Boolean = otherUser == null
            val act = requireActivity()
            // Chooses the action from the event status; the !! throws when no current event is
            // set, and statuses not listed below do nothing.
            val clickListener: (QuestionTemplate) -> Unit = {
                when (EventHelper.currentEvent!!.status) {
                    Event.STATUS.PLAYABLE -> {
                        if (EventHelper.currentEvent?.unlocked == true) {
                            //TODO check domande già risposte
                            showQuestion(it)
                        } else {
                            //TODO check se player ha già pagato -> scarica domande + gioca else verifica se utente ha dei crediti -> scala i crediti, scarica le domande e prosegui
                            showQuestion(it)
                        }
                    }
                    Event.STATUS.UNPLAYABLE -> {
                        // An unplayable event only shows a message; no screen is opened.
                        Snackbar.make(requireView(), getString(R.string.levento_non_e_piu_giocabile), Snackbar.LENGTH_LONG).show()
                    }
                    Event.STATUS.PLAYED,
                    Event.STATUS.CLOSED -> {
                        // Starts at 0 when the event has no question set; otherwise it is the
                        // tapped template's position, for example 2 for the third question, or -1
                        // when the template is not in the list.
                        var index = 0
                        if (EventHelper.currentEvent?.questionsSet != null)
                            index = EventHelper.currentEvent?.questionsSet?.indexOf(it)!!.toInt()

                        val intent = Intent(requireActivity(), EventGamePagerHostActivity::class.java)
                        intent.putExtra(Constants.KEY_VALUE, index)
                        // Unlike showQuestion, this goes through questionLauncher, so a RESULT_OK
                        // from the pager refreshes the menu.
                        questionLauncher.launch(intent)
                    }
                    else -> {}
                }
            }
            val purchaseClickListener: () -> Unit = {
                checkEventPurchaseStatus()
            }
            // Shows a wait dialog while the event leaderboard loads, then opens the leaderboard
            // detail screen.
            val detailClickListener: (Event) -> Unit = { e ->
                PopupHelper.showPleaseWaitDialog(requireActivity()) { dialog ->
                    LeaderboardHelper.getEventLeaderboard(e) { response, error ->
                        error?.let {
                            dialog.dismiss()
                            // Dismisses first; if the view is already gone, the return leaves the
                            // callback without a message.
                            Snackbar.make(view ?: return@getEventLeaderboard, error.toString(), Snackbar.LENGTH_LONG)
                                .show()
                        } ?: run {
                            response?.let {
                                // The same response object is stored both as the current
                                // leaderboard and as its detail, and the mode is set before
                                // navigating so the detail screen reads ChampionshipPredictor.
                                LeaderboardHelper.currentLeaderboard = response as Leaderboard?
                                LeaderboardHelper.leaderboardDetail = response as LeaderboardDetail?
                                LeaderboardHelper.mode = REQUEST_MODE.ChampionshipPredictor
                                findNavController().navigate(R.id.action_eventDetailFragment_to_leaderboardDetailFragment)
                            }
                            // Dismissed on success even when the response is null and no
                            // navigation happened.
                            dialog.dismiss()
                        }
                    }
                }
            }


            //TODO convertire tutto a REACTION al pari di Android
            val sendReactionListener: (REACTION) -> Unit = { reaction ->
                OtherUserHelper().sendReaction(
                    HomeLeagueHelper.currentHomeLeague?.id!!,
                    otherUser?.id!!,
                    EventHelper.currentEvent?.id!!,
                    reaction.getRequestParam()
                ) { response, e ->
                    e?.let {
                        Snackbar.make(view ?: return@sendReaction, e.toString(), Snackbar.LENGTH_LONG).show()
                    } ?: run {
                        EventHelper.currentEvent = response
                        binding.recyclerView.adapter?.notifyItemChanged(1)
                    }
                }
            }


            // Whatever the subscriptions screen returns, its launcher callback runs when it
            // closes.
            val subscribeListener: () -> Unit = {
                subscriptionsLauncher.launch(Intent(requireActivity(),SubscriptionsActivity::class.java))
            }
            val adapter = EventDetailAdapter(
                clickListener,
                readonly,
            showEventReward,
            act,
                purchaseClickListener,
                detailClickListener,
                sendReactionListener,
                subscribeListener
            )
            adapter.notifyDataSetChanged()
            return adapter
        }

    /**
     * Passes the template's index, or 0 when the event has no question set; it uses startActivity,
     * so no result comes back here.
     */
    private fun showQuestion(questionTemplate: QuestionTemplate) {
        val intent = Intent(requireActivity(), EventGamePagerHostActivity::class.java)
        intent.putExtra(
            Constants.KEY_VALUE, EventHelper.currentEvent?.questionsSet?.indexOf(
                questionTemplate
            ) ?: 0
        )
        startActivity(intent)
    }

    /**
     * Picks the next step from login state and unlocked flag: a logged-out user goes to login, a
     * logged-in user with unlocked false or null gets the purchase prompt, and an unlocked event
     * opens the question pager with no index extra.
     */
    private fun checkEventPurchaseStatus() {
        val isUserLogged: Boolean = UserHelper.isUserLogged()
        if (isUserLogged) {
            if (EventHelper.currentEvent?.unlocked != true) {
                //NON PAGATO -> MOSTRO PROMPT di ACQUISTO
                showPurchaseDialog()
            } else {
                //PAGATO -> MOSTRO LE DOMANDE
                questionLauncher.launch(
                    Intent(
                        requireActivity(),
                        EventGamePagerHostActivity::class.java
                    )
                )
            }
        } else {
            // When this screen closes, the login launcher's callback checks the login state again
            // and shows the purchase prompt if the user is now logged in.
            loginLauncher.launch(
                Intent(
                    requireActivity(),
                    LoginHostActivity::class.java
                )
            )
        }
    }

    //TODO sposta in eventhelper
    private fun showPurchaseDialog() {
        // Does nothing when there is no current event; the prompt uses the sport as its title and
        // puts the event's credit cost into the message.
        EventHelper.currentEvent?.let { event ->
            PopupHelper.showGenericTwoButtonsDialog(
                requireActivity(),
                event.sport,
                String.format(
                    getString(R.string.vuoi_usare_n_crediti_per_acquistare_levento_selezionato),
                    event.credits
                ),
                getString(android.R.string.ok),
                null,
                false,
                R.drawable.ic_acquista,
                callback = { dialog, okButtonClicked ->
                    dialog.dismiss()
                    if (okButtonClicked) {
                        // Purchases the shared current event, not the captured one; the server
                        // error code decides the follow-up: 409 means already bought, 402 means
                        // not enough credits, and any other code shows the error message or a
                        // generic fallback.
                        EventHelper.purchase(EventHelper.currentEvent!!) { response, e ->
                            e?.let { _ ->
                                when (e.code) {
                                    409 -> {
                                        PopupHelper.showGenericTwoButtonsDialog(
                                            requireActivity(),
                                            getString(R.string.event_già_acquistato),
                                            getString(R.string.ops_hai_gia_acquistato_questo_event),
                                            /*positive button text */
                                            "Ok",
                                            null,
                                            false,
                                            R.drawable.avatar_piange
                                        ) { dialog, _ -> dialog.dismiss() }
                                    }
                                    // The recharge dialog offers recharge and cancel buttons; its
                                    // callback loads the in-app products and then closes.
                                    402 -> {
                                        PopupHelper.showGenericTwoButtonsDialog(
                                            requireActivity(),
                                            getString(R.string.non_hai_abbastanza_crediti),
                                            getString(R.string.ops_non_hai_abbastanza_crediti_event),
                                            /*positive button text */
                                            getString(R.string.ricarica),
                                            /*negative button text */
                                            getString(R.string.annulla),
                                            true,
                                            R.drawable.ic_avatar_triste_con_schizzi
                                        ) { dialog, okButtonClicked ->
                                            getIAPProducts()
                                            dialog.dismiss()
                                        }
                                    }
                                    else -> Snackbar.make(
                                        requireView(),
                                        e.message ?: getString(R.string.errore_imprevisto),
                                        Snackbar.LENGTH_LONG
                                    ).show()
                                }
                                // Ends the purchase callback after an error, so the success branch
                                // cannot run.
                                return@purchase
                            } ?: run {
                                // A non-null response counts as success; the local event and all
                                // its questions are marked unlocked without a refetch, then the
                                // list is rebuilt and a confirmation titled with the event title
                                // (or a fixed fallback) is shown.
                                response?.let {
                                    //aggiorno gli status locali dopo il pagamento
                                    EventHelper.currentEvent?.unlocked = true
                                    //ogni domanda risulterà sbloccata dacchè la partita lo è
                                    EventHelper.currentEvent?.questionsSet?.forEach {
                                        it.unlocked = true
                                    }
                                    initRecyclerView()
                                    PopupHelper.showGenericTwoButtonsDialog(
                                        requireActivity(),
                                        String.format(
                                            getString(R.string.hai_acquistato_s),
                                            EventHelper.currentEvent?.title ?: "Evento acquistato!"
                                        ),
                                        getString(R.string.ora_puoi_giocare_a_questo_evento),
                                        /*positive button text */
                                        "Ok",
                                        null,
                                        false,
                                        R.drawable.ic_sbloccato
                                    ) { dialog, _ -> dialog.dismiss() }
                                }
                            }

                        }
                    }
                })
        }
    }


    //TODO sposta in InAppPurchase helper
    internal fun getIAPProducts() {
        // Fetches the in-app products first; on error only a message is shown, otherwise
        // InAppPurchaseActivity opens through creditsLauncher with the product list under
        // KEY_VALUE, so a RESULT_OK leads back to the purchase prompt.
        InAppPurchaseHelper.getIAPProducts { products, e ->
            e?.let {
                Snackbar.make(requireView(), e.toString(), Snackbar.LENGTH_LONG).show()
            } ?: run {
                // SINGLE_TOP reuses the purchase activity if it is already on top of its task
                // instead of creating a new one.
                creditsLauncher.launch(
                    Intent(
                        requireActivity(),
                        InAppPurchaseActivity::class.java
                    )
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putParcelableArrayListExtra(
                            Constants.KEY_VALUE, products
                        )
                )
            }
        }
    }

}
