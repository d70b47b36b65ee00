/*
 * Base screen for one question of the current event, shared by the question pages of the event
 * game pager. It reads its question and the edit or view mode from EventHelper.currentEvent, so
 * that event must be set before the fragment is built. It also runs the credit purchase flow. The
 * flow opens a confirmation dialog, calls EventHelper.purchase, and on a 402 reply fetches
 * products and opens InAppPurchaseActivity. A successful return from that screen reopens the same
 * dialog. Both result launchers are registered in onCreateView, so they exist before any purchase
 * or subscription screen is launched.
 */
package com.elmebex.predictor.ui.event

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.MODE
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.utils.Constants
import java.net.HttpURLConnection

open class EventQuestionBaseFragment(val position: Int) : Fragment() {

    open val TAG: String = EventQuestionBaseFragment::class.java.simpleName

    /**
     * Resolved once, when the fragment is constructed, from the event current at that moment. The
     * !! throws if there is no current event or no question set.
     */
    val question = EventHelper.currentEvent?.questionsSet?.get(position)!!

    /**
     * A getter, so the status is read again on every access. The when has no else branch, so any
     * new Event.STATUS value needs its own branch here.
     */
    val mode get() = when (EventHelper.currentEvent!!.status) {
        Event.STATUS.PLAYABLE -> MODE.Edit

        Event.STATUS.UNPLAYABLE,
        Event.STATUS.PLAYED,
        Event.STATUS.CANCELED,
        Event.STATUS.CLOSED -> MODE.View
    }

    /**
     * The setter is protected so that subclasses can replace the launcher, while other classes can
     * only launch it.
     */
    lateinit var subscriptionsLauncher: ActivityResultLauncher<Intent>
        protected set
    private lateinit var creditsLauncher: ActivityResultLauncher<Intent>
    /**
     * Invoked with true after a successful purchase, and passed back into showPurchaseDialog when
     * the credits screen returns OK.
     */
    var creditsCallback: ((success: Boolean) -> Unit)? = null
    var subscriptionCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // registerForActivityResult must run before the fragment reaches STARTED. onCreateView
        // comes before onStart, so registering here satisfies that order.
        initLaunchers()
        setHasOptionsMenu(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The host's menu item stays hidden while a question page is started. checkCompletion is
        // the only place in this class that makes it active again.
        if (requireActivity() is EventGamePagerHostActivity) {
            (requireActivity() as EventGamePagerHostActivity).menuItem?.isVisible = false
        }
    }

    open fun checkCompletion() {
        // The 100 ms delay lets the page switch settle before the host re-enables its menu item.
        // By then the fragment may be detached, so requireActivity can throw, and the catch logs
        // that case instead of crashing.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                val activity = requireActivity()
                if (activity is EventGamePagerHostActivity) {
                    (activity).activateMenuItem()
                }
            } catch (ex: Exception) {
                Log.w(TAG, ex.message ?: "Errore durante lo switch delle domande...")
            }
        }, 100)
    }

    private fun initLaunchers() {
        creditsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Back from the in-app purchase screen: offer the purchase again
            if (result.resultCode == Activity.RESULT_OK) {
                // Closes the recharge loop: a 402 reply leads to buying credits, and an OK return
                // reopens the purchase offer with the same creditsCallback.
                showPurchaseDialog(creditsCallback)
            }
        }

        // The subscription callback runs on every return, whatever the result code.
        subscriptionsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Back from the subscription screen
            subscriptionCallback?.invoke()
        }
    }

    fun showPurchaseDialog(
        callback: ((success: Boolean) -> Unit)?
    ) {
        // Does nothing when there is no current event. For example, an event costing 5 credits
        // shows a subtitle with 5 put into the format string.
        EventHelper.currentEvent?.let {
            PopupHelper.showGenericTwoButtonsDialog(
                activity = requireActivity(),
                title = it.sport,
                subtitle = getString(R.string.vuoi_usare_n_crediti_per_acquistare_levento_selezionato).format(it.credits),
                buttonOkCaption = getString(android.R.string.ok),
                mainImageResource = R.drawable.ic_acquista
            ) { dialog, which ->
                dialog.dismiss()
                // which is true for the positive button. On any other button the dialog only
                // closes.
                if (which) {
                    // positive button: make the purchase
                    EventHelper.purchase(EventHelper.currentEvent!!) { event, error ->
                        if (error != null) {

                            when (error.code) {
                                // HTTP 402 means the user lacks the credits. The dialog offered
                                // here leads to getIAPProducts.
                                HttpURLConnection.HTTP_PAYMENT_REQUIRED -> {
                                    // insufficient credits
                                    PopupHelper.showGenericTwoButtonsDialog(
                                        activity = requireActivity(),
                                        title = getString(R.string.non_hai_abbastanza_crediti),
                                        subtitle = getString(R.string.ops_non_hai_abbastanza_crediti_event),
                                        buttonOkCaption = getString(R.string.ricarica),
                                        buttonCancelCaption = getString(R.string.annulla),
                                        buttonCancelPresent = true,
                                        mainImageResource = R.drawable.ic_avatar_triste_con_schizzi
                                    ) { dialog, _ ->
                                        getIAPProducts()

                                        dialog.dismiss()
                                    }
                                }
                                // HTTP 409 means the event is already owned, so the user only gets
                                // an informational dialog.
                                HttpURLConnection.HTTP_CONFLICT -> {
                                    // already purchased
                                    PopupHelper.showGenericTwoButtonsDialog(
                                        activity = requireActivity(),
                                        title = getString(R.string.event_già_acquistato),
                                        subtitle = getString(R.string.ops_hai_gia_acquistato_questo_event),
                                        buttonOkCaption = "Ok",
                                        buttonCancelPresent = false,
                                        mainImageResource = R.drawable.avatar_piange
                                    ) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                }
                                else -> Snackbar.make(
                                    requireView(),
                                    error.message ?: getString(R.string.errore_imprevisto),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }

                        } else if (event != null) {
                            // ok event purchased
                            EventHelper.currentEvent?.let { event ->
                                event.unlocked = true
                                // The event and every question are unlocked locally, so the pages
                                // reflect the purchase without reloading the event.
                                event.questionsSet.forEach {
                                    it.unlocked = true
                                }
                            }

                            // This notifies the creditsCallback field, not the callback parameter,
                            // before the success dialog is shown.
                            creditsCallback?.invoke(true)

                            PopupHelper.showGenericTwoButtonsDialog(
                                activity = requireActivity(),
                                title = getString(R.string.hai_acquistato_s).format(EventHelper.currentEvent?.title ?: "Evento acquistato!"),
                                subtitle = getString(R.string.ora_puoi_giocare_a_questo_evento),
                                buttonOkCaption = "Ok",
                                buttonCancelPresent = false,
                                mainImageResource = R.drawable.ic_sbloccato
                            ) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    fun getIAPProducts() {
        InAppPurchaseHelper.getIAPProducts { products, error ->
            if (error != null) {
                // A product fetch error shows only a snackbar, and no purchase screen opens.
                Snackbar.make(
                    requireView(),
                    error.toString(),
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                // SINGLE_TOP reuses an InAppPurchaseActivity that is already on top of the stack.
                // The product list travels under Constants.KEY_VALUE, and the result comes back to
                // creditsLauncher.
                creditsLauncher.launch(
                    Intent(requireActivity(), InAppPurchaseActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putParcelableArrayListExtra(Constants.KEY_VALUE, products)
                )
            }
        }
    }

}
