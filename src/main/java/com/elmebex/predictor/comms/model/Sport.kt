/*
 * A sport with its favorites, made Parcelable by hand and given equality that looks inside the
 * array. The generated data class equals and hashCode would compare the favorites Array by
 * reference, so both are overridden to compare its contents. writeToParcel and the Parcel
 * constructor must list the fields in the same order. CREATOR sends unparceling to that
 * constructor.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable

data class Sport (val id:Long,
                  val name:String,
                  val icon:String? = null,
                  val favorites:Array<Favorite> = arrayOf(),
                  val hasFavorites: Boolean? = null):Parcelable {

    // readArray returns an Object[], so its elements are copied into a typed array
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            (parcel.readArray(Array<Favorite>::class.java.classLoader) as Array<*>).map { it as Favorite }.toTypedArray(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Sport

        if (id != other.id) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (!favorites.contentEquals(other.favorites)) return false
        if (hasFavorites != other.hasFavorites) return false

        return true
    }

    /**
     * Folds in each field with the usual 31 multiplier and uses contentHashCode for favorites, so
     * Sports that equals treats as equal also get the same hash. A null icon or hasFavorites adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + favorites.contentHashCode()
        result = 31 * result + (hasFavorites?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeArray(favorites)
        // writeValue keeps a null hasFavorites separate from false, matching the readValue in the
        // constructor.
        parcel.writeValue(hasFavorites)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sport> {
        override fun createFromParcel(parcel: Parcel): Sport {
            return Sport(parcel)
        }

        override fun newArray(size: Int): Array<Sport?> {
            return arrayOfNulls(size)
        }
    }
}
