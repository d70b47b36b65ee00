/*
 * Represents an in-app purchase product from the server, with store ids, an icon and a large flag,
 * and passes it between Android components as a Parcelable. After parsing, the billing library's
 * ProductDetails and a Subscription can be attached through mutable fields. Placeholder entries of
 * another ELEMENT_TYPE come from newInstance.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable

import com.android.billingclient.api.ProductDetails
import com.google.gson.annotations.SerializedName

data class InAppPurchaseProduct(
    val id                  : Long,
    val type                : ELEMENT_TYPE = ELEMENT_TYPE.Item,
    @SerializedName("i_tunes_id")
    val iTunesID            : String? = null,
    @SerializedName("google_play_id")
    var googlePlayID        : String? = null,
    val icon                : String? = null,
    var large: Boolean

) : Parcelable {

    /**
     * Not in the constructor, so neither equals, hashCode, copy nor the parcel carries sku or
     * subscription.
     */
    var sku: ProductDetails? = null
    var subscription: Subscription? = null

    /**
     * Reads fields in the exact order writeToParcel writes them; type is not written, so it always
     * comes back as Item.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        ELEMENT_TYPE.Item,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Placeholder with id -1 and no store ids, so two placeholders of different types are equal.
     */
    constructor(type: ELEMENT_TYPE) : this(-1, type, large = false)

    companion object CREATOR : Parcelable.Creator<InAppPurchaseProduct> {

        fun newInstance(type: ELEMENT_TYPE): InAppPurchaseProduct {
            return InAppPurchaseProduct(type)
        }

        override fun createFromParcel(parcel: Parcel): InAppPurchaseProduct = InAppPurchaseProduct(parcel)

        override fun newArray(size: Int): Array<InAppPurchaseProduct?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InAppPurchaseProduct

        if (id != other.id) return false
        if (googlePlayID != other.googlePlayID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (googlePlayID?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(iTunesID)
        parcel.writeString(googlePlayID)
        parcel.writeString(this.icon)
        // Boolean stored as one byte, 1 or 0, and read back as true for any nonzero value.
        parcel.writeByte(if (this.large) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InAppPurchaseProduct(id=$id, type=$type, iTunesID=$iTunesID, googlePlayID=$googlePlayID, icon=$icon, large=$large)"
    }


}
