/*
 * Holds the OICountry list found under the JSON key "geonames", which stays null when the key is
 * absent; Jackson ignores any other keys.
 */
package com.elmebex.library.utils.comms.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
class OICountryWrapper {
    @SerializedName("geonames") var geonames:List<OICountry>? = null
}
