/*
 * Shows the subscription offers that can be bought and runs their purchase. onCreate sets up a
 * two-column grid and calls getData, which takes product IDs from InAppPurchaseHelper, asks
 * BillingHelper for their Google Play subscription details, and turns each matching offer into an
 * InAppPurchaseProduct with a price text in Italian. Tapping an item opens a wait dialog, stores
 * it in waitDialog and starts purchase, whose result callback closes it; on success the activity
 * returns RESULT_OK and finishes. The billing connection kept in BillingHelper is ended in
 * onDestroy.
 */
package com.elmebex.predictor.ui.inapppurchase

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.SubscriptionsAdapter
import com.elmebex.predictor.billing.BILLING_SUBSCRIPTION_TYPE
import com.elmebex.predictor.billing.BillingHelper
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.InAppPurchaseProduct
import com.elmebex.predictor.comms.model.Subscription
import com.elmebex.predictor.databinding.ActivitySubscriptionsPurchaseBinding
import com.elmebex.predictor.databinding.BottomSheetSubscriptionRedeemCodeBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.BaseActivity

class SubscriptionsActivity : BaseActivity() {
    lateinit var binding: ActivitySubscriptionsPurchaseBinding

    /**
     * Set by the adapter's purchase callback just before purchase runs and dismissed by the
     * purchase result callback; it only holds the most recently opened dialog.
     */
    private var waitDialog: AlertDialog? = null

    val TAG = SubscriptionsActivity::class.java.simpleName


    /**
     * Lazy, so it is built on first use in initRecyclerView, after the activity exists. The first
     * callback receives the chosen product and the second opens the redeem-code sheet; the list
     * starts empty until getData fills it.
     */
    val adapter: SubscriptionsAdapter by lazy {
        SubscriptionsAdapter(
            ArrayList(),
            this,
            { product ->
                PopupHelper.showPleaseWaitDialog(
                    this,
                    message = getString(R.string.ancora_un_secondo)
                ) {
                    // Stored before purchase starts so the billing result callback can dismiss
                    // this dialog.
                    waitDialog = it
                    purchase(product)
                }
            }, {
                showRedeemCodeBottomSheet()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionsPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setHomeAsUpIndicator(com.elmebex.predictor.R.drawable.ic_round_arrow_back_white_32)
            setDisplayHomeAsUpEnabled(true)
        }
        initRecyclerView()
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // billingClient may be null, in which case nothing is called; any exception from ending
        // the connection is caught and ignored so onDestroy completes.
        try {
            BillingHelper.billingClient?.endConnection()
        } catch (e: Exception) {
        }
    }

    /**
     * The up arrow and action_cancel both behave like Back; returning true marks the item as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home,
        com.elmebex.predictor.R.id.action_cancel -> {
            onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }


    private fun initRecyclerView() {
        (binding.recyclerView.layoutManager as GridLayoutManager).apply {
            spanCount = 2
            // Adapter positions are offset by one against items: position 0 and position
            // items.size + 1 take both columns, and position p shows items[p - 1]. With 3 items,
            // positions 0 and 4 span 2, and position 2 uses items[1]. With an empty list every
            // position spans 2, which also keeps items from being indexed. Items built in getData
            // are all marked large, so they take a full row too.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (adapter.items.isEmpty() ||
                        position == 0 ||
                        position == adapter.items.size + 1 ||
                        adapter.items[position - 1].large
                    ) {
                        2
                    } else
                        1
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun getData() {
        // The error argument is not read; when no products come back the list stays empty and no
        // message is shown. Products with a null googlePlayID are left out of the Play query.
        InAppPurchaseHelper.getSubscriptionsProducts { iaps, error ->
            if (iaps.isNotEmpty()) {
                BillingHelper.getProducts(
                    this,
                    BillingClient.ProductType.SUBS,
                    iaps.mapNotNull { it.googlePlayID }) { billingResult, productDetailsList ->
                    val items = arrayListOf<InAppPurchaseProduct>()
                    // Gathers the offer tags of every offer of every returned product; duplicates
                    // are removed further down.
                    val productDetailsListOfferTagList: MutableList<String> = arrayListOf()
                    // Each failure code listed shows a Snackbar; codes not listed here leave the
                    // screen unchanged.
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.ERROR -> {
                            Snackbar.make(binding.root, billingResult.debugMessage, Snackbar.LENGTH_LONG).show()
                        }
                        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                            Snackbar.make(binding.root, "Developer error!", Snackbar.LENGTH_LONG).show()
                        }
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                            Snackbar.make(binding.root, "Supporto momentaneamente non disponibile", Snackbar.LENGTH_LONG).show()
                        }
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                            Snackbar.make(binding.root, "Oggetto già acquistato", Snackbar.LENGTH_LONG).show()
                        }
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                            Snackbar.make(binding.root, "Oggetto non disponibile (ITEM_NOT_OWNED)", Snackbar.LENGTH_LONG).show()
                        }
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                            Snackbar.make(binding.root, "Oggetto non disponibile", Snackbar.LENGTH_LONG).show()
                        }
                        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                            Snackbar.make(
                                binding.root,
                                "Servizio momentaneamente disconnesso",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                            Snackbar.make(binding.root, "Timeout del Servizio", Snackbar.LENGTH_LONG).show()
                        }
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                            Snackbar.make(binding.root, "Servizio non disponibile", Snackbar.LENGTH_LONG).show()
                        }
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            Snackbar.make(binding.root, "Operazione annullata dall'utente", Snackbar.LENGTH_LONG).show()
                        }
                        BillingClient.BillingResponseCode.OK -> {
                            Log.d(TAG, "Ottenuti ${iaps.size} prodotti")
                            productDetailsList?.forEach {
                                it.subscriptionOfferDetails?.forEach {
                                    it.offerTags.let { productDetailsListOfferTagList.addAll(it) }
                                }
                            }
                            // Base plans are hidden when the matching discounted offer is available
                            productDetailsListOfferTagList.distinct().toMutableList().also {
                                // Example: tags [base1mo, base1mowithoffer, base1yr] become
                                // [base1mowithoffer, base1yr], because only the monthly plan has a
                                // matching offer tag. The remaining tags are then walked in order,
                                // so items follow the order in which each tag was first seen.
                                if (it.contains(BILLING_SUBSCRIPTION_TYPE.base1yrwithoffer.name)) it.remove(
                                    BILLING_SUBSCRIPTION_TYPE.base1yr.name
                                )
                                if (it.contains(BILLING_SUBSCRIPTION_TYPE.base6mowithoffer.name)) it.remove(
                                    BILLING_SUBSCRIPTION_TYPE.base6mo.name
                                )
                                if (it.contains(BILLING_SUBSCRIPTION_TYPE.base1mowithoffer.name)) it.remove(
                                    BILLING_SUBSCRIPTION_TYPE.base1mo.name
                                )
                            }.forEach { key ->
                                productDetailsList?.forEach {
                                    it.subscriptionOfferDetails?.forEach { off ->
                                        if (off.offerTags.contains(key)) {
                                            // newInstance returns a nullable value, hence the
                                            // this? calls; the !! throws a NullPointerException if
                                            // it ever returns null. googlePlayID holds the offer
                                            // token rather than the product ID, and the product
                                            // title set here is replaced by the price text below.
                                            items.add(
                                                InAppPurchaseProduct.newInstance(ELEMENT_TYPE.Item)
                                                    .apply {
                                                        this?.large = true
                                                        this?.googlePlayID = off.offerToken
                                                        this?.subscription = Subscription(
                                                            off.offerToken,
                                                            it.title,
                                                            it.title
                                                        ).apply {
                                                            productDetails = it
                                                        }
                                                        // Each pricing phase becomes "<period> <price> poi
                                                        // ", joined and stripped of the last " poi ". Phases
                                                        // P1M at €0.99 then P1Y at €29.99 give "1 mese €0.99
                                                        // poi 1 anno €29.99". Periods are ISO 8601
                                                        // durations; ones not listed, such as P3M, are shown
                                                        // as the raw code.
                                                        off.pricingPhases.pricingPhaseList.map { pp ->
                                                            "${
                                                                when (pp.billingPeriod) {
                                                                    "P1D" -> "1 giorno"
                                                                    "P1W" -> "1 settimana"
                                                                    "P1M" -> "1 mese"
                                                                    "P2M" -> "2 mesi"
                                                                    "P4M" -> "4 mesi"
                                                                    "P6M" -> "6 mesi"
                                                                    "P1Y" -> "1 anno"
                                                                    else -> pp.billingPeriod
                                                                }
                                                            } ${pp.formattedPrice} poi "
                                                        }.fold(StringBuffer()) { acc, s ->
                                                            acc.append(s)
                                                        }
                                                            .toString().removeSuffix(" poi ").also {
                                                                this?.subscription?.title = it
                                                                this?.subscription?.description = it
                                                            }
                                                    }!!)
                                        }
                                    }
                                }
                            }
                            // runOnUiThread runs the list swap at once when already on the main
                            // thread and posts it there otherwise, since RecyclerView must be
                            // updated on the main thread.
                            runOnUiThread {
                                with(binding.recyclerView.adapter as SubscriptionsAdapter) {
                                    // The whole list is replaced, and notifyDataSetChanged redraws
                                    // every position, including the first and last full-width
                                    // ones.
                                    this.items = items
                                    this.notifyDataSetChanged()
                                }
                            }
                        }
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                            Snackbar.make(
                                binding.root,
                                "Servizio momentaneamente non disponibile",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                }

            }
        }
    }

    fun purchase(iap: InAppPurchaseProduct) {
        // Products without a subscription start no purchase.
        if (iap.subscription != null) {
            BillingHelper.purchase(this, iap) { result ->
                waitDialog?.dismiss()
                // A null result only dismisses the wait dialog, with no message.
                result?.run {
                    when (responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            Snackbar.make(
                                binding.root,
                                getString(R.string.acquisto_effettuato_con_successo),
                                Snackbar.LENGTH_LONG
                            ).show()
                            // The one-second delay keeps the success Snackbar visible before the
                            // activity returns RESULT_OK to its caller and closes.
                            Handler(Looper.getMainLooper()).postDelayed({
                                setResult(Activity.RESULT_OK)
                                finish()
                            }, 1000)
                        }
                        else -> {
                            // LENGTH_INDEFINITE keeps the message up until the user taps OK; the
                            // empty action still dismisses the Snackbar, as Snackbar does after
                            // any action click.
                            Snackbar.make(
                                binding.root,
                                getString(R.string.procedura_di_acquisto_interrotta),
                                Snackbar.LENGTH_INDEFINITE
                            )
                                .setAction("OK") {}
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new bottom sheet on every call, so nothing is kept between openings.
     */
    fun showRedeemCodeBottomSheet() {
        val bottomSheet = BottomSheetDialog(this)
        val viewBinding = BottomSheetSubscriptionRedeemCodeBinding.inflate(layoutInflater, null, false)
        bottomSheet.setContentView(viewBinding.root)
        // design_bottom_sheet is the Material container around the inflated layout; making it
        // transparent lets the layout's own background and shape show.
        bottomSheet.window?.decorView?.also { v ->
            v.findViewById<View>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
        }
        with(viewBinding) {
            buttonCancel.setOnClickListener {
                bottomSheet.dismiss()
            }
            buttonRedeem.setOnClickListener {

            }
        }
        bottomSheet.apply {
            // The sheet opens fully expanded and cannot be dragged down; the Cancel button
            // dismisses it.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setOnDismissListener {

            }
            show()
        }
    }

}
