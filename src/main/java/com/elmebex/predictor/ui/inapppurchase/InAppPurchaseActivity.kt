/*
 * Shows a grid of purchasable credit products passed in through the launching intent, fetches
 * their store details through BillingHelper, and starts a purchase when one is tapped. onCreate
 * sets up the toolbar and the two-column grid, then getData asks the billing helper for product
 * details, attaches each match to its product, drops unmatched ones, puts large ones first,
 * prepends a header row and hands the list to the adapter on the main thread. A tap opens a wait
 * dialog whose callback stores the dialog in waitDialog and calls purchase, which dismisses it
 * when the billing result arrives and, on success, finishes with RESULT_OK after one second. The
 * billing connection is ended in onDestroy.
 */
package com.elmebex.predictor.ui.inapppurchase

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingClient
import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.IAPAdapter
import com.elmebex.predictor.billing.BillingHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.InAppPurchaseProduct
import com.elmebex.predictor.databinding.ActivityInAppPurchaseBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.BaseActivity
import com.elmebex.predictor.utils.Constants

class InAppPurchaseActivity : BaseActivity() {
    val TAG = InAppPurchaseActivity::class.java.simpleName

    private lateinit var binding: ActivityInAppPurchaseBinding

    /**
     * Set by the adapter's tap callback just before purchase runs and dismissed by the purchase
     * result callback; it stays null if purchase is reached any other way.
     */
    internal var waitDialog: AlertDialog? = null

    /**
     * Created lazily on first use in initRecyclerView, after binding exists; it starts with no
     * items until getData replaces its list.
     */
    val adapter by lazy {
        IAPAdapter(arrayListOf(), this@InAppPurchaseActivity,
            itemListener = { iap ->
                PopupHelper.showPleaseWaitDialog(
                    this@InAppPurchaseActivity,
                    message = getString(R.string.ancora_un_secondo),
                    callback = { dialog ->
                        waitDialog = dialog
                        purchase(iap)
                    }
                )
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInAppPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            title = getString(R.string.acquista_crediti)
            setHomeAsUpIndicator(R.drawable.ic_round_arrow_back_white_32)
            setDisplayHomeAsUpEnabled(true)
        }

        initRecyclerView()

        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception thrown while closing the shared billing client is swallowed, so
            // destruction carries on.
            BillingHelper.billingClient?.endConnection()

        } catch (ignored: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both the cancel menu action and the toolbar up arrow behave like the back button.
            R.id.action_cancel, android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /*****************************************************************************
     * Methods
     ****************************************************************************/
    private fun initRecyclerView() {
        (binding.recyclerView.layoutManager as GridLayoutManager).apply {
            // Two columns, so a span of 2 fills a whole row and a span of 1 puts two items side by
            // side.
            spanCount = 2
            // The header and large products take the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // For items [header, small, small, large], positions 1 and 2 get span 1 and
                    // share a row, while positions 0 and 3 get span 2; while items is empty every
                    // position gets 2. Every non-header item is cast to InAppPurchaseProduct.
                    return if (adapter.items.isNotEmpty() && position != 0 && !(adapter.items[position] as InAppPurchaseProduct).large) 1
                    else 2
                }
            }
        }

        binding.recyclerView.adapter = adapter
    }

    private fun getData() {
        val products =
            intent?.getParcelableArrayListExtra<InAppPurchaseProduct>(Constants.KEY_VALUE)
        // With no extra or an empty list nothing is requested and the grid stays empty.
        if (products.isNullOrEmpty()) return

        // Products without a googlePlayID are left out of the request, so they get no store
        // details from it.
        BillingHelper.getProducts(
            activity = this,
            skus = products.mapNotNull { it.googlePlayID },
        ) { billingResult, mutableList ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    Log.d(TAG, "Ottenuti ${products.size} prodotti")
                    // Each store result is matched to a product by productId equal to
                    // googlePlayID; a product with no match keeps its current sku.
                    products.forEach { pk ->
                        mutableList?.find { pi -> pi.productId == pk.googlePlayID }?.let {
                            pk.sku = it
                        }
                    }

                    // Large products first
                    if (products.size > 1) {
                        // compareValues orders false before true, so negating large puts large
                        // products first; the sort is stable, so order within each group is kept.
                        products.sortWith(comparator = java.util.Comparator { o1, o2 ->
                            return@Comparator compareValues(!o1.large, !o2.large)
                        })
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On API 24 and above, products that received no store details are
                        // removed.
                        products.removeIf { it.sku == null }
                    } else {
                        // Below API 24 the same filter works on a copy; if no product has details
                        // the filtered copy is empty and the original list is left unchanged.
                        products.toMutableList().filter { it.sku != null }.toMutableList()
                            .takeIf { it.isNotEmpty() }?.let { filtered ->
                                products.clear()
                                products.addAll(filtered)
                            }
                    }

                    // The header is inserted after sorting and filtering so it always sits at
                    // position 0, where the span lookup gives it the full row.
                    products.add(0, InAppPurchaseProduct.CREATOR.newInstance(ELEMENT_TYPE.Header))

                    // The adapter update runs on the main thread, as view changes require,
                    // whatever thread the billing callback uses.
                    runOnUiThread {
                        (binding.recyclerView.adapter as IAPAdapter).run {
                            this.items = products
                            this.notifyItemRangeChanged(0, items.size - 1)
                        }
                    }
                }

                // Each remaining listed code shows a long Snackbar with a fixed message, except
                // ERROR, which shows the result's debugMessage; codes not listed show nothing.
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Snackbar.make(
                    binding.root, "Developer error!",
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.USER_CANCELED -> Snackbar.make(
                    binding.root, "Operazione annullata dall'utente",
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> Snackbar.make(
                    binding.root, "Oggetto già acquistato",
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> Snackbar.make(
                    binding.root, "Oggetto non disponibile (ITEM_NOT_OWNED)",
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> Snackbar.make(
                    binding.root, "Servizio non disponibile",
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> Snackbar.make(
                    binding.root, "Oggetto non disponibile",
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> Snackbar.make(
                    binding.root, "Servizio momentaneamente non disponibile",
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.ERROR -> Snackbar.make(
                    binding.root, billingResult.debugMessage,
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> Snackbar.make(
                    binding.root, "Servizio momentaneamente disconnesso",
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> Snackbar.make(
                    binding.root, "Supporto momentaneamente non disponibile",
                    Snackbar.LENGTH_LONG
                ).show()

                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> Snackbar.make(
                    binding.root, "Timeout del Servizio",
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    internal fun purchase(iap: InAppPurchaseProduct?) {
        // A purchase starts only for products that received store details.
        if (iap?.sku != null) {
            BillingHelper.purchase(this, iap) { billingResult ->
                waitDialog?.dismiss()
                billingResult?.apply {
                    // Any code other than OK shows an indefinite Snackbar whose OK action only
                    // dismisses it, and the activity stays open.
                    when (responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            Snackbar.make(
                                binding.root,
                                "Acquisto effettuato con successo",
                                Snackbar.LENGTH_LONG
                            ).show()

                            // The 1000 ms delay keeps the success Snackbar visible before the
                            // activity closes and returns RESULT_OK to its caller.
                            Handler(Looper.getMainLooper()).postDelayed({
                                setResult(RESULT_OK)
                                finish()
                            }, 1000)
                        }

                        else -> Snackbar.make(
                            binding.root,
                            "Impossibile effettuare l'acquisto",
                            Snackbar.LENGTH_INDEFINITE
                        ).setAction("OK") { }.show()
                    }
                }
            }
        }
    }
}
