/*
 * Gives question types a common way to report how many choices they hold.
 */
package com.elmebex.predictor.comms.model.new_

interface ElementCounter {
    fun getChoicesSize() : Int
}
