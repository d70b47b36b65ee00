/*
 * Enumerates two states, VIEW and EDIT.
 */
package com.elmebex.predictor.utils

enum class STATUS {
    VIEW,
    EDIT
}
