/*
 * A season pass with an id, credits, an optional icon, an end date and an element type, made
 * Parcelable by hand. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them. CREATOR sends Android's unparceling to that constructor.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeasonPass(
        val id: Long,
        val name: String,
        val description:String? = null,
        val credits:Long,
        val icon:String? = null,
        var unlocked:Boolean = false,
        @SerializedName("end_date")
        val endDate : Long? = null,
        val type: ELEMENT_TYPE? = ELEMENT_TYPE.Item): Parcelable{

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            ELEMENT_TYPE.values()[parcel.readInt()])

    /**
     * Does not use the receiver's fields. It builds a placeholder with id -1 and 0 credits, and
     * leaves the other fields at their defaults.
     */
    fun newInstance(type: ELEMENT_TYPE, name: String): SeasonPass {
        return SeasonPass(id = -1,icon = null, credits = 0, name = name,type = type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeLong(credits)
        parcel.writeString(icon)
        parcel.writeByte(if (unlocked) 1 else 0)
        parcel.writeValue(endDate)
        parcel.writeInt(type?.ordinal ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeasonPass> {
        override fun createFromParcel(parcel: Parcel): SeasonPass {
            return SeasonPass(parcel)
        }

        override fun newArray(size: Int): Array<SeasonPass?> {
            return arrayOfNulls(size)
        }
    }
}
