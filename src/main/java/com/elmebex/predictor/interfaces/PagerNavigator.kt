package com.elmebex.predictor.interfaces

/**
 * Implemented by the activity hosting the question pager; its pages move to the next or previous
 * page through it.
 */
interface PagerNavigator {
    fun next()
    fun previous()
}
