/*
 * Animates ViewPager2 pages by their offset from the current page. Pages within one page-width are
 * scaled, faded and shifted, and those further off get zero alpha.
 */
package com.elmebex.predictor.pagetransformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

private const val MIN_SCALE = 0.85f
private const val MIN_ALPHA = 0.5f

/**
 * Pages moving off centre shrink down to MIN_SCALE, fade down to MIN_ALPHA and are pulled towards
 * the centre; pages fully off screen are transparent.
 */
class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        view.apply {
            val pageWidth = width
            val pageHeight = height
            when {
                position < -1 -> {
                    alpha = 0f
                }
                position <= 1 -> {
                    // Scale falls with offset but floors at MIN_SCALE from |position| 0.15 on. At
                    // 0.1 it is 0.9, which gives alpha 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67.
                    val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horzMargin = pageWidth * (1 - scaleFactor) / 2
                    // Shifts the page towards the centre; a 1000 by 1000 page at scale 0.9 moves
                    // 50 - 25 = 25 px.
                    translationX = if (position < 0) {
                        horzMargin - vertMargin / 2
                    } else {
                        -horzMargin + vertMargin / 2
                    }
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                    alpha = (MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))
                }
                else -> {
                    alpha = 0f
                }
            }
        }
    }
}
