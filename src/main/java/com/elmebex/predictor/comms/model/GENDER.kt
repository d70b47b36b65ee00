/*
 * Gender values with numeric codes and localized labels. Gson maps the JSON strings "1" to "3" to
 * Male, Female and Rivano, and every label is read from OIApplication.context when the enum first
 * loads.
 */
package com.elmebex.predictor.comms.model

import com.google.gson.annotations.SerializedName
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R

enum class GENDER(val value: Int, val label: String) {
    Unknown(-1, OIApplication.context.getString(R.string.sconosciuto)),
    @SerializedName("1")
    Male(1, OIApplication.context.getString(R.string.maschio)),
    @SerializedName("2")
    Female(2, OIApplication.context.getString(R.string.femmina)),
    @SerializedName("3")
    Rivano(3, OIApplication.context.getString(R.string.rivano));
}
