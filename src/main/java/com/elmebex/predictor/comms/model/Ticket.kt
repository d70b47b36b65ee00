package com.elmebex.predictor.comms.model

/**
 * Tickets of the user: generic ones have no pass, the others belong to a championship pass. Header
 * entries only carry a description; type is the row kind ("Header", "Item").
 */
data class Ticket(
    val id: Long? = null,
    val type: ELEMENT_TYPE? = ELEMENT_TYPE.Item,
    val amount: Int? = null,
    val description: String? = null,
    val pass: Pass? = null
)
