package com.elmebex.predictor.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Single-thread executor used by [ioThread] to run code off the main thread.
 */
private val IO_EXECUTOR = Executors.newSingleThreadExecutor()

/**
 * Utility method to run blocks on a dedicated background thread.
 */
fun ioThread(f: () -> Unit) {
    // There is one thread, so blocks run one at a time in submission order.
    IO_EXECUTOR.execute(f)
}
