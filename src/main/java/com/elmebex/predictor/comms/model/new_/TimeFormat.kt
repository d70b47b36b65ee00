/*
 * Lists the time layouts Gson reads by their format string, each also kept in format for splitting
 * into parts.
 */
package com.elmebex.predictor.comms.model.new_

import com.google.gson.annotations.SerializedName

enum class TimeFormat(val format: String) {
    @SerializedName("sec.cen")
    secCen("sec.cen"),

    @SerializedName("sec.mil")
    secMil("sec.mil"),

    @SerializedName("min:sec")
    minSec("min:sec"),

    @SerializedName("min:sec.cen")
    minSecCen("min:sec.cen"),

    @SerializedName("min:sec.mil")
    minSecMil("min:sec.mil"),

    @SerializedName("hou:min")
    houMin("hou:min"),

    @SerializedName("hou:min:sec")
    houMinSec("hou:min:sec"),

    @SerializedName("hou:min:sec.mil")
    houMinSecMil("hou:min:sec.mil"),;

    fun getValues(): List<String> {
        // Splits on any of . , : ;, so "min:sec.cen" gives [min, sec, cen] and houMin gives two
        // parts.
        return format.split(".", ",", ":", ";")
    }
}
