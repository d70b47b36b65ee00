/*
 * Models another user's profile, extending BaseUser with last played event, subscription and last
 * login times, monthly leaderboard data and stats; Gson maps JSON keys to fields through
 * SerializedName. The main constructor hands the shared fields to BaseUser and stores the extra
 * ones. The Parcel constructor rebuilds an instance by reading values in one fixed sequence, and
 * writeToParcel writes them in exactly that sequence, so any added or moved field must be changed
 * in both places together. CREATOR is what Android calls to recreate instances from a Parcel.
 */
package com.elmebex.predictor.comms.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OtherUser : BaseUser {

	@SerializedName("last_played_event")
	val lastPlayedEvent: Event
	
	@SerializedName("subscribe_at")
	val subscribeAt: Long

	@SerializedName("last_login_at")
	val lastLoginAt: Long
	
	@SerializedName("monthly_leaderboard_year")
	val monthlyLeaderboardYear: String
	@SerializedName("monthly_leaderboard_position")
	val monthlyLeaderboardPosition: LeaderboardPosition?


	val stats : Stats
	
	/**
	 * The tickets and ticketsSport parameters default to 0 but may still be null. The super call
	 * takes arguments in BaseUser's order, which differs from this parameter list: tickets come
	 * before coins, and avatar comes last.
	 */
	constructor(
        id: Long,
        confirmed: Boolean,
        status: Long,
        nickname: String,
        gender: GENDER?,
        birthdate: Long?,
        country: String?,
        credits: Long,
        coins: Long,
        worldLeaderboardYear: String,
        worldLeaderboardPosition: LeaderboardPosition? = null,
        monthlyLeaderboardYear: String,
        monthlyLeaderboardPosition: LeaderboardPosition? = null,
        sports: List<Sport>?,
        avatar: Avatar? = null,
        currentLevel: Level? = null,
        nextLevel: Level? = null,
        globalPoints: Long,
        remainingPoints: Long,
        medals: Medals,
        tickets: Int? = 0,
        ticketsSport: Int? = 0,
        lastPlayedEvent: Event,
        subscribeAt: Long,
        lastLoginAt: Long,
        stats : Stats
	) : super(id, confirmed,
		status, nickname, gender, birthdate,
		country, credits, tickets, ticketsSport, coins,
		worldLeaderboardYear, worldLeaderboardPosition,
		sports, currentLevel, nextLevel, globalPoints, remainingPoints, medals, avatar) {

        this.lastPlayedEvent = lastPlayedEvent
        this.subscribeAt = subscribeAt
        this.lastLoginAt = lastLoginAt
        this.monthlyLeaderboardYear = monthlyLeaderboardYear
        this.monthlyLeaderboardPosition = monthlyLeaderboardPosition
        this.stats = stats
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel. Nickname,
     * both leaderboard years, medals, lastPlayedEvent and stats are asserted non-null, so a parcel
     * holding null for any of them throws.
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
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readParcelable(LeaderboardPosition::class.java.classLoader),
        parcel.readString()!!,
        parcel.readParcelable(LeaderboardPosition::class.java.classLoader),
        mutableListOf<Sport>().apply {
            // The typed list reader is only available from API 29
            if (Build.VERSION.SDK_INT >= 29) {
                // A sports list written as null reads back here as an empty list, not null.
                parcel.readParcelableList(this, Sport::class.java.classLoader)
            } else {
                // This branch must match the SDK branch writeToParcel takes for sports.
                parcel.readList(this, Sport::class.java.classLoader)
            }
        },
        parcel.readParcelable(Avatar::class.java.classLoader),
        parcel.readParcelable(Level::class.java.classLoader),
        parcel.readParcelable(Level::class.java.classLoader),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable<Medals>(Medals::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<Event>(Event::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable<Stats>(Stats::class.java.classLoader)!!
    )

    /**
     * Writes in the order the Parcel constructor reads, not BaseUser's order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeByte(if (confirmed) 1 else 0)
        parcel.writeLong(status)
        parcel.writeString(nickname)
        // The value -1 marks a null gender, and the reader maps negatives back to null. For
        // example, an ordinal of 1 reads back as GENDER.values()[1].
        parcel.writeInt(gender?.ordinal ?: -1)
        // writeValue records a type tag, so a null birthdate stays null when the reader casts with
        // as? Long.
        parcel.writeValue(birthdate)
        parcel.writeString(country)
        parcel.writeLong(credits)
        parcel.writeLong(coins)
        parcel.writeString(worldLeaderboardYear)
        parcel.writeParcelable(worldLeaderboardPosition, flags)
        parcel.writeString(monthlyLeaderboardYear)
        parcel.writeParcelable(monthlyLeaderboardPosition, flags)
        if (Build.VERSION.SDK_INT >= 29) parcel.writeParcelableList(sports, flags) else parcel.writeList(sports)
        parcel.writeParcelable(avatar, flags)
        parcel.writeParcelable(currentLevel, flags)
        parcel.writeParcelable(nextLevel, flags)
        parcel.writeLong(globalPoints)
        parcel.writeLong(remainingPoints)
        parcel.writeParcelable(medals, flags)
        // Null tickets are written as 0, so after a round trip they come back as 0 rather than
        // null.
        parcel.writeInt(tickets ?: 0)
        parcel.writeInt(ticketsSport ?: 0)
        parcel.writeParcelable(lastPlayedEvent, flags)
        parcel.writeLong(subscribeAt)
        parcel.writeLong(lastLoginAt)
        parcel.writeParcelable(stats, flags)
    }

    /**
     * None of the written fields is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This companion is named CREATOR because Android looks up the Parcelable creator under that
     * name.
     */
    companion object CREATOR: Parcelable.Creator<OtherUser> {
        override fun createFromParcel(parcel: Parcel): OtherUser {
            return OtherUser(parcel)
        }

        /**
         * Slots start as null until the platform fills them.
         */
        override fun newArray(size: Int): Array<OtherUser?> {
            return arrayOfNulls(size)
        }
    }
	
}
