package com.elmebex.predictor.comms.serialize

/** The app reads the server's dates as the library does. */
typealias OIDateTypeDeserializer = com.elmebex.library.utils.comms.serializer.OIDateTypeDeserializer
