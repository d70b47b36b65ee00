/*
 * Wraps a single Device in an object of its own.
 */
package com.elmebex.predictor.comms.model

import com.elmebex.predictor.comms.Device

class DeviceWrapper(
    val device: Device
)
