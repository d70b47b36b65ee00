/*
 * Two-valued tag telling a Server response from a Mine one.
 */
package com.elmebex.predictor.comms.model.new_

enum class RESPONSE_TYPE {
    Server,
    Mine
}
