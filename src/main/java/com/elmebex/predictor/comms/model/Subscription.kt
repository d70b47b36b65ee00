package com.elmebex.predictor.comms.model

import com.android.billingclient.api.ProductDetails

/**
 * A Play subscription offer shown in the subscriptions list: offerToken picks the offer of
 * productDetails when it is bought. Built on the device, never read from the server.
 */
class Subscription(
    val offerToken: String,
    var title: String?,
    var description: String?
) {
    var productDetails: ProductDetails? = null
}
