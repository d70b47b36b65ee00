/*
 * Describes a championship as received in JSON and passes it between Android components as a
 * Parcel. The Parcel constructor reads fields in the same order that writeToParcel writes them,
 * and the CREATOR companion calls that constructor.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Championship(
    val id: Long,
    val name: String,
    val description: String? = null,
    val credits: Long = 0,
    val icon: String? = null,
    var unlocked: Boolean = false,
    @SerializedName("end_date")
    val endDate: Long? = null,
    @SerializedName("leaderboard_id")
    val leaderboardId: Long? = null,
    val type: ELEMENT_TYPE? = ELEMENT_TYPE.Item
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        ELEMENT_TYPE.values()[parcel.readInt()]
    )

    /**
     * Builds a placeholder with id -1, the given name and type, and every other field at its
     * default; for example, newInstance(ELEMENT_TYPE.Header) gives an empty name and unlocked
     * false.
     */
    fun newInstance(type: ELEMENT_TYPE, name: String = ""): Championship{
        return Championship(-1, name, type = type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeLong(credits)
        parcel.writeString(icon)
        parcel.writeByte(if (unlocked) 1 else 0)
        parcel.writeValue(endDate)
        parcel.writeValue(leaderboardId)
        // A null type is written as 0 and so is read back as Loader, the first ELEMENT_TYPE entry.
        parcel.writeInt(type?.ordinal ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<Championship>{
        override fun createFromParcel(parcel: Parcel): Championship {
            return Championship(parcel)
        }

        override fun newArray(size: Int): Array<Championship?> = arrayOfNulls(size)
    }
}
