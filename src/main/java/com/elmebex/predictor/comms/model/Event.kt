/*
 * Event model that Gson fills from JSON, with @SerializedName mapping snake_case keys onto
 * camelCase properties, and that Android passes between components as a Parcelable. writeToParcel
 * and the Parcel constructor must stay in step: each field is written and read in the same
 * position and with the same kind of call, and CREATOR rebuilds an Event through that constructor.
 * Placeholder events built from an ELEMENT_TYPE carry id -1 and empty strings and differ only by
 * typeInternal. typeInternal is neither serialized by Gson nor parceled, so an unparceled Event
 * always reports Item.
 */
package com.elmebex.predictor.comms.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Fields that the backend may omit are nullable with null defaults; status, unlocked, points,
 * position, proQuestions, proPoints and the reaction counters are var so callers can update them
 * after loading.
 */
open class Event(
        open val id:Long,
        var status:STATUS,
        val title:String,
        val credits:Long?,
        @SerializedName("championship_id")
        val championshipID:Long,
        val championship:String,
        @SerializedName("end_prediction_timestamp")
        val endPredictionTimestamp:Long,
        val sport:String,
        @SerializedName("sport_icon")
        val sportIcon:String? = null,
        val icon:String? = null,
        var unlocked:Boolean,
        var points:Int? = null,
        var position:Int? = null,
        @SerializedName("pro_questions")
        var proQuestions:Int = 0,
        @SerializedName("proPoints")
        var proPoints:Int? = null,
        val type: TYPE = TYPE.standard,
        val cancelled: Boolean? = null,
        val questions: Long?= null,
        @SerializedName("max_points")
        val maxPoints: Long?= null,
        var poop: Long? = null,
        var fireworks: Long? = null,
        @SerializedName("my_reaction")
        var myReaction:String? = null) : Parcelable {

        /**
         * Derived from proQuestions each time it is read, so it follows later changes to it.
         */
        val pro: Boolean
            get() = proQuestions > 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                return Event(parcel)
            }

            // Returns an array of size nulls for the framework to fill.
            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a placeholder through the ELEMENT_TYPE constructor, then assigns typeInternal
         * again with the same value.
         */
        fun newInstance(type: ELEMENT_TYPE): Event {
            val item = Event(type)
            item.typeInternal = type
            return item
        }
    }

    /**
     * status is parceled by ordinal, so reordering or inserting constants changes which status an
     * index decodes to.
     */
    enum class STATUS {
        @SerializedName("playable")
        PLAYABLE,
        @SerializedName("unplayable")
        UNPLAYABLE,
        @SerializedName("played")
        PLAYED,
        @SerializedName("closed")
        CLOSED,
        @SerializedName("canceled")
        CANCELED
    }

    enum class TYPE {
        standard, standings
    }

    /**
     * Reads pro, so it shows the current proQuestions state.
     */
    override fun toString(): String = "$id pro:$pro type:$type title:$title "

    /**
     * Requires non-null credits and icon, and sets proQuestions to 0, so pro starts false.
     */
    constructor(id: Long, status: STATUS, title: String, credits: Long, championshipID: Long, championship: String, endPredictionTimestamp: Long, sport: String, sportIcon: String?,
                icon: String, type: TYPE, unlocked: Boolean) : this(id = id, status = status, title = title, credits = credits, championshipID = championshipID, championship = championship, endPredictionTimestamp = endPredictionTimestamp, sport = sport, sportIcon = sportIcon, icon = icon, unlocked = unlocked, type = type, proQuestions = 0)

    /**
     * Positional values: id -1, PLAYABLE, empty title, null credits, championshipID -1, empty
     * championship, timestamp -1, empty sport, null sportIcon, empty icon, locked.
     */
    constructor(type: ELEMENT_TYPE) : this(-1, STATUS.PLAYABLE, "", null, -1, "", -1, "", null, "", false) {
        typeInternal = type
    }

    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            STATUS.values()[parcel.readInt()],
            parcel.readString()!!,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readInt(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            TYPE.values()[parcel.readInt()],
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString())

    /**
     * Nullable numbers and booleans use writeValue, which records a type tag so that null comes
     * back as null. For example, points = null is read back as null rather than 0. unlocked is
     * stored as byte 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status.ordinal)
        parcel.writeString(title)
        parcel.writeValue(credits)
        parcel.writeLong(championshipID)
        parcel.writeString(championship)
        parcel.writeLong(endPredictionTimestamp)
        parcel.writeString(sport)
        parcel.writeString(sportIcon)
        parcel.writeString(icon)
        parcel.writeByte(if (unlocked) 1 else 0)
        parcel.writeValue(points)
        parcel.writeValue(position)
        parcel.writeInt(proQuestions)
        parcel.writeValue(proPoints)
        parcel.writeInt(type.ordinal)
        parcel.writeValue(cancelled)
        parcel.writeValue(questions)
        parcel.writeValue(maxPoints)
        parcel.writeValue(poop)
        parcel.writeValue(fireworks)
        parcel.writeString(myReaction)
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Transient
    var typeInternal: ELEMENT_TYPE? = ELEMENT_TYPE.Item
        get() {
            // Assigning null still reads back as Item.
            return field ?: ELEMENT_TYPE.Item
        }
}
