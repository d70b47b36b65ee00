package com.elmebex.predictor.comms.model

/**
 * The user's tickets, e.g. {"tickets": [{"type": "Item", "amount": 3, "pass": {...}}]}.
 */
data class TicketsWrapper(
    val tickets: ArrayList<Ticket> = arrayListOf()
)
