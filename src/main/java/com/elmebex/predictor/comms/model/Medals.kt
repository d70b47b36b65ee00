/*
 * Counts gold, silver and bronze medals and parcels them as three ints in that fixed order, which
 * the Parcel constructor reads back.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable

data class Medals(val gold: Int, val silver: Int, val bronze: Int): Parcelable {
    /**
     * Set once at construction and true if any count is above zero, so Medals(0, 0, 1) has medals.
     */
    val hasMedals : Boolean = gold > 0 || silver > 0 || bronze > 0

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gold)
        parcel.writeInt(silver)
        parcel.writeInt(bronze)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Medals> {
        override fun createFromParcel(parcel: Parcel): Medals {
            return Medals(parcel)
        }

        override fun newArray(size: Int): Array<Medals?> {
            return arrayOfNulls(size)
        }
    }
}
