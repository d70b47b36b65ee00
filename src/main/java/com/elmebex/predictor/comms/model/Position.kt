/*
 * Describes one ranking row read with Gson, with two snake_case JSON keys mapped to camelCase
 * fields. A type tag, left out of serialization, marks each row as a real entry (Item) or a filler
 * placeholder. Equality and hashing use only id, position, nickname and points.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

data class Position(
    val id:Long = -1,
    val position: Long = -1,
    val nickname: String = "",
    val iso: String? = "",
    val country: String? = "",
    val points: Long = -1,
    val seconds: Long = -1,
    val events: Long = -1,
    @SerializedName("max_points")
    val maxPoints: Long = -1,
    @SerializedName("average_points")
    val averagePoints: String = "",
    val avatar: String? = null,
    val poop:Long = 0,
    val fireworks:Long = 0,
) {

    /**
     * The backing field may be null, but the getter falls back to Item, so callers never get null.
     */
    @Transient
    var type: ELEMENT_TYPE? = ELEMENT_TYPE.Item
        get() = if (field != null) field else ELEMENT_TYPE.Item

    constructor(type: ELEMENT_TYPE):this() {
        this.type = type
    }

    companion object {
        /**
         * A filler row keeps every data field at its default, for example id -1 and nickname
         * empty.
         */
        fun newFillerInstance() : Position {
            return Position(ELEMENT_TYPE.Filler)
        }
    }

    /**
     * Rows that differ only in country, avatar, seconds or the counters compare equal; hashCode
     * mixes the same four fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as Position

        if (id != other.id) return false
        if (position != other.position) return false
        if (nickname != other.nickname) return false
        if (points != other.points) return false
        return true
    }

    override fun hashCode() : Int {
        var result = id.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + points.hashCode()
        return result
    }
}
