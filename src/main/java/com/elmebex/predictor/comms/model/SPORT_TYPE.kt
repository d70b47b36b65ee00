/*
 * Sport types, each with a localized label and a small icon. Labels are read from
 * OIApplication.context when the enum is first loaded, so that context must already be set by
 * then.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R

enum class SPORT_TYPE(val label: String, val smallIconResId: Int) {
    @SerializedName("Automobilismo")
    Automobilismo(OIApplication.context.getString(R.string.automobilismo), R.drawable.ic_car_sports),
    @SerializedName("Calcio")
    Calcio(OIApplication.context.getString(R.string.calcio), R.drawable.ic_soccer),
    /**
     * Has no SerializedName, so Gson matches it only by its constant name.
     */
    Sconosciuto(OIApplication.context.getString(R.string.sconosciuto), R.drawable.ic_soccer)
}
