/*
 * Carries the uploaded files as an array under one files field.
 */
package com.elmebex.predictor.comms.model

data class UploadedFileWrapper(
    val files: Array<UploadedFile>
)
