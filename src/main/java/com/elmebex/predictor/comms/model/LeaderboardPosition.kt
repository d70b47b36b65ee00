/*
 * Describes one entry of a leaderboard as read from JSON, and implements Parcelable so entries can
 * be passed through an Android Parcel.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeaderboardPosition(val id: Long,
                               val position: Long,
                               val nickname: String,
                               val iso: String,
                               val country: String,
                               val points: Long,
                               val seconds: Long,
                               val events: Long,
                               @SerializedName("max_points")
                               val maxPoints: Long,
                               @SerializedName("average_points")
                               val averagePoints: Float) : Parcelable {
	companion object CREATOR : Parcelable.Creator<LeaderboardPosition> {
		override fun createFromParcel(parcel: Parcel): LeaderboardPosition = LeaderboardPosition(parcel)
		override fun newArray(size: Int): Array<LeaderboardPosition?> = arrayOfNulls(size)
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: id, position, three strings,
	 * four longs, then the float; any change to one side must be mirrored in the other. The
	 * non-null assertions throw if a string slot reads back null.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readLong(),
			parcel.readLong(),
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readLong(),
			parcel.readLong(),
			parcel.readLong(),
			parcel.readLong(),
			parcel.readFloat()
	)

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeLong(id)
		writeLong(position)
		writeString(nickname)
		writeString(iso)
		writeString(country)
		writeLong(points)
		writeLong(seconds)
		writeLong(events)
		writeLong(maxPoints)
		writeFloat(averagePoints)
	}
}
