/*
 * Describes a world item read by Gson and passed between Android components as a Parcelable; the
 * parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances through it.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class World(
    val id: Long, val name: String, val description: String? = null, val credits: Long = 0L, val icon: String? = null,
    var unlocked: Boolean = false, @SerializedName("end_date") val endDate: Long? = null, val type: ELEMENT_TYPE? = ELEMENT_TYPE.Item
): Parcelable {

    /**
     * Changing the order or kind of any read here without the matching write shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        ELEMENT_TYPE.values()[parcel.readInt()]
    )

    /**
     * Builds a placeholder with id -1 and default values; none of the receiver's own fields are
     * used.
     */
    fun newInstance(type: ELEMENT_TYPE, name: String = ""): World {
        return World(
            id = -1L,
            name = name,
            type = type
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeLong(credits)
        parcel.writeString(icon)
        parcel.writeByte(if (unlocked) 1 else 0)
        // writeValue tags the value, so a null endDate survives the round trip.
        parcel.writeValue(endDate)
        // The type is stored by its ordinal, so a null type comes back as the first ELEMENT_TYPE
        // constant, and reordering the enum changes restored values.
        parcel.writeInt(type?.ordinal ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<World> {

        override fun createFromParcel(parcel: Parcel): World {
            return World(parcel)
        }

        override fun newArray(size: Int): Array<World?> {
            return arrayOfNulls(size)
        }
    }
}
