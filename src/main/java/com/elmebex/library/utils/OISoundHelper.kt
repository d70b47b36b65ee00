/*
 * Plays short bundled sound clips: each SOUND entry holds a raw resource id, and play builds a
 * fresh MediaPlayer from the application context, starts it and releases it when playback
 * completes, so overlapping calls each get their own player.
 */
package com.elmebex.library.utils

import android.media.MediaPlayer

import com.elmebex.library.OIApplicationBase
import com.elmebex.library.R

class OISoundHelper {
    enum class SOUND(val value: Int) {
        BLOP( R.raw.blop),
        BUZZ( R.raw.buzz),
        CORRECT( R.raw.correct),
        END_GAME( R.raw.end_game),
        RESULT( R.raw.result),
        TADAAAAAAAH( R.raw.tada),
        GOAL_FOR( R.raw.goal),
        GOAL_AGAINST( R.raw.booh),
        WRONG( R.raw.wrong),
        PARKING( R.raw.parking),
    }

    companion object {
        fun play(soundResource: SOUND) {
            try {
                // If creation or start fails, the exception is caught and printed, so that clip
                // simply does not play.
                var mediaPlayer = MediaPlayer.create(OIApplicationBase.context, soundResource.value)
                mediaPlayer.setOnCompletionListener {
                    mediaPlayer.release()
                    mediaPlayer = null
                }
                mediaPlayer.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
