/*
 * Holds one avatar as a file name plus nine optional body-part slots, and can be passed between
 * Android components through a Parcel. writeToParcel writes the name first and then each slot in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * always be changed together. hasCode tells whether any slot holds a part with a given code.
 * toRequest reduces the avatar to the codes of its parts, leaving out the file name and the image
 * strings.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable

data class Avatar(
        var filename: String? = null,
        var body_skin: AvatarBodyComponent? = null,
        var hair: AvatarBodyComponent? = null,
        var eye: AvatarBodyComponent? = null,
        var mouth: AvatarBodyComponent? = null,
        var wear: AvatarBodyComponent? = null,
        var body_accessory: AvatarBodyComponent? = null,
        var accessory: AvatarBodyComponent? = null,
        var second_accessory: AvatarBodyComponent? = null,
        var sport_hero: AvatarBodyComponent? = null
) : Parcelable
{
    // Reads the values in the same order that writeToParcel writes them. readParcelable needs the
    // component class loader to rebuild each AvatarBodyComponent, and a slot that was written as
    // null comes back null.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(AvatarBodyComponent::class.java.classLoader),
            parcel.readParcelable(AvatarBodyComponent::class.java.classLoader),
            parcel.readParcelable(AvatarBodyComponent::class.java.classLoader),
            parcel.readParcelable(AvatarBodyComponent::class.java.classLoader),
            parcel.readParcelable(AvatarBodyComponent::class.java.classLoader),
            parcel.readParcelable(AvatarBodyComponent::class.java.classLoader),
            parcel.readParcelable(AvatarBodyComponent::class.java.classLoader),
            parcel.readParcelable(AvatarBodyComponent::class.java.classLoader),
            parcel.readParcelable(AvatarBodyComponent::class.java.classLoader)
    )

    // An empty slot gives null, which never equals the non-null code, so only filled slots can
    // match; for example, with only hair set to code "h1", hasCode("h1") is true and hasCode("e2")
    // is false.
    fun hasCode (code: String) : Boolean =
            body_skin?.code == code   ||
            hair?.code == code        ||
            eye?.code == code         ||
            mouth?.code == code       ||
            wear?.code == code        ||
            body_accessory?.code == code ||
            accessory?.code == code   ||
            second_accessory?.code == code ||
            sport_hero?.code == code

    fun toRequest() : AvatarRequest
    {
        // Codes are passed by position in slot order, from body_skin to sport_hero, and an empty
        // slot becomes a null code in the request.
        return AvatarRequest(
                body_skin?.code, hair?.code, eye?.code, mouth?.code, wear?.code,
                body_accessory?.code, accessory?.code, second_accessory?.code, sport_hero?.code
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filename)
        parcel.writeParcelable(body_skin, flags)
        parcel.writeParcelable(hair, flags)
        parcel.writeParcelable(eye, flags)
        parcel.writeParcelable(mouth, flags)
        parcel.writeParcelable(wear, flags)
        parcel.writeParcelable(body_accessory, flags)
        parcel.writeParcelable(accessory, flags)
        parcel.writeParcelable(second_accessory, flags)
        parcel.writeParcelable(sport_hero, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android rebuilds an Avatar from a Parcel through this object named CREATOR, which hands the
    // Parcel to the secondary constructor.
    companion object CREATOR : Parcelable.Creator<Avatar> {
        override fun createFromParcel(parcel: Parcel): Avatar {
            return Avatar(parcel)
        }

        override fun newArray(size: Int): Array<Avatar?> {
            return arrayOfNulls(size)
        }
    }
}
