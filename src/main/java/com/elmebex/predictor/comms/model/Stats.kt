package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Counts shown on another player's profile: active home leagues and championships.
 */
data class Stats(
    @SerializedName("home_leagues")
    val homeLeagues: Int? = null,
    val championships: Int? = null
) : Parcelable {

    /**
     * Must read in writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null count null.
        parcel.writeValue(homeLeagues)
        parcel.writeValue(championships)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stats> {
        override fun createFromParcel(parcel: Parcel): Stats {
            return Stats(parcel)
        }

        override fun newArray(size: Int): Array<Stats?> {
            return arrayOfNulls(size)
        }
    }
}
