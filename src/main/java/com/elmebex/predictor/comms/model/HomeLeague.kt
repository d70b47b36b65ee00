/*
 * Holds a league as Gson deserializes it, including ranking data such as top100 and myPosition,
 * and also serves as a list element whose elementType marks the kind of row. Equality and hashing
 * use only id, so two instances with the same id match in sets and maps even when their other
 * fields differ.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName

open class HomeLeague(
    var id: Long,
    var name: String,
    var description: String? = null,
    var credits: Int = 0,
    var icon: String? = null,
    var shape: SHAPE? = SHAPE.Square,
    var unlocked: Boolean = false,
    var position: Int = 0,
    var points: Int = 0,
    val code: String? = null,
    val qrcode: String? = null,
    val owner: Boolean = false,
    val deletable: Boolean = false,
    var top100: List<Position> = emptyList(),
    @SerializedName("my_position")
    val myPosition: Position? = null,
    val championship: Championship? = null,
    val subscribed: Boolean = false,
    val sponsor: Boolean = false,
    @SerializedName("is_ranked")
    var isRanked: Boolean = false,
    var ended: Boolean = false,
    var participants: Int? = 0,

    var type: Leaderboard.LEADERBOARD_TYPE? = Leaderboard.LEADERBOARD_TYPE.homeLeague,
    var sport: String? = null,
    @SerializedName("sport_icon")
    var sportIcon: String? = null,
    var style: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a plain HomeLeague, even with
        // the same id.
        if (javaClass != other?.javaClass) return false

        other as HomeLeague

        return this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Not serialized; falls back to Item when unset (e.g. after deserialization)
    @Transient
    var elementType: ELEMENT_TYPE? = null
        get() = field ?: ELEMENT_TYPE.Item

    /**
     * Gson builds this class without calling a constructor, since id and name have no defaults, so
     * this block does not run then; the getter's fallback covers that case.
     */
    init {
        elementType = ELEMENT_TYPE.Item
    }

    companion object {

        /**
         * Builds a placeholder league with id -1 and an empty name that carries the given
         * elementType. Because equality uses only id, all placeholders made here equal one
         * another.
         */
        fun newInstance(type: ELEMENT_TYPE): HomeLeague {
            val result = HomeLeague(-1L, "")
            result.elementType = type
            return result
        }
    }
}
