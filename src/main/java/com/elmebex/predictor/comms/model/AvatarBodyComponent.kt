/*
 * One avatar body part, made of a code and five image strings for different sizes, which can also
 * be passed through a Parcel. Its identity rests on the code alone: equals and hashCode ignore the
 * image strings and the selected flag, so two parts with the same code count as equal in sets and
 * maps.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable

data class AvatarBodyComponent(
        val code: String,
        val full_size: String,
        val half_size: String,
        val third_size: String,
        val quarter_size: String,
        val thumbnail_size: String
) : Parcelable {

    /**
     * This flag is marked transient and writeToParcel never writes it, so it is false on any copy
     * rebuilt from a Parcel.
     */
    @Transient var selected: Boolean = false

    /**
     * Each string is read in writeToParcel order and asserted non-null with !!, so a Parcel with a
     * missing value throws instead of building a part with a null field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun toString(): String {
        return "AvatarBodyComponent(code='$code', full_size='$full_size', half_size='$half_size', " +
                "third_size='$third_size', quarter_size='$quarter_size', thumbnail_size='$thumbnail_size', " +
                "selected=$selected)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AvatarBodyComponent

        // Only code is compared, so a different selected state or different image strings still
        // leave two parts equal.
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the code alone to stay consistent with equals.
        return code.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(full_size)
        parcel.writeString(half_size)
        parcel.writeString(third_size)
        parcel.writeString(quarter_size)
        parcel.writeString(thumbnail_size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvatarBodyComponent> {
        override fun createFromParcel(parcel: Parcel): AvatarBodyComponent {
            return AvatarBodyComponent(parcel)
        }

        override fun newArray(size: Int): Array<AvatarBodyComponent?> {
            return arrayOfNulls(size)
        }
    }
}
