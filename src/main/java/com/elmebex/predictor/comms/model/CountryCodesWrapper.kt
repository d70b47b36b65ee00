/*
 * Wraps a response carrying error and msg strings plus a list of CountryCode entries, and moves it
 * through a Parcel.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable
import com.elmebex.predictor.ui.country.CountryCode

data class CountryCodesWrapper(
    val error: String,
    val msg: String,
    val data: List<CountryCode> = emptyList()
): Parcelable{
    /**
     * The two strings and the typed list are read in the order writeToParcel writes them, with
     * CountryCode.CREATOR rebuilding each entry.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createTypedArrayList(CountryCode.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error)
        parcel.writeString(msg)
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<CountryCodesWrapper>{
        override fun createFromParcel(parcel: Parcel): CountryCodesWrapper {
            return CountryCodesWrapper(parcel)
        }

        override fun newArray(size: Int): Array<CountryCodesWrapper?> = arrayOfNulls(size)
    }
}
