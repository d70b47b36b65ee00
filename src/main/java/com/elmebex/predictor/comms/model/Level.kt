/*
 * Describes a level with its points and optional credit, ticket, coin and pack rewards, and is
 * Parcelable so it can pass between Android components. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable

data class Level(
    var level : Int,
    var points : Int,
    var credits: Int? = null,
    var tickets: Int? = null,
    var coins: Int? = null,
    var pack: String? = null,
    var pack_icon: String? = null
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeInt(points)
        // writeValue keeps a null reward distinct from zero, and the Parcel constructor reads it
        // back with readValue and as? Int.
        parcel.writeValue(credits)
        parcel.writeValue(tickets)
        parcel.writeValue(coins)
        parcel.writeString(pack)
        parcel.writeString(pack_icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Level> {
        /**
         * Rewards and pack stay null, so newInstance(3) gives level 3 with 0 points.
         */
        fun newInstance(level: Int, points: Int = 0): Level {
            return Level(level, points)
        }

        override fun createFromParcel(parcel: Parcel): Level {
            return Level(parcel)
        }

        override fun newArray(size: Int): Array<Level?> {
            return arrayOfNulls(size)
        }
    }
}
