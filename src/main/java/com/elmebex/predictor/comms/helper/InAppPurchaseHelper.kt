/*
 * Supplies the purchasable products through companion functions, so no instance is needed.
 * getIAPProducts asks the server asynchronously and always passes a list, which is empty when
 * nothing usable arrived. It adds an error only on a transport failure or a non-200 status.
 * getSubscriptionsProducts answers at once without a request.
 */
package com.elmebex.predictor.comms.helper

import android.util.Log
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.InAppPurchaseProduct
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InAppPurchaseHelper {

    companion object {
        val TAG = "InAppPurchaseHelper"

        fun getIAPProducts(callback: (ArrayList<InAppPurchaseProduct>?, ResponseError?) -> Unit) {
            val command = CommsHelper.client.getIAPProducts()
            command.enqueue(object : Callback<ArrayList<InAppPurchaseProduct>> {
                override fun onFailure(call: Call<ArrayList<InAppPurchaseProduct>>, t: Throwable) {
                    // Transport failures are tagged with code 1000 rather than an HTTP status.
                    val error = ResponseError(1000, t.message ?: t.toString())
                    Log.e(TAG, error.toFullErrorString())
                    callback(arrayListOf(), error)
                }

                override fun onResponse(call: Call<ArrayList<InAppPurchaseProduct>>, response: Response<ArrayList<InAppPurchaseProduct>>) {
                    if (response.code() == 200) {
                        response.body()?.let {
                            callback(it, null)
                        } ?: run {
                            // Unlike the other helpers, an empty 200 counts as success here,
                            // giving an empty list and no error.
                            callback(arrayListOf(), null)
                        }
                    } else {
                        val error = ResponseError.newInstance(response)
                        Log.d(TAG, error.toFullErrorString())
                        callback(arrayListOf(), error)
                    }
                }
            })
        }

        // Subscription products are defined locally rather than fetched from the server
        fun getSubscriptionsProducts(callback: (ArrayList<InAppPurchaseProduct>, ResponseError?) -> Unit) {
            val products: ArrayList<InAppPurchaseProduct> = arrayListOf()
            products.add(InAppPurchaseProduct(id = -1, googlePlayID = "com.predictor.propass", large = false))
        // The callback runs on the caller's thread before this function returns, always with
        // exactly one product.
        callback(products, null)
        }
    }

}
