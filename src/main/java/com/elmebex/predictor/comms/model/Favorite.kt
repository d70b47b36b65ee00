package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A favorite team or athlete of a sport, e.g. {"id": 12, "name": "...", "icon": "/a.png"}.
 */
data class Favorite(
    val id: Long,
    val name: String,
    val icon: String? = null
) : Parcelable {

    /**
     * Must read id, name, icon in writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Favorite> {
        override fun createFromParcel(parcel: Parcel): Favorite {
            return Favorite(parcel)
        }

        override fun newArray(size: Int): Array<Favorite?> {
            return arrayOfNulls(size)
        }
    }
}
