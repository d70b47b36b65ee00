/*
 * Holds the user profile fields that arrive as JSON, with Gson mapping the snake_case keys given
 * in the annotations, and flattens them into an Android Parcel and back. A Parcel carries no field
 * names, so writeToParcel and the Parcel constructor must touch the fields in the same order and
 * with matching read and write calls. CREATOR rebuilds instances through that constructor.
 */
package com.elmebex.predictor.comms.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("ParcelCreator")
abstract class BaseUser(
    val id: Long,
    val confirmed: Boolean,
    val status: Long,
    var nickname: String,
    val gender: GENDER?,
    var birthdate: Long?,
    val country: String?,
    val credits: Long,
    var tickets: Int?,
    @SerializedName("tickets_sport")
    var ticketsSport: Int?,
    val coins: Long,
    @SerializedName("world_leaderboard_year")
    val worldLeaderboardYear: String,
    @SerializedName("world_leaderboard_position")
    val worldLeaderboardPosition: LeaderboardPosition? = null,
    var sports: List<Sport>?,
    @SerializedName("current_level")
    var currentLevel: Level? = null,
    @SerializedName("next_level")
    var nextLevel: Level? = null,
    @SerializedName("global_points")
    var globalPoints: Long,
    @SerializedName("remaining_points")
    var remainingPoints: Long,
    var medals: Medals,
    var avatar: Avatar? = null
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseUser> = object : Parcelable.Creator<BaseUser> {

            // The object returned is always of this anonymous type, so whichever subclass was
            // written, only the BaseUser fields come back.
            override fun createFromParcel(parcel: Parcel): BaseUser {
                // BaseUser is abstract, so an anonymous subclass is built from the parcel
                return object: BaseUser(parcel) {}
            }

            override fun newArray(size: Int): Array<BaseUser?> = arrayOfNulls(size)
        }
    }

    /**
     * Each read mirrors the write at the same position in writeToParcel; the !! reads for
     * nickname, worldLeaderboardYear and medals throw if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt().let { if (it >= 0) GENDER.values()[it] else null },
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readLong(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readParcelable(LeaderboardPosition::class.java.classLoader),
        // The parcel fills this list, so it has to be mutable
        mutableListOf<Sport>().also {
            // Writer and reader choose the list call by the same SDK check, so the two stay
            // matched; because a new list is always passed in, sports is never null after a round
            // trip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                parcel.readParcelableList(it, Sport::class.java.classLoader)
            else
                parcel.readList(it, Sport::class.java.classLoader)
        },
        parcel.readParcelable(Level::class.java.classLoader),
        parcel.readParcelable(Level::class.java.classLoader),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable(Medals::class.java.classLoader)!!,
        parcel.readParcelable(Avatar::class.java.classLoader)
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeByte(if (confirmed) 1 else 0)
        parcel.writeLong(status)
        parcel.writeString(nickname)
        // A null gender is stored as -1, which the constructor maps back to null; otherwise the
        // ordinal indexes GENDER.values(), so reordering GENDER entries changes what older parcels
        // decode to.
        parcel.writeInt(gender?.ordinal ?: -1)
        // writeValue tags the value's type, so a null birthdate, tickets or ticketsSport is read
        // back as null by readValue.
        parcel.writeValue(birthdate)
        parcel.writeString(country)
        parcel.writeLong(credits)
        parcel.writeValue(tickets)
        parcel.writeValue(ticketsSport)
        parcel.writeLong(coins)
        parcel.writeString(worldLeaderboardYear)
        parcel.writeParcelable(worldLeaderboardPosition, flags)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            parcel.writeParcelableList(sports, flags)
        else
            parcel.writeList(sports)

        parcel.writeParcelable(currentLevel, flags)
        parcel.writeParcelable(nextLevel, flags)
        parcel.writeLong(globalPoints)
        parcel.writeLong(remainingPoints)
        parcel.writeParcelable(medals, flags)
        parcel.writeParcelable(avatar, flags)
    }
}
