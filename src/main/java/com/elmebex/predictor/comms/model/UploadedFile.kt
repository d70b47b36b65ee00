/*
 * Plain data holder for one uploaded file's name, size, type, several URLs and bytes text;
 * equality and copy cover all fourteen fields.
 */
package com.elmebex.predictor.comms.model

data class UploadedFile(
    val id: Long,
    val deleteTypeval: String,
    val deleteUrl: String,
    val name: String,
    val sizeval: Long,
    val type: String,
    val icon: String,
    val url: String,
    val squareUrl: String,
    val previewUrl: String,
    val thumbnailUrl: String,
    val iconUrl: String,
    val coverUrl: String,
    val bytes: String
)
