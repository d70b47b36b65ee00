/*
 * Wraps Google Play Billing for the app. Each operation first gets a connected BillingClient
 * through getBillingClient, then runs one billing call inside the callback it receives. purchase
 * launches the billing flow and learns the outcome through the PurchasesUpdatedListener given to
 * that client. It then acknowledges the first purchase, registers it with the backend through
 * setupPlayStore and stores the returned user in UserHelper. Every result comes back
 * asynchronously through lambdas rather than return values.
 */
package com.elmebex.predictor.billing

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.comms.Calls
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.InAppPurchaseProduct
import com.elmebex.predictor.comms.model.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillingHelper {

    companion object {

        val TAG = "BillingHelper"

        /**
         * Declared as a val set to null and never assigned, so getBillingClient takes its first
         * branch on every call and each operation connects its own client.
         */
        val billingClient: BillingClient? = null

        /**
         * Hands a connected client to callback, or null on a disconnect. listener receives the
         * purchase updates for that client, which is how purchase learns the result of the flow.
         * Operations that launch no flow pass a listener that ignores or only logs them.
         */
        fun getBillingClient(
            activity: FragmentActivity,
            listener: PurchasesUpdatedListener,
            callback : (BillingClient?) -> Unit
        ) {
            if (billingClient == null) {
                val bc = BillingClient.newBuilder(activity)
                            .enablePendingPurchases()
                            .setListener(listener)
                            .build()

                bc.startConnection(object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        // This can also fire after setup has finished. Every caller here ignores a
                        // null client, so a second call does nothing.
                        callback(null)
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // This hands over the client whatever the setup response code is.
                        callback(bc)
                    }
                })

            } else {
                callback(billingClient)
            }
        }

        /**
         * Looks up ProductDetails for the given ids, all of one product type, which defaults to
         * in-app. The callback is not called if the client never connects.
         */
        fun getProducts(
            activity: FragmentActivity,
            type: String? = BillingClient.ProductType.INAPP,
            skus: List<String>,
            callback: (BillingResult, List<ProductDetails>) -> Unit
        ) {
            getBillingClient(activity, {_, _ ->
                Log.d(TAG, "here")
            }, { bc ->
                if (bc != null) {
                    try {
                        // With type null the !! throws here. The catch prints the stack trace and
                        // callback is never called.
                        val skuList = skus.mapNotNull { id ->
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(id)
                                .setProductType(type!!)
                                .build()
                        }

                        val queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                .setProductList(skuList)
                                .build()


                        bc.queryProductDetailsAsync(queryProductDetailsParams) { result, productDetailsList ->
                            // Every answer reaches the callback, which has a branch for each code;
                            // a client whose setup failed answers SERVICE_DISCONNECTED.
                            callback(result, productDetailsList)
                        }
                    } catch (error: Exception) {
                        error.printStackTrace()
                    } finally {
                        bc.endConnection()
                    }
                }
            })

        }

        /**
         * Consumes every in-app purchase the client reports as owned. callback runs once the
         * consume requests have been started, not once they finish, and also runs when the list is
         * empty. The query's BillingResult is not checked.
         */
        fun consumePurchases(activity: FragmentActivity, callback: () -> Unit) {
            getBillingClient(activity, { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "here")
                }
            }, { bc ->
                bc?.let { billingClient ->
                    billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP) { billingResult, purchases ->
                        if (purchases.isEmpty().not()) {
                            for (i in 0 until purchases.size) {
                                val purchase = purchases[i]
                                val purchaseToken = purchase.purchaseToken
                                // Each consumePurchase call connects its own client through
                                // getBillingClient. The log line runs whatever code the consume
                                // returns.
                                consumePurchase(purchaseToken, activity, { _, _ ->
                                    Log.d(TAG, "Acquisto conZumato")
                                })
                            }
                            callback()
                        } else {
                            callback()
                        }
                        // Closes only the client used for the query, after callback has run.
                        billingClient.endConnection()
                    }
                }
            })

        }

        /**
         * Product details come from product.sku when it is set, otherwise from
         * product.subscription together with its offer token. If both are null, the params list is
         * empty.
         */
        fun purchase(
            activity: FragmentActivity,
            product: InAppPurchaseProduct,
            callback: (BillingResult?) -> Unit
        ) {
            val productDetailsParamsList = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        product.sku?.let {
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(it)
                                    .build()
                            )
                        } ?: listOfNotNull(product.subscription?.let {
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(it.productDetails!!)
                                .setOfferToken(it.offerToken)
                                .build()
                        })
                    )
                    .build()


            // The flow is launched once the client connects. On OK only the first purchase is
            // handled: it is acknowledged, then registered with the backend under its first
            // product id. If purchases is null or empty, callback is not called.
            getBillingClient(activity, { billingResult, purchases ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        purchases?.firstOrNull()?.let {
                            val purchaseToken = it.purchaseToken
                            // acknowledgePurchase always passes null as the error, so control
                            // reaches setupPlayStore whatever response code the acknowledgement
                            // returned.
                            acknowledgePurchase(purchaseToken, activity, { result, error ->
                                if (error != null) {
                                    Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show()
                                } else {
                                    setupPlayStore(purchaseToken, it.products.first(), { user, error -> //register the Play Store subscription with the backend
                                        if (error != null) {
                                            Toast.makeText(OIApplication.context, error.toString(), Toast.LENGTH_SHORT).show()
                                            callback(null)
                                        } else {
                                            // Copies the password of the current UserHelper.user
                                            // onto the returned user before it replaces the stored
                                            // one. callback then gets the acknowledgement result.
                                            user?.let { u ->
                                                u.password = UserHelper.user?.password
                                                UserHelper.user = u
                                                callback(result)
                                            }
                                        }
                                    })
                                }
                            })
                        }
                    }
                    // Each non-OK code below is logged and passed on unchanged. Codes not listed,
                    // such as DEVELOPER_ERROR or ITEM_UNAVAILABLE, match no branch, and callback
                    // is not called for them.
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        Log.d(TAG, "User canceled")
                        callback(billingResult)
                    }
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                        Log.d(TAG, "Service unavailable")
                        callback(billingResult)
                    }
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        Log.d(TAG, "Billing unavailable")
                        callback(billingResult)
                    }
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Log.d(TAG, "Item already owned")
                        callback(billingResult)
                    }
                    BillingClient.BillingResponseCode.ERROR -> {
                        Log.d(TAG, "Error")
                        callback(billingResult)
                    }
                }

            }, { bc ->
                bc?.launchBillingFlow(activity, productDetailsParamsList)
            })

        }

        /**
         * Sends a purchase token and product id to the backend and reports the User it returns. A
         * 200 with a body yields the user. A 200 without a body, or any other status, yields
         * ResponseError.newInstance(response), and only the latter is logged.
         */
        private fun setupPlayStore(purchaseToken: String, subscriptionId: String,  callback: (User?, ResponseError?) -> Unit) {
            CommsHelper.client.setUpSubscription(purchaseToken, subscriptionId).enqueue(object: Callback<User> {
                override fun onResponse(call: Call<User>, response: Response<User>) {
                    if (response.code() == 200) {

                        response.body()?.let { user ->
                            callback(user, null)
                        } ?: run {
                            callback(null, ResponseError.newInstance(response))
                        }
                    } else {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(null, error)
                    }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                    // Transport failures become a ResponseError with code 1000 and the throwable's
                    // message. The !! throws if that message is null.
                    val error = ResponseError(1000, t.message!!)
                    Log.e(TAG, error.toFullErrorString())
                    callback(null, error)
                }

            })
        }

        /**
         * Posts the product id and purchase token to purchaseProduct. Unlike setupPlayStore, a 200
         * with an empty body yields GENERIC_ERROR_CODE with a fixed message.
         */
        private fun setuPurchaseForUser(purchaseToken: String, activity: FragmentActivity,  callback: (User?, ResponseError?) -> Unit, product: InAppPurchaseProduct) {
            CommsHelper.client.purchaseProduct(Calls.PurchaseProductRequestBody(product.id, purchaseToken)).enqueue(object: Callback<User> {
                override fun onResponse(call: Call<User>, response: Response<User>) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            callback(response.body(), null)
                        } else {
                            callback(null, ResponseError(ResponseError.GENERIC_ERROR_CODE, "Impossibile effettuare l'acquisto"))
                        }
                    } else {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(null, error)
                    }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                    val error = ResponseError(1000, t.message!!)
                    Log.e(TAG, error.toFullErrorString())
                    callback(null, error)
                }

            })
        }

        /**
         * Consumes one purchase by token and forwards Play's result and the token to callback. A
         * non-OK result is passed on, not handled here, and callback is skipped if the client does
         * not connect.
         */
        fun consumePurchase(purchaseToken: String, activity: FragmentActivity,  callback: (BillingResult, String?) -> Unit) {
            getBillingClient(activity, {_, _ -> }, { bc ->
                bc?.let { billingClient ->
                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build()

                    billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                        callback(billingResult, purchaseToken)
                    }
                }
            })

        }

        /**
         * Passes the acknowledgement's BillingResult to callback with null as the second argument.
         * Nothing happens if the client does not connect.
         */
        private fun acknowledgePurchase(purchaseToken: String, activity: FragmentActivity,  callback: (BillingResult, String?) -> Unit) {
            getBillingClient(activity, {_, _ -> }, { bc ->
                bc?.let { billingClient ->
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build()

                    billingClient.acknowledgePurchase(acknowledgePurchaseParams){
                        callback(it, null)
                    }
                }
            })
        }
    }

}
