/*
 * Describes one avatar pack: its id, label, optional icon and, for each body slot, the list of
 * components it offers; every slot list defaults to empty, so a pack may leave any slot out.
 */
package com.elmebex.predictor.comms.model

import kotlin.jvm.Transient

/**
 * Slot lists here have plural names, while AvatarRequest holds one singular string per matching
 * slot.
 */
data class AvatarPackDetail(
    val id: Long, val label: String, val icon: String?,
    val body_skin: List<AvatarBodyComponent> = emptyList<AvatarBodyComponent>(),

    val hairs: List<AvatarBodyComponent> = emptyList<AvatarBodyComponent>(),
    val eyes: List<AvatarBodyComponent> = emptyList<AvatarBodyComponent>(),
    val mouths: List<AvatarBodyComponent> = emptyList<AvatarBodyComponent>(),
    val wears: List<AvatarBodyComponent> = emptyList<AvatarBodyComponent>(),
    val body_accessories: List<AvatarBodyComponent> = emptyList<AvatarBodyComponent>(),
    val accessories: List<AvatarBodyComponent> = emptyList<AvatarBodyComponent>(),
    val second_accessories: List<AvatarBodyComponent> = emptyList<AvatarBodyComponent>(),
    val sport_heroes: List<AvatarBodyComponent> = emptyList<AvatarBodyComponent>()
) {
    /*
    * Local selection state, not serialized and not
    * part of equals, hashCode or toString.
    *
    * */
    @Transient
    var selected = false
}
