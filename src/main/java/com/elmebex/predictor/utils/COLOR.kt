/*
 * Each color is resolved to its int value once, when the enum is first used, through the
 * application context.
 */
package com.elmebex.predictor.utils

import androidx.core.content.ContextCompat
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R

enum class COLOR(val colorRes: Int) {
    yellow(ContextCompat.getColor(OIApplication.context, R.color.answer_yellow)),
    green(ContextCompat.getColor(OIApplication.context, R.color.answer_correct)),
    red(ContextCompat.getColor(OIApplication.context, R.color.answer_wrong)),
    blue(ContextCompat.getColor(OIApplication.context, R.color.blue)),
    cyan(ContextCompat.getColor(OIApplication.context, R.color.light_blue)),
    /**
     * This reuses the value cyan already resolved. It works because cyan is built earlier in
     * declaration order.
     */
    celeste(cyan.colorRes)
}
