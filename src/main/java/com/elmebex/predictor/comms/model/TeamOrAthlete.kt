package com.elmebex.predictor.comms.model

/**
 * A team or an athlete of a sport, e.g. {"id": 12, "name": "...", "icon": "/a.png", "type": "team"}.
 * The list also holds section headers built on the device (listType Header, name only).
 */
class TeamOrAthlete(
    val id: Long,
    val name: String,
    val icon: String? = null,
    val type: TYPE? = null
) {
    enum class TYPE { athlete, team }

    // Not serialized; falls back to Item when unset (e.g. after deserialization)
    @Transient
    var listType: ELEMENT_TYPE? = null
        get() = field ?: ELEMENT_TYPE.Item

    @Transient
    var selected = false

    /**
     * A header row with the given title.
     */
    constructor(listType: ELEMENT_TYPE, name: String) : this(-1L, name) {
        this.listType = listType
    }
}
