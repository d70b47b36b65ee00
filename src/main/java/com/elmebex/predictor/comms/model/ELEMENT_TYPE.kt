/*
 * Lists element kinds; Championship parcels store an entry by its ordinal.
 */
package com.elmebex.predictor.comms.model

enum class ELEMENT_TYPE {
    Loader,
    Header,
    Item,
    Empty,
    Filler,
    Explanation
}
