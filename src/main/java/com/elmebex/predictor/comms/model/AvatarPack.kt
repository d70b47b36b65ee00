/*
 * A selectable avatar pack with an id, a label and an optional icon. toString returns only the
 * label. equals and hashCode cover id, label and icon but not selected, so toggling selection
 * never changes equality.
 */
package com.elmebex.predictor.comms.model

data class AvatarPack(
        val id: Long,
        val label: String,
        val icon: String?
) {
    @Transient var selected: Boolean = false

    override fun toString(): String {
        return label
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarPack) return false

        if (id != other.id) return false
        if (label != other.label) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        // A null icon adds 0 to the hash.
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }
}
